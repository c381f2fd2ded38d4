package com.norriren.Click2TallySimple;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

/**
 * Sets the current counter's tally back to zero and redraws the display, which then shows just the
 * start value; for example, start 5.0 shows "5".
 */
final class ResetListener implements ActionListener {

	private CounterWindow window;
	ResetListener(CounterWindow w){
		window = w;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {
		// Only the selected tally is cleared; the other seven tallies, the start value and the
		// increment are untouched.
		window.counters[window.selectedIndex] = new BigDecimal(0);
		String displayText = window.startValue.add(
				window.increment.multiply(
						window.counters[window.selectedIndex]
						)
				).toString();
		// The product with a zero tally keeps the increment's decimal places, for example "5.0",
		// so trimming is still needed here.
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
