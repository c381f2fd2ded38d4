package com.norriren.Click2TallySimple;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Selects all of a text field's text when it gains focus and clears the selection when it loses
 * focus.
 */
final class FocusSelectionListener implements FocusListener {

	private SelectOnFocusTextField textField;
	FocusSelectionListener(SelectOnFocusTextField textField){
		this.textField = textField;
	}
	@Override
	public final void focusGained(FocusEvent e) {
		// Selecting everything lets a copy take the whole value at once.
		textField.select(0, textField.getText().length());
	}

	@Override
	public final void focusLost(FocusEvent e) {
		textField.select(0,0);
	}

}
