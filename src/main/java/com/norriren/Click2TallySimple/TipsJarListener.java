package com.norriren.Click2TallySimple;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URI;

import javax.swing.JOptionPane;

/**
 * Opens the tips jar webpage in the default browser from the about dialog, and otherwise shows its
 * address in a plain message over the dialog.
 */
final class TipsJarListener implements ActionListener {

	private AboutDialog aboutDialog;
	TipsJarListener(AboutDialog dialog){
		aboutDialog = dialog;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Desktop only exists on newer runtimes, and browse can throw when browsing is unsupported
		// or fails; both catches fall back to the same message, so the address stays reachable.
		try {
	        Desktop.getDesktop().browse(new URI("https://www.jordansample.example/tips"));
	    } catch (NoClassDefFoundError ee) { // Java version too old, so no Desktop class
	    	JOptionPane.showMessageDialog(
	    			aboutDialog.frame, 
	    			"Visit my tips jar webpage at:\nhttps://www.jordansample.example/tips", 
	    			"Tips Jar Webpage", 
	    			JOptionPane.PLAIN_MESSAGE);
	    } catch (Exception ee){
	    	JOptionPane.showMessageDialog(
	    			aboutDialog.frame, 
	    			"Visit my tips jar webpage at:\nhttps://www.jordansample.example/tips", 
	    			"Tips Jar Webpage", 
	    			JOptionPane.PLAIN_MESSAGE);
	    }
	}

}
