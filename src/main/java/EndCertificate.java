import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Builds and shows its own endCertUI dialog; all setup and display goes through that field.
 */
public class EndCertificate extends JDialog {
    // Initialize the vars needed for the endcertificate, just the dialog being used
    private JDialog endCertUI = new JDialog();
    // Constant image location for the object
    private final String IMAGE_LOC = "/app/All_Images/cert.png";

    // Constructor for the object takes the needed values as paramiters from the main menu
    EndCertificate(Actor player, JFrame mainUI) {
        // Set the background of the dialog using the backgroundimage class
        endCertUI.setContentPane(new BackgroundImage(IMAGE_LOC));
        // Set the other necisary infomration for the dialog box
        endCertUI.setTitle("This is the end cert");
        endCertUI.setLocationRelativeTo(mainUI);
        // Modal, so setVisible(true) in startEndCert blocks the caller until the continue button
        // or the close control disposes the dialog.
        endCertUI.setModal(true);
        endCertUI.setVisible(false);
        endCertUI.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Setup the layout of the dialog with the players needed information
        endCertUI.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // Print a label giving congrats
        JLabel congratz = new JLabel("Congratulations you have completed the game, you can now exit or continue playing.");
        // Show the player thier information ie. points and name
        JLabel playerName = new JLabel("Name: " + player.getName());
        // Total points are read once here, when the certificate is built.
        JLabel totalPoints = new JLabel("Total Points: " + player.getTotalPoints());
        // Add the labels to the dialog
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.CENTER;
        endCertUI.add(congratz, gbc);
        gbc.gridy = 2;
        endCertUI.add(playerName, gbc);
        gbc.gridy = 3;
        endCertUI.add(totalPoints, gbc);
        // Create a button for the player to continue in the game
        JButton conButton = new JButton("Click to Continue");
        gbc.gridx = 1;
        // Rows 4 to 7 hold nothing, and GridBagLayout gives empty rows no height, so the button
        // sits right under the labels.
        gbc.gridy = 8;
        gbc.anchor = GridBagConstraints.LAST_LINE_END;
        endCertUI.add(conButton, gbc);
        conButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Dispose of the modal dialog so the main menu can continue execution
                endCertUI.dispose();
            }
        });
        endCertUI.setPreferredSize(new Dimension(600, 600));
        endCertUI.pack();
    }

    /**
     * Returns only after the modal dialog closes. The 1 becomes MainMenu's bossSelect and restarts
     * the boss order.
     */
    public int startEndCert() {
        // Set the dialog to visible to start the menu
        endCertUI.setVisible(true);
        // Return the continue game value to the main menu
        return 1;
    }
}
