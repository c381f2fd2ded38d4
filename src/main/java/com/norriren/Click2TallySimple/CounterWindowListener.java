package com.norriren.Click2TallySimple;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Ties a counter window's lifetime to the controller's open-window count; only the closing event
 * is acted on, and the other handlers are empty.
 */
final class CounterWindowListener implements WindowListener {

	private CounterWindow window;
	CounterWindowListener(CounterWindow w){
		window = w;
	}
	@Override
	public final void windowClosed(WindowEvent e) {
		//do nothing
	}

	@Override
	public final void windowIconified(WindowEvent e) {
		//do nothing
	}

	@Override
	public final void windowDeiconified(WindowEvent e) {
		//do nothing
	}

	@Override
	public final void windowActivated(WindowEvent e) {
		//do nothing
	}

	@Override
	public final void windowDeactivated(WindowEvent e) {
		//do nothing
	}

	@Override
	public final void windowClosing(WindowEvent e) {
        // The frame's default close operation is left unchanged, so the frame is hidden rather
        // than disposed; releasing here lets the app exit once the last window closes.
        ApplicationController.release();
	}

	@Override
	public final void windowOpened(WindowEvent e) {
		//do nothing
	}

}
