/*
 * Builds one counter window: eight separate tallies, a start value and an increment, with a
 * read-only display showing start + increment × the selected tally. All of the window's state
 * lives in package fields. The buttons, both spinners and the chooser each have their own listener
 * that changes those fields and then recomputes the display text with the same trailing-zero
 * trimming. Windows share nothing with each other except the controller's open-window count, which
 * the window listener lowers on closing. The constructor only builds the frame; the controller
 * positions it with setPosition and only then calls show.
 */
package com.norriren.Click2TallySimple;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.DefaultFormatter;

/**
 * Class defining the window usually open upon app launch
 */
public final class CounterWindow {

	/**
	 * The <code>JFrame</code> this window is drawn on.
	 */
	JFrame frame;

	/**
	 * Tally of each of the eight counters.
	 */
	BigDecimal[] counters = {new BigDecimal(0),new BigDecimal(0),new BigDecimal(0),
		                 new BigDecimal(0),new BigDecimal(0),new BigDecimal(0),
		                 new BigDecimal(0),new BigDecimal(0)};
	/**
	 * Added to every displayed value. It is set from the spinner labelled Start through
	 * IncrementChangeListener and begins at 0, matching that spinner's initial 0.0.
	 */
	BigDecimal startValue = new BigDecimal(0);
	/**
	 * Multiplies the selected tally. It is set from the spinner labelled Increment through
	 * StartChangeListener and begins at 1, matching that spinner's initial 1.0. Example: start 5,
	 * increment 2 and tally 3 show 11.
	 */
	BigDecimal increment = new BigDecimal(1);
	/**
	 * Index into counters of the tally that the +, - and Reset buttons act on; it is changed only
	 * by CounterChoiceListener.
	 */
	int selectedIndex = 0;
	/**
	 * Read-only field showing the computed value; it selects its text on focus so the value can be
	 * copied.
	 */
	final SelectOnFocusTextField display = new SelectOnFocusTextField();
	
	/**
	 * Show the CounterWindow.
	 */
	public final void show() {
		// The controller sets the position before calling this, so the frame first appears where
		// it belongs.
		frame.setVisible(true);
	}
	
