import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Background loop that applies the current boss damage to the player every two seconds and pushes
 * the new numbers into the player info label.
 */
public class DamageThread extends Thread {
    // Initalize the vars for the damage thread
    private Actor player;
    private double bossDmg = 0;
    private JLabel playerInfo = new JLabel();

    // Create the class with the values sent from the main menu (main program execution)
    DamageThread(Actor newPlayer, JLabel newPlayerInfo) {
        player = newPlayer;
        playerInfo = newPlayerInfo;
    }

    // Tell the thread what dmg the boss should be doing if a boss is on the board
    void setBossDmg(double newDmg) {
        bossDmg = newDmg;
    }

    /**
     * Runs even with boss damage 0, so the label refreshes every tick. The thread ends for good
     * once player health reaches 0.
     */
    public void run() {
        try {
            // Setup a loop that should run forever while the gui is active
            while (!interrupted()) {
                // Each time it loops remove the boss dmg amount from the player
                player.addHealth(-bossDmg);
                // Need to send the info to the playerinfo label
                SwingUtilities.invokeLater(() -> playerInfo.setText("Player Health: " + player.getHealth() + " Player Damage: " + player.getDmg()));
                // Check if the player has died and if so end the thread
                if (player.getHealth() <= 0) {
                    // Returning ends the thread
                    return;
                }
                // Sleep the thread for two seconds so you can handle the boss
                sleep(2000);
            }
        } catch (InterruptedException e) {
            // If there is an error output saying here
            System.out.println("There was an exception in sleeping, the damage thread will not work");
        }
    }
}
