/*
 * Drives the program's Swing windows from the test thread. It starts the program through
 * ApplicationController.main, then finds widgets by type and text and presses buttons, sets
 * spinners or switches the Choice. Each step runs on the event thread through invokeAndWait, so
 * the asserts that follow see its effects. opened and placed spot a new frame by comparing
 * Frame.getFrames() before and after an action, since frames from earlier tests stay listed. The
 * exit test relaunches this class as a child JVM whose main closes two windows in turn and prints
 * a marker between them.
 */
package com.norriren.Click2TallySimple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * One test for each feature of the counter window and the about dialog, run through the windows
 * that <code>ApplicationController</code> opens.
 */
public class ApplicationControllerTest {

	@Test
	public void startOpensOneCounterWindowAt100x100() throws Exception {
		JFrame frame = start();
		assertTrue(frame.isVisible());
		assertEquals("Click 2 Tally Simple", frame.getTitle());
		// The content pane is measured rather than the frame, so window decorations do not change
		// the expected size.
		assertEquals(new Dimension(446, 175), frame.getContentPane().getSize());
		assertEquals("0", display(frame).getText());
	}

	@Test
	public void plusAndMinusCountClicksAndTrimTrailingZeros() throws Exception {
		JFrame frame = start();
		// With increment 0.5, two clicks give 1.0, shown as "1", and a third gives 1.5. Four minus
		// clicks then give 1.5 - 2.0 = -0.5.
		spin(frame, "Increment", 0.5);
		click(frame, "+", 2);
		assertEquals("1", display(frame).getText());
		click(frame, "+", 1);
		assertEquals("1.5", display(frame).getText());
		click(frame, "-", 4);
		assertEquals("-0.5", display(frame).getText());
		// The net click count is 3 - 4 = -1, so an increment of 10 shows -10; the count is kept as
		// clicks and scaled by the current increment.
		spin(frame, "Increment", 10.0);
		assertEquals("-10", display(frame).getText());
	}

	@Test
	public void resetSetsTheCountToZero() throws Exception {
		JFrame frame = start();
		spin(frame, "Start", 2.0);
		click(frame, "+", 3);
		// With start 2, the three clicks are dropped and the shown value returns to the start
		// value; one more click with increment 1 gives 3.
		click(frame, "Reset", 1);
		assertEquals("2", display(frame).getText());
		click(frame, "+", 1);
		assertEquals("3", display(frame).getText());
	}

	@Test
	public void startAndIncrementSpinnersChangeTheShownValue() throws Exception {
		JFrame frame = start();
		click(frame, "+", 3);
		// Three clicks of the default increment 1 on start 5 give 5 + 3 = 8; with increment 2 they
		// give 5 + 3 × 2 = 11.
		spin(frame, "Start", 5.0);
		assertEquals("8", display(frame).getText());
		spin(frame, "Increment", 2.0);
		assertEquals("11", display(frame).getText());
	}

	@Test
	public void eachOfTheEightCountersKeepsItsOwnCount() throws Exception {
		JFrame frame = start();
		Choice chooser = find(frame, Choice.class, null);
		assertEquals(8, chooser.getItemCount());
		click(frame, "+", 2);
		// Counter 0 holds two clicks, index 7 starts at 0 and gets one, and switching back shows
		// counter 0's own 2.
		choose(chooser, 7);
		assertEquals("0", display(frame).getText());
		click(frame, "+", 1);
		assertEquals("1", display(frame).getText());
		choose(chooser, 0);
		assertEquals("2", display(frame).getText());
	}

	@Test
	public void copyPutsTheWholeValueOnTheClipboard() throws Exception {
		JFrame frame = start();
		final SelectOnFocusTextField display = display(frame);
		spin(frame, "Start", 123.0);
		final JMenuItem copy = (JMenuItem) display.getComponentPopupMenu().getComponent(0);
		assertEquals("Copy", copy.getText());
		// An empty selection (0,0) makes Copy select the whole value and copy "123".
		edt(() -> { display.select(0, 0); copy.doClick(); });
		assertEquals("123", display.getSelectedText());
		assertEquals("123", clipboard());
		spin(frame, "Start", 45.0);
		// With only the first character selected, the selection "4" is kept, but the clipboard
		// still gets the whole "45".
		edt(() -> { display.select(0, 1); copy.doClick(); });
		assertEquals("4", display.getSelectedText());
		assertEquals("45", clipboard());
	}

