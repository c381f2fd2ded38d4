/*
 * Opens the app's webpage in the default browser from the about dialog. When that can't be done,
 * it shows the address in a plain message over the dialog instead.
 */
package com.norriren.Click2TallySimple;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JOptionPane;

final class AppWebpageListener implements ActionListener {

	private AboutDialog aboutDialog;
	AppWebpageListener(AboutDialog dialog){
		aboutDialog = dialog;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Desktop only exists on newer runtimes, and browse can throw when browsing isn't
		// supported or fails. Both cases fall back to the same message, so the user can still
		// reach the page by hand.
		try {
	        // Open the webpage in the default browser
			Desktop.getDesktop().browse(new URI("https://www.jordansample.example/apps/pg/c2t.html"));
	    } catch (NoClassDefFoundError ee) { // Java version too old, so no Desktop class
	    	JOptionPane.showMessageDialog(
	    			aboutDialog.frame, 
	    			"Visit the app's webpage at:\nhttps://www.jordansample.example/apps/pg/c2t.html", 
	    			"App Webpage", 
	    			JOptionPane.PLAIN_MESSAGE);
	    } catch (Exception ee){
	    	JOptionPane.showMessageDialog(
	    			aboutDialog.frame, 
	    			"Visit the app's webpage at:\nhttps://www.jordansample.example/apps/pg/c2t.html", 
	    			"App Webpage", 
	    			JOptionPane.PLAIN_MESSAGE);
	    }
	}

}
