/*
 * When another counter is picked in the chooser, it becomes the current one and the display is
 * redrawn as start + increment × that counter's tally.
 */
package com.norriren.Click2TallySimple;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CounterChoiceListener implements ItemListener {

	private final Choice choice;
	private CounterWindow window;
	CounterChoiceListener(CounterWindow w, Choice choiceThing){
		window = w;
		choice = choiceThing;
	}
	@Override
	public final void itemStateChanged(ItemEvent e) {
		// The chooser's eight items map one to one onto the eight-entry counters array, so this
		// index stays within 0–7.
		window.selectedIndex = choice.getSelectedIndex();
		
		String displayText = window.startValue.add(
				window.increment.multiply(
						window.counters[window.selectedIndex]
						)
				).toString();
		// Trailing zeros after the point are stripped, then a bare point: "2.50" becomes "2.5" and
		// "3.0" becomes "3"; text with no point, such as "10", is left alone.
		if(displayText.contains(".")) {
			String lastDigitsAfterPointStr = displayText.substring(displayText.indexOf("."));
			
			while(lastDigitsAfterPointStr.endsWith("0")){
				displayText = displayText.substring(0, displayText.length()-1);
				lastDigitsAfterPointStr = displayText.substring(displayText.indexOf("."));
			}
			
			if(displayText.endsWith(".")){
				displayText = displayText.substring(0,displayText.length()-1);
			}
		}

		window.display.setText(displayText);
	}

}
