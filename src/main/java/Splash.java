import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Splash extends Thread {
    // Initialize the vars needed for the splash image
    private ImageIcon icon; // icon of the image
    private JDialog splashDialog = new JDialog(); // the dialog to use for the image
    private boolean on = false;
    private JLabel splash = new JLabel();

    Splash(String imageLoc, JFrame mainUI) {
        // Based off the imageLoc create a new icon object
        icon = new ImageIcon(imageLoc);

        // Setup the information for the dialog box so its set for usage
        splashDialog.setVisible(false);
        splashDialog.setModal(false);
        splashDialog.setPreferredSize(new Dimension(150, 200));
        splashDialog.setLocationRelativeTo(mainUI);
        splashDialog.setUndecorated(true);
        splash.setIcon(icon);
        splashDialog.add(splash);
        // Actually create the picture from the variables
        splashDialog.pack();
    }

    /**
     * Arms one display: the run loop shows the dialog with this text on its next pass, then hides
     * it a second later.
     */
    void startSplash(double bossDmg) {
        on = true;
        splash.setText("-" + bossDmg + " Health");
    }

    public void run() {
        try {
            while (!interrupted()) {
                // The flag is cleared right after showing, so each startSplash call yields one
                // showing. With no call the loop just polls every second.
                splashDialog.setVisible(on);
                on = false;
                sleep(1000);
                splashDialog.setVisible(on);
            }
        } catch (InterruptedException e) {
            System.out.println("There was an error with slpash thread, it will not run");
        }
    }
}
