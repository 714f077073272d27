import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class GameOver {
    // Initialize the main menu frame the game over message is shown over
    private JFrame mainUI;

    // Constructor takes the main menu frame from the main menu
    GameOver(JFrame newMainUI) {
        mainUI = newMainUI;
    }

    /**
     * Never returns: the program ends as soon as the player closes the message, so callers cannot
     * run any code after this.
     */
    public void startGameOver() {
        // Tell the player a boss has beaten them, the game waits until they close the message
        JOptionPane.showMessageDialog(mainUI, "A boss has taken all of your health!\nThe game is over, thanks for playing.", "Game Over", JOptionPane.ERROR_MESSAGE);
        // The splash thread runs forever so the program has to be ended here
        System.exit(0);
    }
}
