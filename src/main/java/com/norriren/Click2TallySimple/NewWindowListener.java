package com.norriren.Click2TallySimple;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens another counter window placed relative to this one, passing the bounds of the screen this
 * frame is on and the frame's top-left corner.
 */
final class NewWindowListener implements ActionListener {

	private CounterWindow window;
	NewWindowListener(CounterWindow w){
		window = w;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// The bounds belong to the screen showing this frame, so the controller's fit check and
		// its fallback position use that screen.
		Rectangle mouseScreen = window.frame.getGraphicsConfiguration().getBounds();
        ApplicationController.openWindow(mouseScreen.getX(), 
        								 mouseScreen.getY(), 
        								 mouseScreen.getWidth(), 
        								 mouseScreen.getHeight(),
        								 window.frame.getX(),
        								 window.frame.getY());
	}

}
