package com.norriren.Click2TallySimple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

/**
 * Raises the current counter's tally by one and redraws the display as start + increment × tally,
 * with trailing zeros after the point trimmed.
 */
final class IncrementListener implements ActionListener {

	private CounterWindow window;
	IncrementListener(CounterWindow w){
		window = w;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// A new BigDecimal replaces the array slot, since BigDecimal values are immutable.
		window.counters[window.selectedIndex] = 
				window.counters[window.selectedIndex].add(new BigDecimal(1));
		String displayText = window.startValue.add(
				window.increment.multiply(
						window.counters[window.selectedIndex]
						)
				).toString();
		// Example: start 0.0, increment 0.25 and tally 4 give "1.00", trimmed to "1"; "12" has no
		// point and is left as is.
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
