import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class UpgradeBox {
    // Initialize the vars needed for the upgrades, the dialog being used and the player buying
    private JDialog upgradeUI = new JDialog();
    private Actor player;
    // Every upgrade costs the same amount of available points
    private final double PRICE = 10;

    // Constructor for the object takes the needed values as paramiters from the main menu
    UpgradeBox(JFrame mainUI, Actor newPlayer) {
        player = newPlayer;
        // Set the necisary information for the dialog box, closing it only hides it
        upgradeUI.setTitle("Upgrades");
        upgradeUI.setLocationRelativeTo(mainUI);
        // Modal, so setUpVis(true) blocks its caller until the dialog is hidden again.
        upgradeUI.setModal(true);
        // Hiding instead of disposing keeps the dialog and its listeners, so setUpVis can show it
        // again any number of times.
        upgradeUI.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        upgradeUI.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // Create a button for each upgrade and add them to the dialog
        JButton ppcButton = new JButton("+0.5 Points Per Click (" + PRICE + " points)");
        JButton dmgButton = new JButton("+1 Damage (" + PRICE + " points)");
        JButton healthButton = new JButton("+5 Health (" + PRICE + " points)");
        // GridBagLayout copies the constraints on add, so one gbc is reused and only gridy changes
        // to stack the buttons.
        gbc.gridx = 1;
        gbc.gridy = 1;
        upgradeUI.add(ppcButton, gbc);
        gbc.gridy = 2;
        upgradeUI.add(dmgButton, gbc);
        gbc.gridy = 3;
        upgradeUI.add(healthButton, gbc);
        // Each upgrade is only given if the player could pay for it
        ppcButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // buy checks and spends in one step, so the upgrade is only added after the points
                // are already gone.
                if (buy()) {
                    player.addPPC(0.5);
                }
            }
        });
        dmgButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (buy()) {
                    player.setDmg(player.getDmg() + 1);
                }
            }
        });
        healthButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (buy()) {
                    player.addHealth(5);
                }
            }
        });
        upgradeUI.pack();
    }

    // Spend the price from the available points, total points stay so the bosses are not pushed back
    private boolean buy() {
        // Exactly PRICE points is enough: 10.5 available buys one upgrade and leaves 0.5, which
        // then fails the next buy.
        if (player.getCurPoints() < PRICE) {
            JOptionPane.showMessageDialog(upgradeUI, "You need " + PRICE + " available points for this upgrade.", "Not Enough Points", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // A negative amount lowers available points only, as RulesTest checks: 12 then -10 leaves
        // 2 available and 12 total.
        player.addCurPoints(-PRICE);
        return true;
    }

    public void setUpVis(boolean visible) {
        // Show or hide the upgrade dialog
        upgradeUI.setVisible(visible);
    }
}