	@Test
	public void valueIsSelectedWhileItHasFocus() throws Exception {
		JFrame frame = start();
		final SelectOnFocusTextField display = display(frame);
		spin(frame, "Start", 123.0);
		edt(() -> {
			// The listeners are called directly, so the test does not depend on the window really
			// receiving focus.
			for (FocusListener listener : display.getFocusListeners()) {
				listener.focusGained(new FocusEvent(display, FocusEvent.FOCUS_GAINED));
			}
		});
		assertEquals("123", display.getSelectedText());
		edt(() -> {
			for (FocusListener listener : display.getFocusListeners()) {
				listener.focusLost(new FocusEvent(display, FocusEvent.FOCUS_LOST));
			}
		});
		assertNull(display.getSelectedText());
	}

	@Test
	public void newWindowOpensBesideTheCallerWithItsOwnCounters() throws Exception {
		final JFrame first = start();
		click(first, "+", 1);
		JFrame second = placed(() -> button(first, "New Window").doClick());
		// The first window stands at 100,100, and the new one is offset by 24 px on each axis.
		assertEquals(new Point(124, 124), second.getLocation());
		assertEquals("0", display(second).getText());
		click(second, "+", 2);
		assertEquals("1", display(first).getText());

		// No room to the right on the caller's screen: 100 px in from its top-left corner.
		final Rectangle screen = first.getGraphicsConfiguration().getBounds();
		// This puts the caller's left edge 300 px from its screen's right edge.
		edt(() -> first.setLocation(screen.x + screen.width - 300, screen.y + 50));
		JFrame third = placed(() -> button(first, "New Window").doClick());
		assertEquals(new Point(screen.x + 100, screen.y + 100), third.getLocation());
	}

	@Test(timeout = 120000)
	public void closingTheLastWindowEndsTheProgram() throws Exception {
		// The child uses the same java binary and class path as this JVM, so it runs this class's
		// main.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				ApplicationControllerTest.class.getName()).redirectErrorStream(true).start();
		// The 90 s wait stays under the 120 s test timeout; a child that is killed still yields
		// its output for the assert message.
		boolean ended = child.waitFor(90, TimeUnit.SECONDS);
		if (!ended) {
			child.destroyForcibly().waitFor();
		}
		// The "\\A" delimiter reads the whole stream as one token; an empty stream gives "".
		Scanner output = new Scanner(child.getInputStream()).useDelimiter("\\A");
		String printed = output.hasNext() ? output.next() : "";
		assertTrue("the program did not end: " + printed, ended);
		// The marker proves that the program kept running after its first window closed, and the
		// exit value proves a normal end after the second.
		assertTrue(printed, printed.contains("still running with one window"));
		assertEquals(printed, 0, child.exitValue());
	}

	/**
	 * The child program of <code>closingTheLastWindowEndsTheProgram</code>: it opens two windows and
	 * closes them one by one.
	 */
	public static void main(String[] args) throws Exception {
		final JFrame first = opened(() -> ApplicationController.main(new String[0]));
		JFrame second = opened(() -> button(first, "New Window").doClick());
		close(first);
		// The pause gives any exit caused by closing the first window time to happen before the
		// marker is printed.
		Thread.sleep(500);
		System.out.println("still running with one window");
		System.out.flush();
		close(second);
	}

	@Test
	public void aboutOpensOneDialogCentredOnItsWindow() throws Exception {
		final JFrame frame = start();
		JFrame about = placed(() -> button(frame, "About").doClick());
		assertEquals("About", about.getTitle());
		// The expected point is the frame's centre minus half the dialog's size on each axis.
		assertEquals(new Point(frame.getX() + frame.getWidth() / 2 - about.getWidth() / 2,
				frame.getY() + frame.getHeight() / 2 - about.getHeight() / 2), about.getLocation());
		// A second click while the dialog is open must open no new frame, so opened returns null.
		assertNull(opened(() -> button(frame, "About").doClick()));
		assertTrue(about.isVisible());
		close(about);
		// After the dialog is closed, a click builds a different instance.
		JFrame again = placed(() -> button(frame, "About").doClick());
		assertNotSame(about, again);
		assertTrue(again.isVisible());
		close(again);
	}

