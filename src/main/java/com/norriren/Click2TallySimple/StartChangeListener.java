package com.norriren.Click2TallySimple;

import java.math.BigDecimal;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the value of the spinner it watches into the window's increment, then redraws the display
 * as start + increment × current tally. In CounterWindow it watches the spinner labelled
 * Increment.
 */
final class StartChangeListener implements ChangeListener {

	private CounterWindow window;
	private final JSpinner spinner;
	StartChangeListener(CounterWindow w, JSpinner s){
		window = w;
		spinner = s;
	}
	@Override
	public final void stateChanged(ChangeEvent e) {
		// Going through the text form keeps the spinner's decimal value exact, so 0.1 becomes
		// exactly 0.1 rather than its binary double expansion.
		window.increment = new BigDecimal(spinner.getValue().toString());
		
		String displayText = window.startValue.add(
				window.increment.multiply(
						window.counters[window.selectedIndex]
						)
				).toString();
		// Example: start 0.0, increment 0.1 and tally 3 give "0.3"; with increment 2.0 and tally 3
		// it gives "6.0", trimmed to "6".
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
