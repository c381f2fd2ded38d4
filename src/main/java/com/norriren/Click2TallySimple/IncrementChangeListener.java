package com.norriren.Click2TallySimple;

import java.math.BigDecimal;

import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the value of the spinner it watches into the window's startValue, then redraws the
 * display as start + increment × current tally. In CounterWindow it watches the spinner labelled
 * Start.
 */
final class IncrementChangeListener implements ChangeListener {

	private CounterWindow window;
	private final JSpinner spinner;
	IncrementChangeListener(CounterWindow w, JSpinner s){
		window = w;
		spinner = s;
	}
	@Override
	public final void stateChanged(ChangeEvent e) {
		// The Double is turned into text first so the BigDecimal keeps its decimal form: 2.5 stays
		// exactly 2.5, and 1.0 keeps one decimal place, which the trimming below hides.
		window.startValue = new BigDecimal(spinner.getValue().toString());
		
		String displayText = window.startValue.add(
				window.increment.multiply(
						window.counters[window.selectedIndex]
						)
				).toString();
		// Example: start 2.5, increment 1.0 and tally 2 give "4.50", which is trimmed to "4.5".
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
