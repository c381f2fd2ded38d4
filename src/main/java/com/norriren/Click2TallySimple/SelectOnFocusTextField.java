package com.norriren.Click2TallySimple;

import javax.swing.JTextField;

/**
 * Text field that selects all of its text when it gains focus.
 */
final class SelectOnFocusTextField extends JTextField {

	/**
	 * Construct a <code>SelectOnFocusTextField</code>.
	 */
	SelectOnFocusTextField(){
		// The field listens to its own focus, so its selection follows focus.
		addFocusListener(new FocusSelectionListener(this));
	}

}
