import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class MessageBox {
    // Initialize the message the box shows to the player
    private String message = "Message was not set";

    // Constructor takes the message provided by the main menu
    MessageBox(String newMessage) {
        message = newMessage;
    }

    // Change the message so the same box can be shown again with new text
    void setMessage(String newMessage) { message = newMessage; }

    /**
     * Blocks the calling thread until the player closes it; a null mainUI places the box on the
     * screen instead of the menu.
     */
    public void startMessageBox(JFrame mainUI) {
        // Show the message over the main menu, the game waits until the player closes it
        JOptionPane.showMessageDialog(mainUI, message, "Ender 3 Clicker Game", JOptionPane.INFORMATION_MESSAGE);
    }
}
