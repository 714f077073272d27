import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class BackgroundImage extends JPanel {
    // Initialize the picture that is painted behind all the other components
    private Image image;

    // Constructor takes the image location from the main menu or the end certificate
    BackgroundImage(String imageLoc) {
        image = new ImageIcon(imageLoc).getImage();
    }

    // Paint the picture across the whole panel before the components are drawn on top
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The picture is stretched to the panel's current size on every paint, so it follows
        // resizes but not its own proportions.
        g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
    }
}
