import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class MainMenu extends JFrame {
    // Initialize all the variables and arrays needed for the main menu
    // All images and background locations
    private final String PLAYER_IMAGE = "/app/All_Images/Ender3.jpg";
    private final String BOSS_ONE_IMAGE = "/app/All_Images/BedNotLevel.jpg";
    private final String BOSS_TWO_IMAGE = "/app/All_Images/CloggedNozzle.jpg";
    private final String BOSS_THREE_IMAGE = "/app/All_Images/SupportsFailing.jpg";
    private final String BOSS_FOUR_IMAGE = "/app/All_Images/WrongSlice.png";
    private final String BOSS_FIVE_IMAGE = "/app/All_Images/NewPrinter.jpg";
    private final String BACKGROUND_IMAGE_LOC ="/app/All_Images/MainBackground.jpg";
    private final String SPLASH_IMAGE_LOC = "/app/All_Images/splash.png";
    // Boss control variables so the main program knows how to move forward
    private int bossSelect = 1;
    /**
     * Total points needed for each boss, indexed by bossSelect - 1 and compared with totalPoints,
     * not with spendable points.
     */
    private double [] pointTillBoss = {20, 50, 148, 246, 630};
    private boolean bossFight = false;
    /**
     * Player health saved when a fight starts and restored once the boss is beaten.
     */
    private double tempHealth = 0;
    private boolean endGameContent = false;
    private boolean tutorialOn = true;
    private boolean upgradeOn = false;
    private boolean playerInfoOn = false;
    // Setup the player and all the boss Actors in one array
    private Actor[] allActors = new Actor[6];
    private MessageBox[] defeatMessage = new MessageBox[5];

    MainMenu() {
        // Set the player actor first, then the five bosses in fight order
        allActors[0] = new Actor("Empty Name", PLAYER_IMAGE, 10, 1);
        allActors[1] = new Actor("Bed Not Leveled", BOSS_ONE_IMAGE, 10, 1);
        allActors[2] = new Actor("Clogged Nozzle", BOSS_TWO_IMAGE, 20, 2);
        allActors[3] = new Actor("Failing Supports", BOSS_THREE_IMAGE, 40, 3);
        allActors[4] = new Actor("Incorrect Slicer Settings", BOSS_FOUR_IMAGE, 60, 4);
        allActors[5] = new Actor("New Printer Release", BOSS_FIVE_IMAGE, 100, 5);
        //Setup the end message box prints
        defeatMessage[0] = new MessageBox("You were able to tram the bed (leveling) using the four springs on the bottom.\n" +
                "A BLtouch would greatly speed this process up. But both are needed for a smooth first layer.");
        defeatMessage[1] = new MessageBox("You have unclogged the nozzle!\n" +
                "Be on the lookout for a nozzle that too close to the surface or slow extrusion rate, thats usually the cause.");
        defeatMessage[2] = new MessageBox("You have restarted the print by adding a brim support to help the structure stay planted on the bed surface.");
        defeatMessage[3] = new MessageBox("You have updated your slicer settings to the correct values.\n" +
                "These settings are very powerful but without practice can cause lots of problems.");
        defeatMessage[4] = new MessageBox("You have defeated the newest printer release!\n" +
                "With your knowledge of the mechanical structure and silcer settings any printer can be used effectivly.");
    }

    // Function to make the bosses harder the more times the player had beaten the game.
    public void endGameIfs(JFrame mainUI) {
        // If 1 set restrat the boss fight, else make it harder and keep going
        if (bossSelect == 1) {
            // Each boss is at 0 health after its defeat, so it gains i * 100 health (boss 3 gets
            // 300) and its damage doubles. Points reset so the thresholds apply again.
            for (int i = 1; i < 6; i++) {
                allActors[i].addHealth(i * 100);
                allActors[i].setDmg(2*allActors[i].getDmg());
                allActors[0].resetCurPoints();
            }
        } else {
            // Output that the player had beat all the bosses using a normal option pane
            JOptionPane.showMessageDialog(mainUI, "You have beaten all five bosses again!\nEverytime you continue all boss damage is doubled!\nGood Luck!", "Game Over", JOptionPane.INFORMATION_MESSAGE);
            // Set the boss select back to 1 and then "restart" the end of game function.
            bossSelect = 1;
            // Runs once more with bossSelect at 1, taking the first branch, so the recursion is
            // one level deep.
            endGameIfs(mainUI);
        }
    }
    // Start the game by creating the main menu and running it
    public static void main(String[] args) {
        new MainMenu().startMenu();
    }

    // Function that is the whole "main" menu, this is what controls when all the
    // Subthreads and more run
    public void startMenu() {
        // Create the mainUI for the Jframe
        JFrame mainUI = new JFrame("Ender 3 Clicker Game");
        mainUI.setPreferredSize(new Dimension(900, 900));
        mainUI.setContentPane(new BackgroundImage(BACKGROUND_IMAGE_LOC));
        mainUI.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        mainUI.setUndecorated(true);
        mainUI.setLayout(new GridBagLayout());
        mainUI.setVisible(true);

        // Setup the GBC
        GridBagConstraints gbc = new GridBagConstraints();

        // Make the Ender 3 the main clicker, show it on the main menu
        ImageIcon clickImage = new ImageIcon(allActors[0].getImageLoc());
        JButton clickButton = new JButton();
        clickButton.setIcon(clickImage);
        gbc.gridx = 3;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.gridheight = 3;
        mainUI.add(clickButton, gbc);
        // Create and start the splash thread that shows the boss damage
        Splash splashThread = new Splash(SPLASH_IMAGE_LOC, mainUI);
        // The splash thread runs from the start but shows nothing until startSplash is called.
        splashThread.start();
        //Create the boss health label so the player can see the boss health
        JLabel bossHealth = new JLabel();
        bossHealth.setOpaque(true);
        bossHealth.setBackground(Color.WHITE);
        gbc.gridx = 3;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        mainUI.add(bossHealth, gbc);
        // Create boss name for the player to see who they are fighting
        JLabel bossName = new JLabel();
        bossName.setOpaque(true);
        bossName.setBackground(Color.WHITE);
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        mainUI.add(bossName, gbc);
        // show the player info section that should always be running
        JLabel playerInfo = new JLabel("Player Health: " + allActors[0].getHealth() + " Player Damage: " + allActors[0].getDmg());
        playerInfo.setOpaque(true);
        playerInfo.setBackground(Color.WHITE);
        gbc.gridx = 3;
        gbc.gridy = 6;
        gbc.gridwidth = 3;
        gbc.gridheight = 1;
        mainUI.add(playerInfo, gbc);
        playerInfo.setVisible(playerInfoOn);
        // Create the damage thread and start it
        DamageThread damageThread = new DamageThread(allActors[0], playerInfo);
        // Starts with boss damage 0, so the player loses no health until a fight sets it.
        damageThread.start();
        // Create the game over UI
        GameOver gameOver = new GameOver(mainUI);

        // Property listener that listens for the damage thread to update the information
        playerInfo.addPropertyChangeListener(new PropertyChangeListener() {
            // Fires on property changes of the label, including each text update the damage thread
            // posts. During a fight it shows the damage splash, and at 0 health it opens game
            // over.
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // Show the damage splash while a boss is attacking
                if (bossFight) {
                    splashThread.startSplash(allActors[bossSelect].getDmg());
                }
                if (allActors[0].getHealth() <= 0) {
                    gameOver.startGameOver();
                }
            }
        });
        // Create the points available to use
        JLabel currentPoints = new JLabel("Available Points: ");
        currentPoints.setOpaque(true);
        currentPoints.setBackground(Color.WHITE);
        gbc.gridx = 1;
        gbc.gridy = 6;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        mainUI.add(currentPoints, gbc);
        // Add an action listener to click button so the player can actually click the main button and progress the game
        clickButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Checked before the point and fight logic so bossSelect is back in 1 to 5 before
                // pointTillBoss and allActors are indexed below.
                if (bossSelect > 5) {
                    //Create and end certificate so the player knows they won
                    if (!endGameContent) {
                        // Only the first completion shows the certificate. Later ones go straight
                        // to endGameIfs, whose other branch announces the repeat win.
                        EndCertificate endCert = new EndCertificate(allActors[0], mainUI);
                        // Blocks until the certificate closes; its return of 1 makes endGameIfs
                        // take its scaling branch.
                        bossSelect = endCert.startEndCert();
                        endGameContent = true;
                    }
                    endGameIfs(mainUI);
                }
                //If the player isnt in a boss fight and theyre clicking add points constantly
                if (!bossFight) {
                    //Clicked on the button add points based off of the points per click
                    allActors[0].addCurPoints(allActors[0].getPPC());
                    // Update the points amount
                    currentPoints.setText("Available Points: " + allActors[0].getCurPoints());
                    // Show the points still needed to reach the next boss
                    bossName.setText("Points Until Next Boss: " + (pointTillBoss[ bossSelect - 1]- allActors[0].getTotalPoints()));
                }
                // if the player has made the points to terrigger and it isnt done before
                if (allActors[0].getTotalPoints() >= pointTillBoss[bossSelect - 1] && !bossFight) {
                    // Start the fight by save the current player health
                    tempHealth = allActors[0].getHealth();
                    // The threshold is checked in the same click that added points, so the click
                    // that crosses it starts the fight. Example: the first boss at 20 points takes
                    // 40 clicks at the starting 0.5 per click.
                    bossFight = true;
                    // Start a fighting message telling them the fight is on
                    JOptionPane.showMessageDialog(mainUI, "An issue has appeared! Solve the problem before you take to much damage", allActors[bossSelect].getName(), JOptionPane.WARNING_MESSAGE);
                    // Set the new image and health text and give the boss dmg to the damage thread
                    ImageIcon bossImage = new ImageIcon(allActors[bossSelect].getImageLoc());
                    clickButton.setIcon(bossImage);
                    bossHealth.setText("Boss Health: " + allActors[bossSelect].getHealth());
                    bossName.setText("Boss Name: " + allActors[bossSelect].getName());
                    // Boss damage starts only here, after the blocking warning dialog is
                    // dismissed.
                    damageThread.setBossDmg(allActors[bossSelect].getDmg());
                    // Finally check if the boss fight has already started and work on it
                } else if (bossFight) {
                    // Subtract the player damage from the boss health
                    allActors[bossSelect].addHealth(-allActors[0].getDmg());
                    // Show the health of the boss
                    bossHealth.setText("Boss Health: " + allActors[bossSelect].getHealth());
                    // If the bosses health reaches zero or less stop the fight and restart with a new boss
                    if (allActors[bossSelect].getHealth() <= 0) {
                        // Stop boss damage first so the player takes no hits once the boss is
                        // down.
                        damageThread.setBossDmg(0);
                        // Messages are 0-based while bosses start at index 1.
                        defeatMessage[bossSelect - 1].startMessageBox(mainUI);
                        clickButton.setIcon(clickImage);
                        bossHealth.setText("");
                        bossName.setText("");
                        bossFight = false;
                        // Next the player's health is set back to tempHealth by adding the
                        // difference. Example: saved 10, now 4, adds 6. Reaching 6 here routes the
                        // next click to the end game path.
                        bossSelect++;
                        // Need to set the health of the player back to the tempHealth so the player has the right amount of health
                        allActors[0].addHealth(tempHealth - allActors[0].getHealth());
                    }
                }
            }
        });
        // Ask the player what thier name is
        String playerName = "";
        // Cancel returns null and OK with no text returns an empty string. Both ask again, so the
        // game cannot start without a name.
        while (playerName == null || playerName.isEmpty()) {
            playerName = JOptionPane.showInputDialog(mainUI, "Please enter your name", "Welcome to Ender 3 Clicker Game", JOptionPane.QUESTION_MESSAGE);
        }
        allActors[0].setName(playerName);
        // Now create the upgrade dialog box for use
        UpgradeBox upgradeBox = new UpgradeBox(mainUI, allActors[0]);
        // Add the upgrade button so the player can start upgrading
        JButton upgradeButton = new JButton("Upgrades");
        gbc.gridx = 8;
        gbc.gridy = 6;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        mainUI.add(upgradeButton, gbc);
        // Add action performed option that allows the player to open the dialog
        upgradeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                upgradeBox.setUpVis(true);
            }
        });
        upgradeButton.setVisible(upgradeOn);
        // Add the windows change listener that will make sure the player info label is correct when frame is activated
        mainUI.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                // Refreshes the label after dialogs close; a changed text also runs the property
                // listener above.
                playerInfo.setText("Player Health: " + allActors[0].getHealth() + " Player Damage: " + allActors[0].getDmg());
            }
        });
        MessageBox tutorialMessage = new MessageBox("Your objective is to create 3D prints for points, one 3D print equals half a point,\n" +
                "create your first print by clicking on the Ender 3 in the center of the screen,\n" +
                "your points are displayed in the bottom left corner");
        tutorialMessage.startMessageBox(mainUI);
        clickButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (tutorialOn) {
                    // An exact match works because upgrades stay hidden until here, so points per
                    // click is still 0.5 and sums of 0.5 land exactly on 10.0.
                    if (allActors[0].getTotalPoints() == 10) {
                        tutorialMessage.setMessage("You can now purchase upgrades using the upgrade tab in the bottom right corner.\n" +
                                "Each upgrade will cost points");
                        upgradeOn = true;
                        upgradeButton.setVisible(upgradeOn);
                        tutorialMessage.startMessageBox(mainUI);
                    } else if (allActors[0].getTotalPoints() >= 15) {
                        tutorialMessage.setMessage("The first boss is about to appear, you must click on them to defeat the problem\n" +
                                "Beware you have your own health and\n" +
                                "bosses attack every two seconds. Good Luck!");
                        // At 15 points, just before the first boss at 20, player health is shown
                        // and the tutorial turns off.
                        playerInfoOn = true;
                        playerInfo.setVisible(playerInfoOn);
                        tutorialOn = false;
                        tutorialMessage.startMessageBox(mainUI);
                    }
                }
            }
        });
        //Size the mainUI only after everything else is finished being added
        mainUI.pack();
    }
}
