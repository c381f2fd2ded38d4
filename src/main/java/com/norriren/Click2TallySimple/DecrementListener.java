package com.norriren.Click2TallySimple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

/**
 * Lowers the current counter's tally by one and redraws the display as start + increment × tally,
 * trimming trailing zeros after the point.
 */
final class DecrementListener implements ActionListener {

	private CounterWindow window;
	DecrementListener(CounterWindow w){
		window = w;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Tallies can go below zero; no lower bound is applied.
		window.counters[window.selectedIndex] = 
				window.counters[window.selectedIndex].subtract(new BigDecimal(1));
		

		// Example: start 0.0, increment 0.5 and tally -3 give "-1.5"; start 1.0, increment 1.0 and
		// tally 2 give "3.0", which the trimming below turns into "3".
		String displayText = window.startValue.add(
				window.increment.multiply(
						window.counters[window.selectedIndex]
						)
				).toString();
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
