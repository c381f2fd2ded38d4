/*
 * Copies the counter display's text to the system clipboard from the display's popup menu, and
 * reports a message when clipboard access is refused.
 */
package com.norriren.Click2TallySimple;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.AccessControlException;

import javax.swing.JOptionPane;

final class CopyListener implements ActionListener {

	private CounterWindow window;
	CopyListener(CounterWindow w){
		window = w;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// With nothing selected, this selects everything so the user sees what gets copied; the
		// copy below takes the whole text from getText, not just the selection.
		if(window.display.getSelectedText() == null || window.display.getSelectedText().equals("")){
			window.display.selectAll();
		}
		try{
			StringSelection selection = new StringSelection(window.display.getText());
	    	Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	    } catch(AccessControlException ee){
	    	// Raised when a security manager denies clipboard access; the message names the
	    	// permission that would allow it.
	    	JOptionPane.showMessageDialog(
	    			window.frame, 
	    			"Click 2 Tally Simple doesn't have permission to use the clipboard.\n\n"+
	    			"permission java.awt.AWTPermission \"accessClipboard\";", 
	    			"Action Failed", 
	    			JOptionPane.PLAIN_MESSAGE);
	    }
	}

}