	/**
	 * Construct a <code>CounterWindow</code>.
	 */
	public CounterWindow() {
		final CounterWindow self = this;
        frame = new JFrame();
        CounterWindow.setIcons(frame);
        frame.setTitle("Click 2 Tally Simple");
        frame.setResizable(false);
        // Absolute layout: every component is placed by fixed pixel bounds inside the 446×175
        // content area set at the end of the constructor.
        frame.getContentPane().setLayout(null);
        
        // Closing this frame releases one of the controller's window counts, and the app exits
        // when that was the last one.
        frame.addWindowListener(new CounterWindowListener(self));
        
        JPanel currentCounterPanel = new JPanel();
        currentCounterPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        currentCounterPanel.setBounds(6, 6, 434, 87);
        currentCounterPanel.setLayout(null);
        frame.getContentPane().add(currentCounterPanel);
        
        JPanel startAndCourseCorrectionPanel = new JPanel();
        startAndCourseCorrectionPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
        startAndCourseCorrectionPanel.setBounds(6, 96, 434, 40);
        startAndCourseCorrectionPanel.setLayout(null);
        frame.getContentPane().add(startAndCourseCorrectionPanel);
        
        JButton aboutButton = new JButton("About");
        aboutButton.setBounds(323, 140, 117, 29);
        frame.getContentPane().add(aboutButton);
        
        JButton decrementButton = new JButton("-");
        decrementButton.setBounds(6, 38, 85, 43);
        decrementButton.addActionListener(new DecrementListener(self));
        currentCounterPanel.add(decrementButton);
        
        JButton incrementButton = new JButton("+");
        incrementButton.setBounds(261, 38, 85, 43);
        incrementButton.addActionListener(new IncrementListener(self));
        currentCounterPanel.add(incrementButton);
        
        // This label reads Start and is attached to incrementSpin, whose listener sets startValue;
        // the Increment label below is attached to startSpin, whose listener sets increment.
        JLabel incrementLabel = new JLabel("Start");
        incrementLabel.setBounds(6, 11, 71, 16);
        incrementLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        startAndCourseCorrectionPanel.add(incrementLabel);
        
        JLabel startLabel = new JLabel("Increment");
        startLabel.setBounds(206, 11, 105, 16);
        startLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        startAndCourseCorrectionPanel.add(startLabel);
        
        // The range is ±1e9 with step 1; the initial 1.0 agrees with increment's initial 1, so the
        // display is consistent before any edit.
        SpinnerNumberModel startModel = new SpinnerNumberModel(1.0, -1e9, 1e9, 1.0);
        JSpinner startSpin = new JSpinner();
        startSpin.setBounds(323, 6, 105, 26);
        startLabel.setLabelFor(startSpin);
        startAndCourseCorrectionPanel.add(startSpin);
        startSpin.setModel(startModel);
        ((DefaultFormatter) ((JFormattedTextField) startSpin.getEditor().getComponent(0)).getFormatter()).setCommitsOnValidEdit(true);
        // With commit-on-valid-edit set just above, each valid keystroke fires this listener, not
        // only Enter or a loss of focus.
        startSpin.addChangeListener(new StartChangeListener(self, startSpin));
        
        // The initial 0.0 agrees with startValue's initial 0.
        SpinnerNumberModel incrementModel = new SpinnerNumberModel(0.0, -1e9, 1e9, 1.0);
        JSpinner incrementSpin = new JSpinner();
        incrementSpin.setBounds(89, 6, 105, 26);
        incrementLabel.setLabelFor(incrementSpin);
        incrementSpin.setModel(incrementModel);
        startAndCourseCorrectionPanel.add(incrementSpin);
        ((DefaultFormatter) ((JFormattedTextField) incrementSpin.getEditor().getComponent(0)).getFormatter()).setCommitsOnValidEdit(true);
        incrementSpin.addChangeListener(new IncrementChangeListener(self, incrementSpin));
        
        JLabel currentCounterLabel = new JLabel("Current Counter");
        currentCounterLabel.setBounds(6, 9, 254, 16);
        currentCounterLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        currentCounterPanel.add(currentCounterLabel);
        
        display.setBounds(103, 37, 146, 43);
        // Starts at "0", which equals 0 + 1 × 0 for the initial field values.
        display.setText("0");
        display.setEditable(false);
        display.setBackground(null);
        display.setBorder(null);
        display.setHorizontalAlignment(SwingConstants.CENTER);
        
        // Right-clicking the display offers Copy, handled by CopyListener.
        JPopupMenu displayPopup = new JPopupMenu();
        JMenuItem copyItem = new JMenuItem("Copy");
        copyItem.addActionListener(new CopyListener(self));
        displayPopup.add(copyItem);
        display.setComponentPopupMenu(displayPopup);
        currentCounterPanel.add(display);
        
        Choice currentCounterChooser = new Choice();
        currentCounterChooser.setBounds(266, 5, 162, 27);
        currentCounterLabel.setLabelFor(currentCounterChooser);
        currentCounterPanel.add(currentCounterChooser);
        
        JButton resetButton = new JButton("Reset");
        resetButton.setBounds(358, 38, 70, 43);
        resetButton.addActionListener(new ResetListener(self));
        currentCounterPanel.add(resetButton);
        
        // Item i, counting from 0, is labelled Counter i+1 and maps to counters[i]; the number of
        // items must match the array's length of eight.
        currentCounterChooser.add("Counter %%".replace("%%", "1"));
        currentCounterChooser.add("Counter %%".replace("%%", "2"));
        currentCounterChooser.add("Counter %%".replace("%%", "3"));
        currentCounterChooser.add("Counter %%".replace("%%", "4"));
        currentCounterChooser.add("Counter %%".replace("%%", "5"));
        currentCounterChooser.add("Counter %%".replace("%%", "6"));
        currentCounterChooser.add("Counter %%".replace("%%", "7"));
        currentCounterChooser.add("Counter %%".replace("%%", "8"));
        // Picking an item updates selectedIndex and redraws the display for that tally.
        currentCounterChooser.addItemListener(new CounterChoiceListener(self, currentCounterChooser));
        
        aboutButton.addActionListener(new AboutListener(self));
        
        JButton newWindowButton = new JButton("New Window");
        newWindowButton.setBounds(169, 140, 142, 29);
        frame.getContentPane().add(newWindowButton);
        newWindowButton.addActionListener(new NewWindowListener(self));
        
        // Fixes the content size to enclose the absolutely placed components; pack then sizes the
        // frame around it, including its decorations.
        frame.getContentPane().setPreferredSize(new Dimension(446, 175));
        frame.pack();
        frame.pack();
	}
	
	/**
	 * Also used by the about dialog. It loads the app icon at seven sizes from the classpath so
	 * the platform can pick the best fit, and any failure leaves the default icon.
	 */
	static void setIcons(JFrame frame){
		try {
	        Toolkit tools = Toolkit.getDefaultToolkit();
	        List<Image> icons = new ArrayList<Image>();
	        icons.add(tools.createImage(ClassLoader.getSystemResource("images/icon128.png")));
	        icons.add(tools.createImage(ClassLoader.getSystemResource("images/icon64.png")));
	        icons.add(tools.createImage(ClassLoader.getSystemResource("images/icon48.png")));
	        icons.add(tools.createImage(ClassLoader.getSystemResource("images/icon32.png")));
	        icons.add(tools.createImage(ClassLoader.getSystemResource("images/icon24.png")));
	        icons.add(tools.createImage(ClassLoader.getSystemResource("images/icon22.png")));
	        icons.add(tools.createImage(ClassLoader.getSystemResource("images/icon16.png")));
	        frame.setIconImages(icons);
		} catch(Exception e){ // Keep the default icon
			return;
		} catch(NoSuchMethodError e){ // Not supported in old versions
			return;
		}
	}

	/**
	 * Set this window's position.
	 * 
	 * @param x The window's new x-coordinate.
	 * @param y The window's new y-coordinate.
	 */
	public final void setPosition(int x, int y) {
		// Called by the controller before show.
		frame.setLocation(x, y);
	}

}
