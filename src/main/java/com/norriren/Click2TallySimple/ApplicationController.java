package com.norriren.Click2TallySimple;

import java.awt.Toolkit;
import java.lang.reflect.Field;
import java.security.AccessControlException;

import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * Central controller for the application, managing startup, shutdown, and
 * windows.
 */
public class ApplicationController {

	/**
	 * Count of open windows.
	 */
	// If not 0, then there is at least 1 window open somewhere
	// When it reaches 0, the app closes completely
	private static long openWindowCount = 0;

	/**
	 * The about dialog, or null if none was opened yet.
	 */
	private static AboutDialog aboutDialog = null;
	
	/**
	 * Show an about dialog.
	 * @param owner <code>JFrame</code> owning the about dialog.
	 */
	public static void showAboutDialog(JFrame owner){
		// Closing the about window disposes it, so isOpen() is false and a new dialog replaces
		// it. Only a visible dialog is reused.
		if(aboutDialog == null || !aboutDialog.isOpen()){
			aboutDialog = new AboutDialog(owner);
		} else if(aboutDialog.isOpen()) { // Is already opened
			aboutDialog.bringToFront();
		}
	}

	/**
	 * Command-line entry point, open <code>openWindow</code>, and set various
	 * settings.
	 * 
	 * @param args Command-line arguments.
	 */
	public static void main(String[] args) {
		// For Mac app
		try{
			System.setProperty("apple.awt.application.name", "Click 2 Tally Simple"); // Set the name
		} catch (AccessControlException e){
			// Ignore, the name just stays the default
		}
		// Reads a private field of the toolkit by reflection. A toolkit without that field throws,
		// and the catch below ignores it.
		try{
			// Set the application class name used by the X11 toolkit
			Toolkit xToolkit = Toolkit.getDefaultToolkit();
			Field awtAppClassNameField = xToolkit.getClass().getDeclaredField("awtAppClassName");
			awtAppClassNameField.setAccessible(true);
			awtAppClassNameField.set(xToolkit, "Click 2 Tally Simple");
		}catch (Exception e) {
			// Ignore, not supported by this toolkit
		}

		try {
			// This is set before the first window is built, because components take the look and
			// feel that is current when they are created.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			// Ignore, keep the default look and feel
		}

        // Zero screen width and height make openWindow use the default position of 100, 100.
        ApplicationController.openWindow(0, 0, 0, 0, 100, 100);
	}

	/**
	 * Open a new <code>CounterWindow</code>
	 * 
	 * @param mouseScreenX    X position of the screen the calling window is on
	 * @param mouseScreenY    Y position of the screen the calling window is on
	 * @param mouseScreenW    width of the screen the calling window is on
	 * @param mouseScreenH    height of the screen the calling window is on
	 * @param mouseScreenPosX X position of the calling window
	 * @param mouseScreenPosY Y position of the calling window
	 */
	public static void openWindow(double mouseScreenX, double mouseScreenY, double mouseScreenW, double mouseScreenH, int mouseScreenPosX, int mouseScreenPosY) {
        // Each counter window adds one here and removes one in release() when it closes. The about
        // dialog never counts.
        openWindowCount++;

        CounterWindow newWindow = new CounterWindow();
        // 446 and 175 are the counter window's content size. Example: caller at 500,300 on a
        // 1920x1080 screen at 0,0 gives 970 < 1920 and 499 < 1080, so the window opens at 524,324.
        if(mouseScreenW == 0 && mouseScreenH == 0) {
	        // If no screen information, use a default position
        	newWindow.setPosition(100, 100);
        } else if(mouseScreenPosX+24+446 < mouseScreenX+mouseScreenW &&
        		  mouseScreenPosY+24+175 < mouseScreenY+mouseScreenH) {
	        // If there's room on the screen, open the window offset to the right and below the calling window
        	newWindow.setPosition(mouseScreenPosX+24, mouseScreenPosY+24);
        } else {
        	// Otherwise the window opens 100 pixels in from the top-left corner of the caller's
        	// screen.
        	newWindow.setPosition((int)mouseScreenX+100, (int)mouseScreenY+100);
        }
        
        newWindow.show();
	}

	/** 
	 * Release a window, exiting the app if no windows remain.
	 */
	public static void release() {
        openWindowCount--; // Quit application if no windows remain
        if (openWindowCount == 0) {
            // Exits even while the about dialog is open, because it never adds to the count.
            System.exit(0);
        }
	}

}
