/*
 * Works on player objects and the damage thread directly, with no game window, and each test
 * builds its own player so nothing is shared between them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// The rules the jobs rest on: spending points, losing health and the boss damage every two seconds
class RulesTest {
    @Test
    void spendingLowersAvailablePointsButNotTotalPoints() {
        Actor player = new Actor("Tester", "", 10, 1);
        // 12 earned then 10 spent leaves 2 available while the total stays 12.
        player.addCurPoints(12);
        player.addCurPoints(-10);
        assertEquals(2, player.getCurPoints());
        assertEquals(12, player.getTotalPoints());
    }

    @Test
    void healthNeverGoesBelowZero() {
        Actor player = new Actor("Tester", "", 10, 1);
        // 25 damage against 10 health stops at 0 rather than -15.
        player.addHealth(-25);
        assertEquals(0, player.getHealth());
    }

    @Test
    void damageThreadTakesTheBossDamageAndStopsAtZeroHealth() throws Exception {
        // 3 health against 2 per hit goes 3, 1, then 0 rather than -1, so the thread ends after
        // two hits.
        Actor player = new Actor("Tester", "", 3, 1);
        JLabel playerInfo = new JLabel();
        DamageThread damageThread = new DamageThread(player, playerInfo);
        damageThread.setBossDmg(2);
        damageThread.start();
        // join waits at most 10 seconds; isAlive then shows whether the thread ended by itself.
        damageThread.join(10000);
        assertFalse(damageThread.isAlive());
        assertEquals(0, player.getHealth());
        // The label is updated through the event queue, so an empty task is waited on before
        // reading it.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("Player Health: 0.0 Player Damage: 1.0", playerInfo.getText());
    }
}
