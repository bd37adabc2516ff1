/*
 * Most tests set a mode with Game.mode, which deals anew, empty every pile with Game.clear, lay
 * only the cards they need into the game's arrays, then send keys, waiting after each for the game
 * to wait in R again. The cursor reads as px, the pile from the left, and py, 1 for the top row
 * and 2 plus the card's index down a column. Foundations sit at x 4 to 7 and are stored at index x
 * - 4. One game is booted for all tests, so a mode holds until the next test sets its own.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// Plays the running game by keys, from positions laid out in M's piles. Blocks 1 and 3 of the
// deck are one colour, blocks 2 and 4 the other.
public class PlayTest {

    /**
     * card(2, 9) is 13 + 9 = 22; ranks run 1 to 13 in each block, so the four blocks cover 1 to
     * 52.
     */
    static int card(int block, int rank) {
        return (block - 1) * 13 + rank;
    }

    @BeforeClass
    public static void start() throws Exception {
        Game.bootPastWelcome();
    }

    // Draw one, standard scoring, untimed: a fresh deal, then every pile emptied.
    static void standard() throws Exception {
        // Other tests use 010100 for draw three, 100010 and 010010 for Vegas scoring, 101000 for a
        // mode in which a move up scores nothing, and 100101 for the timed game.
        Game.mode("100100");
        Game.clear();
    }

    /**
     * From the stock, Right passes the empty waste and pile three to reach column 4; in column 2
     * Right lands on the top card, py 5, which is index 3 of four cards.
     */
    @Test
    public void cursorSkipsPileThreeAndTheEmptyWasteAndLandsOnTopCards() throws Exception {
        standard();
        Game.col(2, 2, 1, 2, card(2, 9), card(1, 8));
        Game.col(3, 0, card(2, 5));
        Game.key(Game.RIGHT, "R");
        assertEquals(4, M.px);
        Game.key(Game.LEFT, "R");
        assertEquals(1, M.px);
        Game.keys("R", Game.RIGHT, Game.LEFT, Game.DOWN);
        assertEquals(1, M.px);
        assertEquals(2, M.py);
        Game.key(Game.RIGHT, "R");
        assertEquals(5, M.py);
        Game.keys("R", Game.UP, Game.UP);
        assertEquals(1, M.px);
        assertEquals(1, M.py);
        Game.keys("R", Game.DOWN, Game.RIGHT, Game.RIGHT);
        assertEquals(3, M.px);
        assertEquals(2, M.py);
    }

    @Test
    public void movesAColumnCardAndRefusesAWrongOne() throws Exception {
        standard();
        Game.col(1, 0, card(1, 8));
        Game.col(2, 0, card(2, 9));
        Game.col(3, 0, card(3, 9));
        Game.at(1, 2);
        // The block 1 eight goes on the block 2 nine, other colour and one rank lower; the second
        // try carries the same eight to the block 3 nine, the same colour as block 1, and is
        // refused.
        Game.keys("R", Game.FIRE, Game.RIGHT, Game.FIRE);
        assertArrayEquals(new int[] {card(2, 9), card(1, 8)}, Game.column(2));
        assertEquals(0, M.savh[0]);
        Game.keys("R", Game.FIRE, Game.RIGHT, Game.FIRE);
        assertArrayEquals(new int[] {card(2, 9), card(1, 8)}, Game.column(2));
        assertArrayEquals(new int[] {card(3, 9)}, Game.column(3));
        // kivx is back at -1, as after a slow second Fire, and hanyhuzas stays at 1 after the
        // refused try.
        assertEquals(-1, M.kivx);
        assertEquals(1, M.hanyhuzas);
    }

    @Test
    public void movesARun() throws Exception {
        standard();
        Game.col(1, 1, card(4, 1), card(2, 9), card(1, 8), card(4, 7));
        Game.col(2, 0, card(3, 10));
        // py 3 is the nine, index 1 above the face-down card, so the nine, eight and seven move
        // together onto the ten.
        Game.at(1, 3);
        Game.keys("R", Game.FIRE, Game.RIGHT, Game.FIRE);
        assertArrayEquals(new int[] {card(3, 10), card(2, 9), card(1, 8), card(4, 7)}, Game.column(2));
        assertArrayEquals(new int[] {card(4, 1)}, Game.column(1));
        // The card left uncovered stays face down; turning it takes its own Fire, as
        // turnsAFaceDownCard shows.
        assertEquals(1, M.savl[0]);
    }

    @Test
    public void movesTheWasteTopToAColumn() throws Exception {
        standard();
        Game.waste(card(1, 5), card(2, 9));
        Game.col(2, 0, card(1, 10));
        // (2, 1) is the waste; its top is the last card laid, the block 2 nine, which goes on the
        // block 1 ten and scores 5.
        Game.at(2, 1);
        Game.keys("R", Game.FIRE, Game.DOWN, Game.FIRE);
        assertArrayEquals(new int[] {card(1, 10), card(2, 9)}, Game.column(2));
        assertEquals(1, M.pakli2n);
        assertEquals(5, M.score);
    }

    @Test
    public void movesACardToAFoundationAndBack() throws Exception {
        standard();
        Game.col(4, 0, card(3, 1));
        Game.col(5, 0, card(2, 2));
        Game.at(4, 2);
        // Up from column 4 reaches foundation 4, which takes the ace; the way back picks it there,
        // goes Right and Down to column 5 and lays it on the block 2 two.
        Game.keys("R", Game.FIRE, Game.UP, Game.FIRE);
        assertEquals(1, M.felrakotth[0]);
        assertEquals(0, M.savh[3]);
        Game.keys("R", Game.FIRE, Game.RIGHT, Game.DOWN, Game.FIRE);
        assertEquals(0, M.felrakotth[0]);
        assertArrayEquals(new int[] {card(2, 2), card(3, 1)}, Game.column(5));
        // A two goes on an empty foundation no more than a queen goes on an empty column.
        Game.col(6, 0, card(1, 2));
        Game.col(7, 0, card(1, 12));
        // Right to column 6, pick the two, Up onto the empty foundation 6; then Right and Down to
        // column 7, pick the queen, and three Lefts to the emptied column 4.
        Game.keys("R", Game.RIGHT, Game.FIRE, Game.UP, Game.FIRE, Game.RIGHT, Game.DOWN, Game.FIRE, Game.LEFT, Game.LEFT, Game.LEFT, Game.FIRE);
        assertEquals(0, M.felrakotth[2]);
        assertEquals(1, M.savh[5]);
        assertEquals(1, M.savh[6]);
    }

    @Test
    public void emptyColumnTakesOnlyAKingWhateverItsPileHolds() throws Exception {
        standard();
        // Foundation 4, above column 4, holds the ace to six of block 1, yet column 4 still
        // refuses the five and takes the king.
        Game.foundation(4, 1, 2, 3, 4, 5, 6);
        Game.col(1, 0, card(2, 5));
        Game.col(5, 0, card(2, 13));
        Game.at(1, 2);
        Game.keys("R", Game.FIRE, Game.RIGHT, Game.RIGHT, Game.RIGHT, Game.FIRE);
        assertEquals(0, M.savh[3]);
        assertArrayEquals(new int[] {card(2, 5)}, Game.column(1));
        Game.keys("R", Game.RIGHT, Game.FIRE, Game.LEFT, Game.FIRE);
        assertArrayEquals(new int[] {card(2, 13)}, Game.column(4));
        assertEquals(0, M.savh[4]);
    }

    @Test
    public void secondQuickFireSendsACardUpAndASlowOneOnlyDrops() throws Exception {
        standard();
        Game.foundation(5, card(2, 1));
        Game.col(1, 0, card(4, 1), card(2, 2));
        Game.at(1, 3);
        Game.key(Game.FIRE, "R");
        // With 600 ms between them the second Fire only drops the card back.
        Thread.sleep(600);
        Game.key(Game.FIRE, "R");
        assertEquals(-1, M.kivx);
        assertEquals(2, M.savh[0]);
        // Two quick Fires send the block 2 two onto its ace on foundation 5, leaving the cursor on
        // the ace at py 2; the next pair sends that block 4 ace to the empty foundation 4, so a
        // card goes to whichever foundation takes it.
        Game.keys("R", Game.FIRE, Game.FIRE);
        assertEquals(2, M.felrakotth[1]);
        assertEquals(2, M.py);
        Game.keys("R", Game.FIRE, Game.FIRE);
        assertEquals(1, M.felrakotth[0]);
        assertEquals(0, M.savh[0]);
    }

    @Test
    public void turnsAFaceDownCard() throws Exception {
        standard();
        Game.col(3, 2, card(1, 4), card(2, 6));
        Game.at(3, 3);
        // Fire on a face-down top card turns it, lowering savl by one and scoring 5.
        Game.key(Game.FIRE, "R");
        assertEquals(1, M.savl[2]);
        assertEquals(5, M.score);
        Game.key(Game.UP, "R");
        assertEquals(1, M.py);
    }

    @Test
    public void drawsOneAndTurnsTheWasteBack() throws Exception {
        standard();
        Game.stock(1, 2, 3);
        // Each Fire moves the last entry of pakli1 to the waste, so 1, 2, 3 in the stock reads 3,
        // 2, 1 in the waste.
        Game.keys("R", Game.FIRE, Game.FIRE, Game.FIRE);
        assertEquals(0, M.pakli1n);
        assertArrayEquals(new int[] {3, 2, 1}, java.util.Arrays.copyOf(M.pakli2, 3));
        M.score = 150;
        // With the stock empty Fire turns the waste back in its first order, costing 100 in this
        // mode: 150 falls to 50.
        Game.key(Game.FIRE, "R");
        assertEquals(3, M.pakli1n);
        assertEquals(0, M.pakli2n);
        assertArrayEquals(new int[] {1, 2, 3}, java.util.Arrays.copyOf(M.pakli1, 3));
        assertEquals(50, M.score);
    }

    @Test
    public void drawsThreeAndCostsFromTheFourthTurn() throws Exception {
        Game.mode("010100");
        Game.clear();
        Game.stock(1, 2, 3, 4);
        // Four cards, draw three: the first Fire shows 3, the second the last 1, the third turns
        // them back. Each later turn takes three Fires, so nine Fires make turns 2, 3 and 4, and
        // only the fourth costs: 50 - 20 = 30.
        Game.key(Game.FIRE, "R");
        assertEquals(3, M.pakli2n);
        assertEquals(2, M.pakli2elt);
        Game.key(Game.FIRE, "R");
        assertEquals(4, M.pakli2n);
        assertEquals(0, M.pakli2elt);
        Game.key(Game.FIRE, "R");
        assertEquals(4, M.pakli1n);
        assertEquals(1, M.pakliforditas);
        M.score = 50;
        Game.keys("R", Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE);
        assertEquals(4, M.pakliforditas);
        assertEquals(30, M.score);
    }

    @Test
    public void vegasLimitsTheTurnsOfTheWaste() throws Exception {
        Game.mode("100010");
        Game.clear();
        // Draw one Vegas allows no turn of the waste: the second Fire leaves the card on it. In
        // draw three Vegas six Fires would alternate draw and turn, yet the card ends on the waste
        // and paklitilt is 1.
        Game.stock(7);
        Game.keys("R", Game.FIRE, Game.FIRE);
        assertEquals(0, M.pakli1n);
        assertEquals(1, M.pakli2n);
        Game.mode("010010");
        Game.clear();
        Game.stock(7);
        Game.keys("R", Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE);
        assertEquals(0, M.pakli1n);
        assertEquals(1, M.pakli2n);
        assertEquals(1, M.paklitilt);
    }

    @Test
    public void scoresAMoveUpByStandardAndVegasRules() throws Exception {
        standard();
        Game.col(4, 0, card(1, 1));
        Game.at(4, 2);
        Game.keys("R", Game.FIRE, Game.FIRE);
        assertEquals(10, M.score);
        Game.mode("100010");
        Game.clear();
        Game.col(4, 0, card(1, 1));
        Game.at(4, 2);
        Game.keys("R", Game.FIRE, Game.FIRE);
        assertEquals(-47, M.score);
        // With flags 101000 the ace still goes up, but the score does not move.
        Game.mode("101000");
        Game.clear();
        Game.col(4, 0, card(1, 1));
        Game.at(4, 2);
        int before = M.score;
        Game.keys("R", Game.FIRE, Game.FIRE);
        assertEquals(1, M.felrakotth[0]);
        assertEquals(before, M.score);
    }

    // Chooses item n of the Aid menu ('#').
    static void aid(int n, String then) throws Exception {
        // Down is pressed until c2 equals n, then Fire chooses that line.
        Game.key(Game.HASH, "menu2");
        while (M.c2 != n) Game.key(Game.DOWN, "menu2");
        Game.key(Game.FIRE, then);
    }

    @Test
    public void undoFromTheAidMenuTakesTheMoveBack() throws Exception {
        standard();
        Game.col(1, 0, card(1, 8));
        Game.col(2, 0, card(2, 9));
        Game.at(1, 2);
        Game.keys("R", Game.FIRE, Game.RIGHT, Game.FIRE);
        aid(1, "R");
        assertArrayEquals(new int[] {card(1, 8)}, Game.column(1));
        assertArrayEquals(new int[] {card(2, 9)}, Game.column(2));
        assertEquals("", M.undo);
        assertEquals(0, M.score);
    }

    @Test
    public void undoAfterFourTurnsOfTheWaste() throws Exception {
        Game.mode("010100");
        Game.clear();
        Game.stock(card(4, 13));
        Game.foundation(4, card(1, 1), card(1, 2));
        Game.foundation(6, card(3, 1));
        Game.col(1, 1, card(2, 5), card(1, 3));
        // With a single stock card each pair of Fires draws it and turns it back, so eight Fires
        // make four turns.
        Game.keys("R", Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE, Game.FIRE);
        assertEquals(4, M.pakliforditas);
        Game.at(1, 3);
        Game.keys("R", Game.FIRE, Game.FIRE);
        assertEquals(3, M.felrakotth[0]);
        aid(1, "R");
        assertEquals(2, M.felrakotth[0]);
        assertEquals(1, M.felrakotth[2]);
        assertEquals(card(3, 1), M.felrakott[2][0]);
        assertArrayEquals(new int[] {card(2, 5), card(1, 3)}, Game.column(1));
        assertEquals(1, M.savl[0]);
        // Undo takes back only the move up: foundation 6 keeps its ace, the face-down card in
        // column 1 stays face down and the turn count stays at 4.
        assertEquals(4, M.pakliforditas);
    }

    @Test
    public void putsAllSuitableUpFromTheAidMenu() throws Exception {
        standard();
        Game.col(1, 0, card(2, 2));
        Game.col(2, 0, card(2, 9), card(2, 1));
        Game.waste(card(2, 3));
        Game.col(3, 0, card(1, 5));
        // Aid item 2 finds the block 2 ace in column 2, the two in column 1 and the three on the
        // waste, and puts all three on foundation 4 at 10 points each: 30. The block 1 five stays,
        // since no lower card of its block lies up.
        aid(2, "R");
        assertEquals(3, M.felrakotth[0]);
        assertEquals(0, M.pakli2n);
        assertArrayEquals(new int[] {card(2, 9)}, Game.column(2));
        assertArrayEquals(new int[] {card(1, 5)}, Game.column(3));
        assertEquals(30, M.score);
    }

    @Test
    public void instantWinShowEndsOnStarThenDealsAgainAndRecordsTheScore() throws Exception {
        standard();
        Game.col(1, 1, card(1, 4));
        Game.at(1, 2);
        // This Fire turns the one face-down card, scoring the 5 that the win later records.
        Game.key(Game.FIRE, "R");
        // The first pick of the random numbers chooses the third winning show.
        M.RNG = new java.util.Random(1) {
            int n;

            public int nextInt() {
                return n++ == 0 ? 2 : super.nextInt();
            }
        };
        // The keys '*', '#', '2' here and '6' below type the service code *#26.
        Game.keys("R", Game.STAR, Game.HASH, '2');
        // '*' goes down while '6' is still held, so the show meets it at its start.
        M.T.keyPressed('6');
        Thread.sleep(30);
        M.T.keyPressed(Game.STAR);
        M.T.keyReleased('6');
        M.T.keyReleased(Game.STAR);
        Game.waitFor("ask");
        assertEquals(51, M.felrakotth[0] + M.felrakotth[1] + M.felrakotth[2] + M.felrakotth[3]);
        Game.key(Game.FIRE, "R");
        // The recorded first entry carries the 5 scored by the turn; the new deal lays 1 + 2 + ...
        // + 7 = 28 cards in the columns.
        assertTrue(M.scores, M.scores.startsWith("SC15SC2"));
        assertEquals(0, M.felrakotth[0] + M.felrakotth[1] + M.felrakotth[2] + M.felrakotth[3]);
        assertEquals(28, M.savh[0] + M.savh[1] + M.savh[2] + M.savh[3] + M.savh[4] + M.savh[5] + M.savh[6]);
        assertEquals(0, M.score);
    }

    @Test
    public void movingLimitStopsTheMovesOfTheUnregisteredGame() throws Exception {
        standard();
        Game.col(1, 0, card(1, 8));
        Game.col(2, 0, card(2, 9));
        // After *#24 the next move opens the question; Fire on it goes to register, and '*'
        // returns to the board with both cards in place.
        Game.code("24");
        Game.waitFor("R");
        Game.at(1, 2);
        Game.key(Game.FIRE, "R");
        Game.key(Game.RIGHT, "R");
        Game.key(Game.FIRE, "ask");
        Game.key(Game.FIRE, "register");
        Game.key(Game.STAR, "R");
        assertEquals(1, M.savh[0]);
        assertEquals(1, M.savh[1]);
        assertEquals(0, M.jatek1);
    }

    @Test
    public void timedGameClockStartsWithTheFirstFire() throws Exception {
        Game.mode("100101");
        // The clock stays at 0 for 1.2 s before any Fire; 2.2 s after the Fire it reads 2 to 4, a
        // range that leaves room for the key waits.
        Thread.sleep(1200);
        assertEquals(0, M.idop);
        Game.key(Game.FIRE, "R");
        Thread.sleep(2200);
        assertTrue(String.valueOf(M.idop), M.idop >= 2 && M.idop <= 4);
        assertEquals(M.idop, M.idopold);
    }

    @Test
    public void serviceMenuOpensAfterTwoSecondsAndStar20Unregisters() throws Exception {
        // A tail other than 11111111 lets the reset by *#20 show.
        M.beall = M.beall.substring(0, 12) + "12345678";
        Game.keys("R", Game.STAR, Game.HASH);
        // After 2.3 s with no key csillagidozitoindit has reached 2, and the digits 2 and 0 that
        // follow reset beall's tail, ssor and jatek1.
        Thread.sleep(2300);
        assertEquals(2, M.csillagidozitoindit);
        Game.key('2', "R");
        Game.key('0', "R");
        assertEquals("11111111", M.beall.substring(12));
        assertEquals("    ", M.ssor);
        assertEquals(0, M.jatek1);
    }

    @Test
    public void soundsPlayOnlyWhenTheyAreOn() throws Exception {
        standard();
        Game.stock(1, 2);
        // starts is SilentMixer's count of clip starts, so a draw with sound on adds one.
        int starts = SilentMixer.starts;
        Game.key(Game.FIRE, "R");
        assertEquals(starts + 1, SilentMixer.starts);
        // Option 11 switches sound: beall character 10 becomes '0' and the next draw adds no
        // start; the second switch at the end restores it for the tests that follow.
        Game.option(11, "menu0");
        Game.key(Game.STAR, "R");
        assertEquals('0', M.beall.charAt(10));
        starts = SilentMixer.starts;
        Game.at(1, 1);
        Game.key(Game.FIRE, "R");
        assertEquals(2, M.pakli2n);
        assertEquals(starts, SilentMixer.starts);
        Game.option(11, "menu0");
        Game.key(Game.STAR, "R");
    }
}
