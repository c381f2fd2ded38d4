package com.norriren.Click2TallySimple;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Class defining the about dialog
 */
public final class AboutDialog {
	
	/**
	 * The <code>JFrame</code> this dialog is drawn on.
	 */
	JFrame frame;
	
	/**
	 * The <code>JFrame</code> owning this dialog.
	 */
	private JFrame owner;

	/**
	 * Construct an <code>AboutDialog</code>.
	 * @param owner that spawned the constructed object.
	 */
	public AboutDialog(JFrame owner) {
		this.owner = owner;
		
		final AboutDialog self = this;
		
        // A plain JFrame that is disposed when closed, so its window resources are released.
        // isOpen() reports that state as closed.
        frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        CounterWindow.setIcons(frame);
        frame.setTitle("About");
        frame.setResizable(false);
        // Null layout: every child below is placed by absolute bounds, so each must fit inside the
        // 361x351 content area.
        frame.getContentPane().setLayout(null);
        
        JLabel appTitleLabel = new JLabel("Click 2 Tally Simple");
        appTitleLabel.setBounds(6, 6, 257, 16);
        frame.getContentPane().add(appTitleLabel);
        
        JLabel verLabel = new JLabel("Verions 1.1");
        verLabel.setBounds(6, 24, 257, 16);
        frame.getContentPane().add(verLabel);
        
        JLabel copyrightLabel = new JLabel("\u00a9 2018 Jordan Sample");
        copyrightLabel.setBounds(6, 43, 257, 16);
        frame.getContentPane().add(copyrightLabel);
        
        JButton webpageButton = new JButton("jordansample.example");
        // Listeners hold the dialog rather than the frame, and read its frame only when clicked.
        webpageButton.addActionListener(new HomepageListener(self));
        webpageButton.setBounds(6, 66, 165, 29);
        frame.getContentPane().add(webpageButton);
        
        JButton appWebpageButton = new JButton("App Webpage");
        appWebpageButton.addActionListener(new AppWebpageListener(self));
        appWebpageButton.setBounds(6, 96, 165, 29);
        frame.getContentPane().add(appWebpageButton);
        
        JButton tipsJarWebpageButton = new JButton("Tips Jar Webpage");
        tipsJarWebpageButton.addActionListener(new TipsJarListener(self));
        tipsJarWebpageButton.setBounds(6, 126, 165, 29);
        frame.getContentPane().add(tipsJarWebpageButton);
        
        JTextArea legalTextArea = new JTextArea();
        legalTextArea.setEditable(false);
        // A null background makes the text area take its parent's background, so it reads like a
        // label.
        legalTextArea.setBackground(null);
        legalTextArea.setWrapStyleWord(true);
        legalTextArea.setFont(appTitleLabel.getFont());
        legalTextArea.setLineWrap(true);
        legalTextArea.setDragEnabled(false);
        legalTextArea.setFocusable(false);
        
        legalTextArea.setText("THE SOFTWARE IS PROVIDED \"AS IS\" AND THE AUTHOR DISCLAIMS ALL WARRANTIES WITH REGARD TO THIS SOFTWARE INCLUDING ALL IMPLIED WARRANTIES OF MERCHANTABILITY AND FITNESS. IN NO EVENT SHALL THE AUTHOR BE LIABLE FOR ANY SPECIAL, DIRECT, INDIRECT, OR CONSEQUENTIAL DAMAGES OR ANY DAMAGES WHATSOEVER RESULTING FROM LOSS OF USE, DATA OR PROFITS, WHETHER IN AN ACTION OF CONTRACT, NEGLIGENCE OR OTHER TORTIOUS ACTION, ARISING OUT OF OR IN CONNECTION WITH THE USE OR PERFORMANCE OF THIS SOFTWARE.");
        
        JScrollPane legalScroller = new JScrollPane(legalTextArea);
        legalScroller.setBounds(6, 158, 349, 188);
        frame.getContentPane().add(legalScroller);
        
        // Setting the preferred size on the content pane lets pack() add the window decorations
        // around it.
        frame.getContentPane().setPreferredSize(new Dimension(361, 351));
        // pack() must run before the centring below, which uses the packed size. Owner at x 100,
        // width 500, with a 360-wide dialog gives x 100+250-180 = 170.
        frame.pack();
        
        // To make scrollpane visually scroll to top
        legalTextArea.select(0,0);
        
        // Position on center of owner
        frame.setLocation(owner.getX() + owner.getWidth()/2 - frame.getWidth()/2, owner.getY() + owner.getHeight()/2 - frame.getHeight()/2);
        
        frame.setVisible(true);
	}

	/**
	 * Check if the <code>AboutDialog</code> window is visible.
	 * @return true if the window is visible, false otherwise.
	 */
	final boolean isOpen() {
		// False once the user has closed the window, since closing disposes it.
		return frame.isVisible();
	}

	/**
	 * Ensure the <code>AboutDialog</code> window is on top of other windows.
	 */
	final void bringToFront() {
		frame.toFront();
	}

	
}
