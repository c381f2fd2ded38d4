/*
 * Opens the about dialog over this counter window when its About button is pressed; a dialog that
 * is already visible is brought to the front instead.
 */
package com.norriren.Click2TallySimple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AboutListener implements ActionListener {

	private CounterWindow window;
	AboutListener(CounterWindow w){
		window = w;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		ApplicationController.showAboutDialog(window.frame);
	}

}
