package com.norriren.Click2TallySimple;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Opens the homepage in the default browser from the about dialog, and otherwise shows the address
 * in a plain message over the dialog.
 */
final class HomepageListener implements ActionListener {

	private AboutDialog aboutDialog;
	HomepageListener(AboutDialog dialog){
		aboutDialog = dialog;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Desktop only exists on newer runtimes, and browse can throw when browsing is unsupported
		// or fails; either way the user gets the same message with the address to open by hand.
		try {
	        Desktop.getDesktop().browse(new URI("https://www.jordansample.example/"));
	    } catch (NoClassDefFoundError ee) { // Java version too old, so no Desktop class
	    	JOptionPane.showMessageDialog(
	    			aboutDialog.frame, 
	    			"Visit my website at:\nhttps://www.jordansample.example/", 
	    			"jordansample.example", 
	    			JOptionPane.PLAIN_MESSAGE);
	    } catch (Exception ee){
	    	JOptionPane.showMessageDialog(
	    			aboutDialog.frame, 
	    			"Visit my website at:\nhttps://www.jordansample.example/", 
	    			"jordansample.example", 
	    			JOptionPane.PLAIN_MESSAGE);
	    }
	}

}
