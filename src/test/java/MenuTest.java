/*
 * Drives the one game booted in start through the main menu by keys, waiting after each key for
 * the method the game should wait in next, and returns to the board, waiting in R, before the test
 * ends. The tests share that running game, so whatever one test sets stays for the tests after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// Opens each dialog of the main menu on the running game and closes it with '*'.
public class MenuTest {

    /**
     * Differs from the scores set in highScoresClearAll only in its first entry, so equality shows
     * that the clear took effect.
     */
    static final String NO_SCORES = "SC10SC20SC2B0SC30SC40SC4B0SC5-52SC6-52SC6B0SC7-52SC8-52SC8B0#END";

    @BeforeClass
    public static void start() throws Exception {
        Game.bootPastWelcome();
    }

    /**
     * Reads one pixel of the screen image; the mask drops the alpha byte so it compares with plain
     * RGB values.
     */
    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        M.I.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    @Test
    public void highScoresClearAll() throws Exception {
        M.scores = "SC1120SC20SC2B0SC30SC40SC4B0SC5-52SC6-52SC6B0SC7-52SC8-52SC8B0#END";
        Game.menu(3, "diag4");
        Game.key(Game.RIGHT, "diag4");
        Game.key(Game.FIRE, "ask");
        // Confirming this first answer keeps the scores, as the assertion below checks; only Right
        // and then Fire, on the second question, clears them.
        Game.key(Game.FIRE, "diag4");
        assertTrue(M.scores.startsWith("SC1120"));
        Game.key(Game.FIRE, "ask");
        Game.key(Game.RIGHT, "ask");
        Game.key(Game.FIRE, "diag4");
        Game.key(Game.STAR, "menu0");
        Game.key(Game.STAR, "R");
        assertEquals(NO_SCORES, M.scores);
    }

    @Test
    public void deckChoiceChangesTheBacksOfTheCards() throws Exception {
        String beall = M.beall;
        Game.menu(4, "diag2");
        Game.key(Game.RIGHT, "diag2");
        // Leaving with '*' after moving the choice leaves beall as it was.
        Game.key(Game.STAR, "menu0");
        Game.key(Game.STAR, "R");
        assertEquals(beall, M.beall);
        assertEquals(0x2846aa, pixel(18, 14));
        Game.menu(4, "diag2");
        Game.keys("diag2", Game.RIGHT, Game.DOWN);
        // Fire applies the choice: beall's first two characters become 05 and the sampled card
        // back changes colour.
        Game.key(Game.FIRE, "R");
        assertTrue(M.beall.startsWith("05"));
        assertEquals(0xc8781e, pixel(18, 14));
    }

    @Test
    public void backgroundChoiceChangesTheScreen() throws Exception {
        Game.menu(5, "diag3");
        Game.key(Game.DOWN, "diag3");
        Game.key(Game.STAR, "menu0");
        Game.key(Game.STAR, "R");
        assertEquals(0x006428, pixel(170, 150));
        Game.menu(5, "diag3");
        Game.keys("diag3", Game.RIGHT, Game.RIGHT, Game.DOWN);
        Game.key(Game.FIRE, "R");
        assertEquals("06", M.beall.substring(2, 4));
        assertEquals(0x146464, pixel(170, 150));
    }

    @Test
    public void optionsDrawThreeDealsANewGame() throws Exception {
        Game.menu(6, "diag1");
        while (M.d1 != 3) Game.key(Game.DOWN, "diag1");
        // Changing the draw mode asks first; after Right and Fire the new mode is stored and a
        // fresh deal leaves 24 cards in the stock.
        Game.key(Game.FIRE, "ask");
        Game.key(Game.RIGHT, "ask");
        Game.key(Game.FIRE, "diag1");
        Game.key(Game.STAR, "R");
        assertEquals("01", M.beall.substring(4, 6));
        assertEquals(24, M.pakli1n);
        Game.at(1, 1);
        Game.key(Game.FIRE, "R");
        assertEquals(3, M.pakli2n);
    }

    @Test
    public void newGameDealsAgain() throws Exception {
        // Emptying column 1 first means a later height of 1 can only come from a fresh deal.
        M.savh[0] = 0;
        Game.menu(2, "ask");
        Game.key(Game.RIGHT, "ask");
        Game.key(Game.FIRE, "R");
        assertEquals(1, M.savh[0]);
        assertEquals(24, M.pakli1n);
    }

    // Chooses item n of the Help submenu.
    static void help(int n, String then) throws Exception {
        Game.menu(7, "menu1");
        while (M.c1 != n) Game.key(Game.DOWN, "menu1");
        Game.key(Game.FIRE, then);
    }

    @Test
    public void helpTextOpensAndCloses() throws Exception {
        help(2, "help");
        Game.key(Game.DOWN, null);
        Game.key(Game.STAR, "menu1");
        Game.key(Game.STAR, "menu0");
        Game.key(Game.STAR, "R");
    }

    @Test
    public void aboutOpensAndCloses() throws Exception {
        help(3, "about");
        Game.key(Game.STAR, "menu1");
        Game.key(Game.STAR, "menu0");
        Game.key(Game.STAR, "R");
    }

    @Test
    public void registerWithAWrongCodeStaysUnregistered() throws Exception {
        help(1, "register");
        // The digits and '#' are typed while the game waits in register; Fire then asks, and the
        // second Fire returns to the Help submenu.
        Game.keys("register", '1', '2', '3', '4', '5', '6', '7', '9', Game.HASH, '8');
        Game.key(Game.FIRE, "ask");
        Game.key(Game.FIRE, "menu1");
        Game.key(Game.STAR, "menu0");
        Game.key(Game.STAR, "R");
        assertEquals(0, M.jatek1);
        assertEquals("11111111", M.beall.substring(12));
    }
}
