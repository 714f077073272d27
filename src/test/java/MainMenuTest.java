/*
 * Starts the whole game from its main method on a separate thread and plays it through the Swing
 * event queue, finding the game's windows and components by title, text and type rather than by
 * reference. Each test starts a new game, answers its modal dialogs by filling text fields and
 * pressing their first button, and checks label text after clicks. Polling through until lets the
 * test thread wait for dialogs and changes the game makes on its own threads, and windows that
 * already existed when the test object was made are ignored.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// Plays the game through MainMenu as its start runs it, answering the game's dialogs as a player would
class MainMenuTest {
    /**
     * Snapshot of the windows open when this test instance is made; JUnit makes a new instance for
     * each test, so find skips windows that existed before this test began.
     */
    private final List<Window> before = Arrays.asList(Window.getWindows());
    private JFrame mainUI;
    /**
     * The printer button, found as a button with empty text, which earns points on each click.
     */
    private JButton printer;

    @Test
    void startAsksForANameUntilOneIsGivenThenShowsTheTutorial() throws Exception {
        // main runs on its own thread because the game blocks in its modal dialogs, which this
        // thread then answers.
        new Thread(() -> MainMenu.main(new String[0])).start();
        JDialog prompt = message();
        assertEquals("Please enter your name", text(prompt));
        // An empty name is refused and the same prompt comes back.
        answer(prompt, "");
        JDialog again = message();
        assertEquals("Please enter your name", text(again));
        answer(again, "Tester");
        assertTrue(text(message()).startsWith("Your objective is to create 3D prints for points"));
        JFrame frame = window("Ender 3 Clicker Game");
        assertTrue(frame.isUndecorated());
        assertTrue(frame.getContentPane() instanceof BackgroundImage);
        ok(message());
        // Polled rather than asserted, as the resize need not have happened when ok returns.
        until(() -> frame.getWidth() == 900 && frame.getHeight() == 900);
    }

    @Test
    void eachClickOnThePrinterAddsThePointsPerClick() throws Exception {
        start();
        // One click at the starting 0.5 points per click; the boss counter starts from 20, so 20 -
        // 0.5 = 19.5.
        click(printer);
        assertEquals("Available Points: 0.5", label("Available").getText());
        assertEquals("Points Until Next Boss: 19.5", label("Points Until").getText());
    }

    @Test
    void tutorialShowsUpgradesAtTenPointsAndWarnsOfTheBossAtFifteen() throws Exception {
        start();
        JButton upgrades = button(mainUI, "Upgrades");
        // The Upgrades button stays hidden until the ten point message is closed.
        assertFalse(upgrades.isVisible());
        JDialog upgradeMessage = clickUntilMessage();
        assertTrue(text(upgradeMessage).startsWith("You can now purchase upgrades"));
        assertEquals("Available Points: 10.0", label("Available").getText());
        ok(upgradeMessage);
        assertTrue(upgrades.isVisible());
        // The player's health label stays hidden until the boss warning at 15 points is closed.
        assertFalse(label("Player").isVisible());
        JDialog bossWarning = clickUntilMessage();
        assertTrue(text(bossWarning).startsWith("The first boss is about to appear"));
        assertEquals("Available Points: 15.0", label("Available").getText());
        ok(bossWarning);
        assertTrue(label("Player").isVisible());
    }

    @Test
    void upgradesAreBoughtWithAvailablePointsAndRefusedWhenShort() throws Exception {
        start();
        ok(clickUntilMessage());
        click(button(mainUI, "Upgrades"));
        JDialog upgradeUI = window("Upgrades");
        // The first buy spends the 10 points; the second finds too few and a warning dialog shows
        // instead.
        click(button(upgradeUI, "+0.5 Points Per Click"));
        click(button(upgradeUI, "+0.5 Points Per Click"));
        JDialog refused = message();
        assertTrue(text(refused).startsWith("You need 10.0 available points"));
        ok(refused);
        // A close request only hides the dialog, since it was set to hide on close.
        SwingUtilities.invokeAndWait(() -> upgradeUI.dispatchEvent(new WindowEvent(upgradeUI, WindowEvent.WINDOW_CLOSING)));
        assertFalse(upgradeUI.isVisible());
        click(printer);
        // 10.5 points less the price, then one click at 1.0 points per click; the total points stay
        assertEquals("Available Points: 1.5", label("Available").getText());
        assertEquals("Points Until Next Boss: 8.5", label("Points Until").getText());
    }

    @Test
    void bossHurtsThePlayerUntilDefeatedThenThePrinterComesBack() throws Exception {
        start();
        ok(clickUntilMessage());
        ok(clickUntilMessage());
        // The third message in a row, after the upgrade and boss warnings, announces the first
        // boss.
        JDialog warning = clickUntilMessage();
        assertEquals("Bed Not Leveled", warning.getTitle());
        ok(warning);
        assertTrue(((ImageIcon) printer.getIcon()).getDescription().endsWith("BedNotLevel.jpg"));
        assertEquals("Boss Name: Bed Not Leveled", label("Boss Name").getText());
        // The boss hurts the player on its own timing, so this polls until the first hit takes 10
        // health to 9.
        until(() -> label("Player").getText().startsWith("Player Health: 9.0"));
        // The hit also shows a splash dialog with the damage text.
        assertTrue(splashShows("-1.0 Health"));
        // Nine clicks at 1 damage each take the boss from 10 to 1 health.
        for (int i = 0; i < 9; i++) {
            click(printer);
        }
        assertEquals("Boss Health: 1.0", label("Boss Health").getText());
        // The tenth hit defeats the boss and its message follows.
        JDialog defeat = clickUntilMessage();
        assertTrue(text(defeat).startsWith("You were able to tram the bed"));
        ok(defeat);
        assertTrue(((ImageIcon) printer.getIcon()).getDescription().endsWith("Ender3.jpg"));
        // Health returns to its full 10 once the boss is gone; polled since the update need not be
        // done when ok returns.
        until(() -> label("Player").getText().equals("Player Health: 10.0 Player Damage: 1.0"));
        click(printer);
        assertEquals("Points Until Next Boss: 29.5", label("Points Until").getText());
    }

    @Test
    void gameIsOverWhenABossTakesAllThePlayersHealth() throws Exception {
        start();
        ok(clickUntilMessage());
        ok(clickUntilMessage());
        // After this no more clicks are made, so the boss is left to drain the player's health
        // while message waits up to 40 seconds.
        ok(clickUntilMessage());
        // The game ends when this message is closed, so the test leaves it open
        JDialog gameOver = message();
        assertEquals("Game Over", gameOver.getTitle());
        assertTrue(text(gameOver).startsWith("A boss has taken all of your health!"));
    }

    @Test
    void afterTheFifthBossTheCertificateShowsThenTheBossesComeBackHarder() throws Exception {
        start();
        JDialog certificate = null;
        // Clicks until the end certificate shows, closing every message that appears on the way.
        while (certificate == null) {
            click(printer);
            certificate = (JDialog) find(JDialog.class, d -> d.isShowing() && "This is the end cert".equals(d.getTitle()));
            if (shownMessage() != null) {
                ok(shownMessage());
            }
        }
        // The certificate holds the name given at start and the total points earned over the five
        // bosses.
        assertEquals(1, all(certificate, JLabel.class).stream().filter(l -> l.getText().equals("Name: Tester")).count());
        assertEquals(1, all(certificate, JLabel.class).stream().filter(l -> l.getText().equals("Total Points: 630.0")).count());
        click(button(certificate, "Click to Continue"));
        assertEquals("Available Points: 0.5", label("Available").getText());
        ok(clickUntilMessage());
        // The next boss has 100 health and hits for 2, against 10 and 1 for the first boss.
        assertEquals("Boss Health: 100.0", label("Boss Health").getText());
        until(() -> splashShows("-2.0 Health"));
    }

    // Start the game as its start does, give a name and close the first tutorial message
    private void start() throws Exception {
        new Thread(() -> MainMenu.main(new String[0])).start();
        answer(message(), "Tester");
        ok(message());
        mainUI = window("Ender 3 Clicker Game");
        until(() -> mainUI.getWidth() == 900);
        // get throws if no button with empty text exists, failing the start.
        printer = (JButton) all(mainUI, JButton.class).stream().filter(b -> b.getText().isEmpty()).findFirst().get();
    }

    // Click the printer until the game shows a message, and return it
    private JDialog clickUntilMessage() throws Exception {
        // Caps the clicks at 2000 so a message that never comes fails the test instead of hanging.
        for (int i = 0; i < 2000; i++) {
            click(printer);
            if (shownMessage() != null) {
                return shownMessage();
            }
        }
        throw new AssertionError("no message");
    }

    // Click a button as the player does; returns once the click is handled or a dialog it opened shows
    private static void click(JButton button) throws Exception {
        // invokeLater rather than invokeAndWait, because a click that opens a modal dialog does
        // not return until it closes; the empty task behind it runs either after the click ends or
        // inside the dialog's own event loop.
        SwingUtilities.invokeLater(() -> button.doClick(0));
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static void ok(JDialog dialog) throws Exception {
        // Presses the first button found depth first, which confirms the option panes used here.
        click(all(dialog, JButton.class).get(0));
    }

    private static void answer(JDialog dialog, String name) throws Exception {
        // The text is set on the event thread before the press so the dialog reads the given name.
        SwingUtilities.invokeAndWait(() -> all(dialog, JTextField.class).get(0).setText(name));
        ok(dialog);
    }

    private static String text(JDialog dialog) {
        // String.valueOf turns a null or non-string message into text instead of failing.
        return String.valueOf(all(dialog, JOptionPane.class).get(0).getMessage());
    }

    // This game's showing dialog that holds a message, or null
    private JDialog shownMessage() {
        // Any showing game dialog counts if it holds an option pane, whatever its title.
        return (JDialog) find(JDialog.class, d -> d.isShowing() && all(d, JOptionPane.class).size() > 0);
    }

    private JDialog message() throws Exception {
        // shownMessage gives null while none shows, which until keeps polling.
        return until(this::shownMessage);
    }

    @SuppressWarnings("unchecked")
    private <T extends Window> T window(String title) throws Exception {
        // Matches showing frames and dialogs by exact title.
        return (T) until(() -> find(Window.class, w -> w.isShowing() && title.equals(w instanceof JFrame ? ((JFrame) w).getTitle() : ((JDialog) w).getTitle())));
    }

    private JLabel label(String start) {
        // First label whose text begins with the prefix; get throws if none matches, failing the
        // test.
        return all(mainUI, JLabel.class).stream().filter(l -> l.getText().startsWith(start)).findFirst().get();
    }

    private boolean splashShows(String text) {
        // Checks every game dialog, showing or not, for a label with exactly this text.
        return find(JDialog.class, d -> all(d, JLabel.class).stream().anyMatch(l -> text.equals(l.getText()))) != null;
    }

    private static JButton button(Container container, String start) {
        return all(container, JButton.class).stream().filter(b -> b.getText().startsWith(start)).findFirst().get();
    }

    // The first window of this game of the given class that passes the check
    private <T extends Window> Window find(Class<T> type, Predicate<T> check) {
        for (Window w : Window.getWindows()) {
            // The type check comes before the cast, so check only sees windows of the asked class.
            if (!before.contains(w) && type.isInstance(w) && check.test(type.cast(w))) {
                return w;
            }
        }
        return null;
    }

    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first: each component is added before the ones inside it, and Swing components are
        // Containers too, so their children are searched as well.
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    private static <T> T until(Supplier<T> found) throws InterruptedException {
        // A 40 second limit for every wait.
        long end = System.currentTimeMillis() + 40000;
        T value;
        // null and Boolean.FALSE both mean not yet, so one loop serves lookups that give null and
        // conditions that give false; any other value, TRUE included, ends the wait.
        while ((value = found.get()) == null || Boolean.FALSE.equals(value)) {
            assertTrue(System.currentTimeMillis() < end, "timed out waiting");
            // Polls every 20 ms.
            Thread.sleep(20);
        }
        return value;
    }
}
