/*
 * Tests run in name order because b_ uses the game that a_ boots; b_ builds a position, exits
 * through the menu, starts the MIDlet again in the same host and checks what comes back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The first start, then Exit and the next starts in the same host, with the same record stores.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    /**
     * Checks a fresh deal: column i holds i face-down cards under one face-up card, 24 cards wait
     * in the stock, the waste is empty and each card 1 to 52 appears exactly once; seen[0] goes
     * unchecked.
     */
    static void dealt() {
        int[] seen = new int[53];
        for (int i = 0; i < 7; i++) {
            assertEquals(i, M.savl[i]);
            assertEquals(i + 1, M.savh[i]);
            for (int j = 0; j <= i; j++) seen[M.sav[i][j]]++;
        }
        assertEquals(24, M.pakli1n);
        assertEquals(0, M.pakli2n);
        for (int i = 0; i < 24; i++) seen[M.pakli1[i]]++;
        for (int k = 1; k <= 52; k++) assertEquals(1, seen[k]);
    }

    /**
     * Menu item 8 asks; Right then Fire answers, and waitEnd returns once no thread runs M.run.
     */
    static void exit() throws Exception {
        Game.menu(8, "ask");
        Game.key(Game.RIGHT, "ask");
        Game.key(Game.FIRE, null);
        Game.waitEnd();
    }

    @Test
    public void a_firstStartShowsTheWelcomeBoxAndDeals() throws Exception {
        Game.boot();
        Game.waitFor("udvozlo");
        Game.key(Game.FIRE, "R");
        dealt();
    }

    @Test
    public void b_exitSavesAndTheNextStartRestores() throws Exception {
        // Option 12 is switched here and again before the second exit, after which beall character
        // 11 reads '0'.
        Game.option(12, "menu0");
        Game.key(Game.STAR, "R");
        // Standard draw three, after four turns of the waste.
        Game.mode("010100");
        Game.clear();
        Game.stock(52);
        Game.foundation(4, 1, 2);
        Game.foundation(6, 27);
        Game.col(1, 1, 18, 3);
        Game.col(7, 0, 13);
        // Nine Fires on the single stock card make four turns and a last draw, so card 52 ends on
        // the waste with the stock empty.
        Game.keys("R", Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE);
        M.score = 77;
        M.scores = "SC125SC20SC2B0SC330SC40SC4B0SC5-52SC6-52SC6B0SC7-52SC8-52SC8B0#END";
        String beall = M.beall;
        String scores = M.scores;
        exit();
        Game.restart();
        Game.waitFor("R");
        assertEquals(beall, M.beall);
        assertEquals(scores, M.scores);
        assertEquals(77, M.score);
        assertEquals(4, M.pakliforditas);
        assertEquals(0, M.pakli1n);
        assertEquals(1, M.pakli2n);
        assertEquals(52, M.pakli2[0]);
        assertEquals(2, M.felrakotth[0]);
        assertEquals(27, M.felrakott[2][0]);
        assertArrayEquals(new int[] {18, 3}, Game.column(1));
        assertEquals(1, M.savl[0]);
        assertArrayEquals(new int[] {13}, Game.column(7));
        assertEquals(0, M.savh[1]);

        // With "Save game on exit" off the settings and scores come back, the game is dealt anew.
        Game.option(12, "menu0");
        Game.key(Game.STAR, "R");
        exit();
        Game.restart();
        Game.waitFor("R");
        assertEquals('0', M.beall.charAt(11));
        assertEquals(scores, M.scores);
        dealt();
    }
}