	@Test
	public void aboutButtonsShowTheirAddressWhereBrowsingIsNotSupported() throws Exception {
		final JFrame frame = start();
		JFrame about = opened(() -> button(frame, "About").doClick());
		String[][] pages = {
				{"jordansample.example", "https://www.jordansample.example/"},
				{"App Webpage", "https://www.jordansample.example/apps/pg/c2t.html"},
				{"Tips Jar Webpage", "https://www.jordansample.example/tips"}};
		for (String[] page : pages) {
			final AbstractButton button = button(about, page[0]);
			// invokeLater lets this thread go on to poll for the message; if the click blocked
			// until the message closed, invokeAndWait would not return.
			SwingUtilities.invokeLater(() -> button.doClick());
			JDialog message = null;
			// Polls at most 100 times at 100 ms, about 10 s, for a visible JDialog titled like the
			// button.
			for (int tries = 0; message == null && tries < 100; tries++) {
				Thread.sleep(100);
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isVisible() && page[0].equals(((JDialog) window).getTitle())) {
						message = (JDialog) window;
					}
				}
			}
			assertTrue("no message for " + page[0], message != null);
			String text = find(message, JOptionPane.class, null).getMessage().toString();
			// The message text must end with a newline followed by the page's address.
			assertTrue(text, text.endsWith("\n" + page[1]));
			final JDialog shown = message;
			edt(() -> shown.dispose());
		}
		close(about);
	}

	/**
	 * Starts the program as its users do, and checks that its window opens at 100,100.
	 */
	static JFrame start() throws Exception {
		JFrame frame = placed(() -> ApplicationController.main(new String[0]));
		assertEquals(new Point(100, 100), frame.getLocation());
		return frame;
	}

	/**
	 * Like <code>opened</code>, for a frame whose place is checked. With no window manager, as under
	 * Xvfb, the JDK at times handles the notice of a new frame's first sizing after the program has
	 * placed it, and then keeps reporting 0,0 though the window stands where it was put. Such a frame
	 * is put away and the action run again, three times at the most.
	 */
	static JFrame placed(Runnable action) throws Exception {
		// tries runs from 1 to 3; on the third try the frame is returned even if it still reports
		// 0,0.
		for (int tries = 1; ; tries++) {
			final JFrame frame = opened(action);
			// Waits up to 20 × 50 ms = 1 s for a nonzero location.
			for (int wait = 0; frame.getX() == 0 && frame.getY() == 0 && wait < 20; wait++) {
				Thread.sleep(50);
			}
			if (frame.getX() != 0 || frame.getY() != 0 || tries == 3) {
				return frame;
			}
			// The stale frame is disposed before the action is run again, so it is not left on
			// screen.
			edt(() -> frame.dispose());
		}
	}

	/**
	 * Runs the action on the event thread and returns the one frame it opened, or null.
	 */
	static JFrame opened(Runnable action) throws Exception {
		// A copy is taken because Frame.getFrames() returns a new array each call; any frame
		// missing from it afterwards counts as new.
		List<Frame> before = new ArrayList<Frame>(Arrays.asList(Frame.getFrames()));
		edt(action);
		JFrame opened = null;
		for (Frame frame : Frame.getFrames()) {
			if (!before.contains(frame)) {
				// Fails if the action opened a second new frame; the cast on the next line expects
				// every new frame to be a JFrame.
				assertNull("more than one frame opened", opened);
				opened = (JFrame) frame;
			}
		}
		return opened;
	}

	static void edt(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	static void close(final Window window) throws Exception {
		// Dispatching WINDOW_CLOSING runs the window's own close handling as a user's close would,
		// and the window must be hidden afterwards.
		edt(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		assertFalse(window.isVisible());
	}

	static void click(JFrame frame, String text, final int times) throws Exception {
		final AbstractButton button = button(frame, text);
		// All clicks run in one event-thread task, so the caller sees their combined result.
		edt(() -> { for (int i = 0; i < times; i++) button.doClick(); });
	}

	static void spin(JFrame frame, String label, final double value) throws Exception {
		// The spinner is reached through its label's labelFor link, so the label text picks it.
		final JSpinner spinner = (JSpinner) find(frame, JLabel.class, label).getLabelFor();
		edt(() -> spinner.setValue(value));
	}

	static void choose(final Choice chooser, final int index) throws Exception {
		edt(() -> {
			// Choice.select fires no item event on its own, so one is dispatched to run the
			// program's listener.
			chooser.select(index);
			chooser.dispatchEvent(new ItemEvent(chooser, ItemEvent.ITEM_STATE_CHANGED,
					chooser.getSelectedItem(), ItemEvent.SELECTED));
		});
	}

	static String clipboard() throws Exception {
		// stringFlavor data is a String, hence the cast.
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}

	static SelectOnFocusTextField display(JFrame frame) {
		return find(frame, SelectOnFocusTextField.class, null);
	}

	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, text);
	}

	/**
	 * Finds the component of a type below root, with the given text where text is not null.
	 */
	static <T> T find(Container root, Class<T> type, String text) {
		// Searches depth-first in component order and returns the first match, or null. Text is
		// compared only for JLabel and AbstractButton, so any other type with non-null text never
		// matches.
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && (text == null
					|| text.equals(child instanceof JLabel ? ((JLabel) child).getText()
							: child instanceof AbstractButton ? ((AbstractButton) child).getText() : null))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
