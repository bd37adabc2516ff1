/*
 * Runs a seven-column solitaire game on a full-screen canvas. R deals a new game or restores a
 * saved one, then loops: it draws the table into the off-screen image I, waits in watchkey for a
 * key, and applies cursor moves, stock draws (pakliszed) and card moves (atrak). All state sits in
 * static fields that every method shares: the columns in sav, savl and savh, the stock and waste
 * in pakli1 and pakli2, and the foundations in felrakott and felrakotth, with each card coded 1 to
 * 52 and 0 for none. The settings string beall holds the deck, background, draw, scoring, timer,
 * sound and save flags plus a registration code; the menus and dialogs rewrite it and signal R
 * through kilep and ujjatek. Each dialog saves the screen, draws a translucent box, polls watchkey
 * and paints the saved screen back, while ment and olvas store the game, undo data and scores as
 * tagged digit strings.
 */
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class M
        extends GameCanvas
        implements Runnable {

    /**
     * Random source for dealing in egylapkihuz and for the win animations. It is created in
     * fillvar, so fillvar must run before the first deal.
     */
    public static Random RNG;

    /**
     * Off-screen image that every drawing goes to. paint only copies it to the display, so drawing
     * through G shows up only after repaint and serviceRepaints.
     */
    public static Image I;
    /**
     * The canvas itself. It must be set before R runs, because R reads the screen size from it and
     * every key test goes through its getGameAction.
     */
    public static M T;
    /**
     * Graphics of I. Its current font is shared by all text measuring, so each method that
     * switches to bold sets the plain font again afterwards, or later widths and centring would
     * change.
     */
    public static Graphics G;
    /**
     * Last pressed key code. It is kept after release, and the win animations read and clear it so
     * that any press stops them.
     */
    public static int KC;
    /**
     * Key held right now, 0 once released. watchkey copies it into key, and
     * waitingfornothingpressed waits for it to drop to 0.
     */
    public static int KP;
    /**
     * One-element counter used by the array-initialising loops in help, diag1 and the menus.
     */
    public static int[] IC;
    /**
     * Marks the 52 cards as still undealt (1) or dealt (0) during kioszt; kpaklin keeps the number
     * of 1s.
     */
    public static int[] kpakli;
/*0 uresseg
1 tele */
    public static int[][] felrakott;
    /**
     * Time of the last new key press. watchkey holds back a repeated key until 250 ms after it.
     */
    public static int billidozito;
    /**
     * Settings as the dialogs use them: characters 0-1 are the deck number, 2-3 the background
     * number, 4 draw one, 5 draw three, 6 no scoring, 7 standard, 8 Vegas, 9 timed game, 10 sounds
     * and 11 save on exit, each '0' or '1'. Characters 12-19 hold the registration code.
     */
    public static String beall;
    /**
     * Start time of the 2000 ms wait that opens the service menu after "*#" has been typed.
     */
    public static int csillagidozito;
    /**
     * c0, c1 and c2 are the highlighted rows of menu0, menu1 and menu2. They are static, so each
     * menu reopens on the row last used.
     */
    public static int c0;
    public static int c1;
    public static int c2;
    /**
     * Service-menu timer state: 0 idle, 1 counting since "*#" was typed, 2 when the menu has
     * already been shown for this "*#".
     */
    public static int csillagidozitoindit;
    /**
     * Time of the FIRE that selected a card. A second FIRE on the same card within 500 ms counts
     * as a double press and sends the card to a foundation.
     */
    public static int duplakattidozito;
    /**
     * Highlighted line of the Options dialog, 1-based. It starts at 2, the first selectable line,
     * and is kept between visits.
     */
    public static int d1;
    /**
     * Set to 1 by the first FIRE of a game and cleared by kioszt. The game clock counts only while
     * it is 1, so time starts at the first action, not at the deal.
     */
    public static int elkezdtuk;
    /**
     * Card count of each foundation, with index 0 for pile 4. The top card is
     * felrakott[i][felrakotth[i] - 1], and 13 means the pile is full.
     */
    public static int[] felrakotth;
    /**
     * Result of the last atrak: 0 moved, -1 refused. R presets it to -1 so that the double-press
     * loop keeps trying foundations until one accepts.
     */
    public static int hiba;
    /**
     * folyx, folysz, folymost and folyy are the progress bar's left edge, inner width, last drawn
     * fill width and top edge, set by messagebe for messagefoly.
     */
    public static int folyx;
    public static int folysz;
    public static int folymost;
    public static int folyy;
    /**
     * Copy of the whole background taken by hatter. megjelenit repaints the strip behind a pile
     * from it before redrawing that pile.
     */
    public static Image hatterall;
    /**
     * Successful moves in this game, counted by atrak and reset on each deal. Without
     * registration, moves stop at 50.
     */
    public static int hanyhuzas;
    /**
     * Request from the menus to R: 1 save and quit, 2 background changed, 3 undo done, 4 deck
     * changed, 5 put all suitable cards up. R resets it to 0 on each pass.
     */
    public static int kilep;
    /**
     * Key read by the last watchkey, 0 if none. Dialogs clear it before returning so that the
     * closing key is not acted on a second time.
     */
    public static int key;
    /**
     * Bottom status strip without any text, made by idotabla. idomutat draws it before each update
     * so that old numbers disappear.
     */
    public static Image idoimage;
    /**
     * Card sprite sheet. Faces sit in rows of 11 with a 15 by 20 pixel pitch, and backs sit in the
     * row starting at y 101.
     */
    public static Image kartyak;
    /**
     * Elapsed seconds of a timed game. idopold is the value last drawn, and -1 forces a redraw.
     */
    public static int idop;
    public static int idopold;
    /**
     * 1 when the stored registration code matches the device code, else 0. A value of 0 limits
     * each game to 50 moves.
     */
    public static int jatek1;
    /**
     * Key seen on the previous watchkey pass, 0 after release. It tells a new press from a held
     * one.
     */
    public static int keyold;
    /**
     * Screen pixels under the selection highlight, drawn back by kijelollevesz.
     */
    public static Image kijelolalatt;
    /**
     * Column and row of the selected card, or -1 for both when nothing is selected.
     */
    public static int kivx;
    public static int kivy;
    public static int kpaklin;
    /**
     * Cards of the seven columns, bottom card first. 19 slots hold the six face-down cards of
     * column 7 plus a full run of 13.
     */
    public static int[][] sav;
    /**
     * Stock cards. The top is pakli1[pakli1n - 1], and draws take from the end.
     */
    public static int[] pakli1;
    public static int melyik;
    public static int marvolt;
    /**
     * Pixel position of a card, written by kartyahelye and read straight after it by the cursor,
     * selection and pile drawing.
     */
    public static int kx;
    public static Image kurzoralatt;
    public static int ky;
    /**
     * Screen size read in R. All layout is computed from maxx and maxy.
     */
    public static int maxx;
    public static int maxy;
    /**
     * Set to 1 once all four foundations are full, and cleared by kioszt and olvas.
     */
    public static int megnyertuk;
    /**
     * Screen saved when a dialog opens and drawn back when it closes. The animations also erase
     * moving cards with it.
     */
    public static Image messageimage;
    /**
     * Empty inside of the progress bar, drawn over the coloured fill by messagefoly.
     */
    public static Image messagefolyimage;
    /**
     * Waste cards. The top is pakli2[pakli2n - 1].
     */
    public static int[] pakli2;
    public static int pakli1n;
    /**
     * Cursor column, 1 to 7. On the top row, 1 is the stock, 2 the waste and 4 to 7 the
     * foundations.
     */
    public static int px;
    public static int pakli2n;
    /**
     * How many cards under the waste top are shown fanned beside it, 0 to 2. A draw of three sets
     * it, and each card played from the waste lowers it.
     */
    public static int pakli2elt;
    /**
     * Number of stock recycles in this game. Standard draw-three scoring charges from the fourth
     * recycle on.
     */
    public static int pakliforditas;
    /**
     * Recycle control: a recycle is allowed only while this is below 1. Vegas draw one starts at 1
     * (no recycle), and Vegas draw three starts at -1, which gives two.
     */
    public static int paklitilt;
    /**
     * Cursor row: 1 is the top row, k+1 is the k-th card of the column, and savh+1 is the column's
     * top card. An empty column uses row 2.
     */
    public static int py;
    /**
     * Vertical offset of each column card from the first one, set by megjelenit. A card sits 2
     * pixels below a face-down card and 8 below a face-up one.
     */
    public static int[][] savy;
    /**
     * Face-down cards per column. Cards with a 1-based index above savl are face up.
     */
    public static int[] savl;
    /**
     * Card count per column. The top card is sav[i][savh[i] - 1].
     */
    public static int[] savh;
    /**
     * Left edge of each column and of the top-row pile above it, set in fillvar.
     */
    public static int[] savx;
    /**
     * Shared counter that megjelenit, hang and the move loops all write, so no caller may keep a
     * value in it across those calls.
     */
    public static int t;
    /**
     * Last four typed characters, oldest first. watchkey shifts keys in and R looks for "*#"
     * codes.
     */
    public static String ssor;
    /**
     * Wall-clock second at the last clock tick, so idop grows once per change of second.
     */
    public static int secondold;
    /**
     * High scores as tags SC1 to SC8, each followed by its value, plus SC2B, SC4B, SC6B and SC8B
     * holding the time of the timed modes, ending with #END. Each value runs up to the next tag.
     */
    public static String scores; // read all
                                 // high
                                 // scores
    public static int score;
    /**
     * Score last drawn, with -1 to force a redraw.
     */
    public static int scoreold;
    public static int tt;
    public static int t2;
    public static int t3;
    /**
     * Set to 1 when a new game is wanted. R deals on its next pass, and kioszt clears it.
     */
    public static int ujjatek;
    /**
     * Undo snapshot written by elrakundohoz, empty when there is nothing to undo.
     */
    public static String undo;
    public static int volthiba;
    /**
     * Top-left of the cursor frame. kurzorlevesz draws the saved pixels back here.
     */
    public static int xx;
    public static int yy;
    /**
     * Top-left of the selection highlight, used by kijelollevesz.
     */
    public static int xx2;
    public static int yy2;

    /**
     * Passing false leaves key events on, so keyPressed and keyReleased keep KC and KP up to date.
     */
    public M() {

        super(false);
        setFullScreenMode(true);

    }

    public void paint(Graphics g) {
        g.drawImage(I, 0, 0, g.TOP | g.LEFT);
    }

    /**
     * R returns only after Exit. An exception thrown from it is caught here, and run then ends.
     */
    public void run() {
        try {
            R();
        } catch (Exception x) {
        }
    }

    // The game loop: sets up the screen and the state, then plays until Exit.
    public static void R()
            throws Exception {
        // f is olvas's result, v1 the game action of the key, kod the service code, and rajzol is
        // non-zero when the whole table must be redrawn.
        int f = 0;
        int v1 = 0;
        int kod = 0;
        int rajzol = 0;

        // The buffer is sized to the full screen. Every drawing coordinate below is based on maxx
        // and maxy.
        maxx = T.getWidth();
        maxy = T.getHeight();
        I = Image.createImage(maxx, maxy);
        G = I.getGraphics();
        G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        // Sizes: 52 deal flags, 24 stock and waste slots, 7 columns of 19 and 4 foundations of 13.
        IC = new int[1];
        kpakli = new int[52];
        pakli1 = new int[24];
        pakli2 = new int[24];
        sav = new int[7][19];
        savy = new int[7][19];
        savl = new int[7];
        savh = new int[7];
        savx = new int[7];
        felrakott = new int[4][13];
        felrakotth = new int[4];
        // fillvar sets defaults and loads the card sheet first, so that olvas can replace beall,
        // undo and scores with saved values.
        fillvar();
        f = olvas();
        // olvas restored the game only when settings were found and "Save game on exit" is on.
        if (f == 0 & S.gc(beall, 11) == '1') {
            // The restored game is drawn by the first loop pass instead of dealing.
            rajzol = -1;
        } else {
            // A fresh deal. ujjatekkezd draws the table itself, so rajzol stays 0.
            ujjatekkezd();
        }
        // f is non-zero only when no saved settings were found, which is taken as the first start.
        if (f != 0) {
            udvozlo();
        }
        // Characters 12-19 of beall hold the code entered in the Register dialog, checked against
        // the device code on each start.
        jatek1 = kodell(kodszed(), beall.substring(12, 20));
        while (true) {
            // Full redraw: background, stock, waste, foundations and all columns, then the status
            // strip when scoring or timing is on.
            if (rajzol != 0) {
                hatter();
                megjelenit(1, 1);
                megjelenit(2, 1);
                for (t3 = 4; t3 <= 7; t3++) {
                    megjelenit(t3, 1);
                }
                for (t3 = 1; t3 <= 7; t3++) {
                    megjelenit(t3, 2);
                }
                if (beall.substring(7, 10).compareTo("000") != 0) {
                    idotabla();
                }
                // The redraw wiped any highlight, so the selection is dropped as well.
                kivx = -1;
                kivy = -1;
                rajzol = 0;
            }
            // A foundation holds at most 13 cards, so four full ones mean all 52 cards are up.
            if (felrakotth[0] == 13 & felrakotth[1] == 13 & felrakotth[2] == 13 & felrakotth[3] == 13) {
                megnyertuk = 1;
                elkezdtuk = 0;
                // Picks one of the three win animations at random. Masking the sign bit keeps the
                // remainder between 0 and 2.
                v1 = (RNG.nextInt() & Integer.MAX_VALUE) % 3;
                if (v1 == 0) show1(1);
                if (v1 == 1) show1(2);
                if (v1 == 2) show3();
                // The score is recorded before ujjatekkezd resets it for the next game.
                registerscores();
                ujjatekkezd();
            }
            // Row 1 has no pile 3, and pile 2 only while the waste holds a card. In a column the
            // cursor stays on a face-up card or the top card.
            if (py == 1 & px == 3) px = 2;
            if (py == 1 & px == 2 & pakli2n == 0) px = 1;
            if (py > 1 & (py > savh[px - 1] + 1 | py <= savl[px - 1] + 1)) {
                // Example: a column with 3 face-down and 2 face-up cards has savl 3 and savh 5. A
                // cursor on row 4 points at a face-down card, so it moves to 6, the top card.
                py = Math.max(savh[px - 1] + 1, 2);
            }

            // The cursor frame is shown only while waiting for a key and is taken off straight
            // after, so the buffer holds the table without it while moves are drawn.
            kurzorkirak();
            T.repaint();
            T.serviceRepaints();
            // Waits for a key while keeping the clock running, and lets the service menu open.
            watchkey(1, 1);
            kurzorlevesz();

            // Service codes *#20 to *#26.
            kod = -1;
            // A code is complete when the first three buffered characters are "*#2". The fourth
            // picks the action, and any other character gives -1.
            if (ssor.substring(0, 3).compareTo("*#2") == 0) {
                kod = "0123456".indexOf(S.gc(ssor, 3));
            }
            if (kod >= 0) {
                // The buffer is cleared so the same code cannot fire again on the next pass.
                ssor = new String("    ");
            }
            if (kod == 0) {
                jatek1 = 0;
                // Code 0 drops the registration and writes the default code back.
                beall = new String(beall.substring(0, 12) + "11111111");
            }
            if (kod == 1 | kod == 2 | kod == 3 | kod == 6) {
                // Codes 1, 2, 3 and 6 fill the foundations and draw them. For 6 no deal follows,
                // so the full-foundation check on the next pass ends the game as a win.
                showfeltolt();
                for (t3 = 4; t3 <= 7; t3++) {
                    megjelenit(t3, 1);
                }
            }
            if (kod == 1) show1(1);
            if (kod == 2) show1(2);
            if (kod == 3) show3();
            // Code 4 sets the move count to the unregistered limit.
            if (kod == 4) hanyhuzas = 50;
            if (kod == 1 | kod == 2 | kod == 3 | kod == 5) {
                ujjatekkezd();
            }

            // Game action of the key, or 0 when there is none. getGameAction is only asked about a
            // non-zero key.
            v1 = key != 0 ? T.getGameAction(key) : 0;
            // # opens the Undo menu centred on the screen.
            if (key == KEY_POUND) {
                kilep = 0;
                menu2(-1000, -1000);
            }
            // The left soft key (-6) or 1 opens the main menu. Its choices come back through kilep
            // and ujjatek and are handled just below.
            if (key == -6 | key == KEY_NUM1) {
                menu0();
            }
            if (ujjatek == 1) {
                ujjatekkezd();
            }
            // Exit saves first. kilep 1 comes only from the main menu's confirmed Exit.
            if (kilep == 1) {
                ment();
                FW.fw.notifyDestroyed();
                return;
            }
            if (kilep == 2 | kilep == 3 | kilep == 4) {
                rajzol = -1;
            }
            // Put all suitable up counts as moves, so it is also blocked at the limit without
            // registration.
            if (kilep == 5 & jatek1 == 0 & hanyhuzas >= 50) {
                ask("BcMoving limit reached.", " cPlease register", " cthe software!", "OK", "", "");
                register();
            } else if (kilep == 5) {
                mindentfelrak();
            }
            // Each request is handled once.
            kilep = 0;

            // Moving sideways among the columns puts the cursor on the new column's top card.
            if (v1 == LEFT & px > 1) {
                px--;
                if (py > 1) py = Math.max(savh[px - 1] + 1, 2);
            }
            if (v1 == RIGHT & px < 7) {
                px++;
                // Moving right on the top row skips an empty waste and the unused slot 3.
                if (py == 1 & px == 2 & pakli2n == 0) px = 3;
                if (py == 1 & px == 3) px = 4;
                if (py > 1) py = Math.max(savh[px - 1] + 1, 2);
            }
            if (v1 == UP & py > 1) {
                // Up inside the face-up run steps one card. From the first face-up card it jumps
                // to the top row.
                if (py > savl[px - 1] + 2) {
                    py--;
                } else {
                    py = 1;
                }
            }
            if (v1 == DOWN) {
                // Down from the top row lands on the column's top card. Within a column it stops
                // at the top card.
                if (py == 1) {
                    py = Math.max(savh[px - 1] + 1, 2);
                } else if (py < savh[px - 1] + 1) {
                    py++;
                }
            }
            if (v1 == FIRE) {
                // The game clock starts with the first FIRE.
                elkezdtuk = 1;
                // FIRE on the stock draws or recycles, dropping any selection first so that its
                // highlight does not stay on screen.
                if (px == 1 & py == 1) {
                    if (kivx != -1) kijelollevesz();
                    kivx = -1;
                    kivy = -1;
                    pakliszed();
                    megjelenit(1, 1);
                    megjelenit(2, 1);
                } else if (kivx == -1) {
                    // A column holding only face-down cards, with the cursor on its top card: that
                    // card is turned over.
                    if (savl[px - 1] == savh[px - 1] & savh[px - 1] > 0 & py == savh[px - 1] + 1) {
                        savfelfordit(px);
                        megjelenit(px, 2);
                    } else if ((py == 1 & kartya(px, 1) != 0) | (py > savl[px - 1] + 1 & py <= savh[px - 1] + 1)) {
                        // Otherwise a waste or foundation top card, or any face-up column card,
                        // becomes selected. A run from it up to the column's top moves together.
                        kivx = px;
                        kivy = py;
                        kijelolkirak();
                        // Kept as int like the other time stamps, because letelt compares int
                        // values.
                        duplakattidozito = (int) System.currentTimeMillis();
                    }
                } else {
                    // With a card selected, any FIRE removes the highlight first. hiba -1 lets the
                    // foundation loop start.
                    kijelollevesz();
                    hiba = -1;
                    if (px == kivx & py == kivy & letelt(duplakattidozito, 500) != 0) {
                        // A slow second FIRE on the same card only drops the selection.
                    } else if (jatek1 == 0 & hanyhuzas >= 50) {
                        ask("BcMoving limit reached.", " cPlease register", " cthe software!", "OK", "", "");
                        register();
                    } else if (px == kivx & py == kivy) {
                        // A quick second FIRE on the same card tries foundations 4 to 7 in order
                        // and stops at the first one that accepts.
                        for (t3 = 4; t3 <= 7 & hiba != 0; t3++) {
                            hiba = atrak(kivx, kivy, t3, 1);
                            if (hiba == 0) megjelenit(t3, 1);
                        }
                        if (hiba != 0) hang("hiba");
                    } else {
                        // Otherwise the selected card or run goes to the pile under the cursor,
                        // and atrak checks the rules.
                        hiba = atrak(kivx, kivy, px, py);
                        if (hiba == 0) megjelenit(px, py);
                        else hang("hiba");
                    }
                    // On success the source pile is redrawn as well, and the selection ends either
                    // way.
                    if (hiba == 0) megjelenit(kivx, kivy);
                    kivx = -1;
                    kivy = -1;
                }
            }
        }
    }

    /**
     * KC latches the press until someone clears it, while KP follows the key being held.
     */
    public void keyPressed(int keyCode) {
        KC = keyCode;
        KP = keyCode;

    }

    /**
     * Release clears only KP, so KC still reports the press.
     */
    public void keyReleased(int keyCode) {
        KP = 0;
    }

    // Returns 1 once at least mint milliseconds have passed since the time stamp ez.
    public static int letelt(int ez, int mint)
            throws Exception {
        int hanyvolt = 0;
        int gsz = 0;
        int letelt = 0;
        int oz = ez;

        // The clock is cut to int, like every stored time stamp.
        hanyvolt = (int) System.currentTimeMillis();
        letelt = 0;
        // A clock value below the stamp is taken as a wrap, and the stamp is then lowered by
        // Integer.MAX_VALUE before comparing.
        if (hanyvolt < oz) {
            gsz = -1;
        } else {
            gsz = 0;
        }
        if (gsz != 0) {
            oz = oz - Integer.MAX_VALUE;
        }
        // Example: ez 1000 and mint 500 give 0 at clock 1400, and 1 at 1500 or later.
        if (hanyvolt < (oz + mint)) {
            gsz = 0;
        } else {
            gsz = -1;
        }
        if (gsz != 0) {
            letelt = 1;
        }
        return (letelt);
    }

    public static void fillvar()
            throws Exception {

        // Must run before any deal or win animation, since both draw from RNG.
        RNG = new Random();

        // Columns are 23 pixels apart from x 11. The waste uses 34 and the foundations 80 to 149,
        // above columns 4 to 7.
        savx[0] = 11;
        savx[1] = 34;
        savx[2] = 57;
        savx[3] = 80;
        savx[4] = 103;
        savx[5] = 126;
        savx[6] = 149;

        // Four spaces, so the code checks on ssor substrings always find four characters.
        ssor = new String("    ");
        key = 0;
        billidozito = (int) System.currentTimeMillis();
        csillagidozito = 0;
        csillagidozitoindit = 0;
        duplakattidozito = 0;

        Lib_alpha.settransparentcolor(255, 255, 255);

        c0 = 1;
        c1 = 1;
        c2 = 1;
        d1 = 2;

        // Default settings: deck 01, background 01, draw one, no scoring, untimed, sounds on, no
        // save on exit, and the code 11111111.
        String beall_str = "01011010001011111111";
        beall = new String(beall_str);
        undo = new String("");
        // Empty high-score table: 0 for standard modes and -52 for Vegas, which is a Vegas game's
        // starting score.
        scores = new String("SC10SC20SC2B0SC30SC40SC4B0SC5-52SC6-52SC6B0SC7-52SC8-52SC8B0#END");

        kartyak = Image.createImage("/kartyak.png");
    }

    /**
     * Blocks until no key is held, so the key that opened a dialog does not also act inside it.
     */
    public static void waitingfornothingpressed()
            throws Exception {

        // t stays 0 while KP is non-zero, and the loop sleeps 1 ms per check.
        for (int t = 0; t == 0;
                t = (KP != 0 ? 0 : -1)) {
            Thread.sleep(1);
        }
    }

    /**
     * Adds won to the score. With standard scoring a negative total is raised to 0, while Vegas
     * may go below 0.
     */
    public static void pontoz(int won)
            throws Exception {
        String d = "";
        int v1 = 0;
        int v2 = 0;
        int piros = 0;

        score = score + won;
        d = beall;
        // 49 is the character '1', and index 7 is the Standard scoring flag.
        v1 = S.gc(d, 7);
        v2 = 49;
        piros = (v1 != v2 ? 0 : -1);
        v1 = score;
        v2 = 0;
        // Both values are -1 or 0, so the bitwise & below acts as a logical and.
        v1 = v1 < v2 ? -1 : 0;
        piros = piros & v1;
        if (piros != 0) {
            score = 0;
        }
    }

    /**
     * Rewrites the status strip with score and time. It does nothing when standard, Vegas and
     * timer are all off.
     */
    public static void idomutat()
            throws Exception {
        int v1 = 0;
        int v2 = 0;
        int gsz = 0;
        char rakerj = ' ';
        String kiir0 = "";
        int sh = 0;
        String ki = "";

        v1 = beall.substring(7, 10).compareTo("000");
        v2 = 0;
        gsz = (v1 == v2 ? 0 : -1);
        if (gsz != 0) {
            // The empty strip from idotabla covers the old numbers first.
            G.drawImage(idoimage, 0, maxy - 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 255);
            sh = S.gc(beall, 7);
            v1 = sh;
            v2 = 49;
            gsz = (v1 != v2 ? 0 : -1);
            // Standard scoring shows the plain score.
            if (gsz != 0) {
                int idop = score;
                String s1 = new StringBuffer().append("Score: ").append(idop).toString();
                G.drawString(s1, 5, maxy - 17, Graphics.TOP | Graphics.LEFT);
            }
            sh = S.gc(beall, 8);
            v1 = sh;
            v2 = 49;
            gsz = (v1 != v2 ? 0 : -1);
            // Vegas shows money: 40 is drawn as "$40" and -12 as "-$12", with the sign before the
            // dollar.
            if (gsz != 0) {
                int idop = Math.abs(score);
                String s1 = new StringBuffer().append(idop).toString();
                kiir0 = new String(s1);
                rakerj = '$';
                String s2 = String.valueOf(rakerj);
                kiir0 = new StringBuffer().append(s2).append(kiir0).toString();
                ki = new String(kiir0);
                v1 = score;
                v2 = 0;
                gsz = v1 < v2 ? -1 : 0;
                if (gsz != 0) {
                    rakerj = '-';
                    s2 = String.valueOf(rakerj);
                    kiir0 = new StringBuffer().append(s2).append(kiir0).toString();
                    ki = new String(kiir0);
                }
                G.drawString(new StringBuffer().append("Score: ").append(ki).toString(), 5, maxy - 17, Graphics.TOP | Graphics.LEFT);
            }
            sh = S.gc(beall, 9);
            v1 = sh;
            v2 = 49;
            gsz = (v1 != v2 ? 0 : -1);
            if (gsz != 0) {
                // The time is right-aligned 5 pixels from the screen edge by measuring its text.
                int idop = M.idop;
                String s1 = new StringBuffer().append("Time: ").append(idop).toString();
                int idop1 = idop;
                int width = G.getFont().stringWidth(new StringBuffer().append("Time: ").append(idop1).toString());
                G.drawString(s1, maxx - width - 5, maxy - 17, Graphics.TOP | Graphics.LEFT);
            }
            // Shown at once, because this runs while watchkey is waiting.
            T.repaint();
            T.serviceRepaints();
        }
    }

    /**
     * Builds the translucent status strip over the bottom 20 pixels, keeps it in idoimage, then
     * writes the numbers.
     */
    public static void idotabla()
            throws Exception {
        int v1 = 0;
        int v2 = 0;

        Image m = Image.createImage(1, 1);

        Lib_alpha.settransparentcolor(255, 255, 255);

        G.setColor(0, 0, 0);
        // The strip and its 1-pixel-inset inside are taken, filled black, and drawn back through
        // Lib_alpha.setopaque at levels from 50000 and 40000, giving a shaded strip with an edge.
        Image onvany = S.ii(0, maxy - 20, maxx, 20);
        m = S.ii(1, maxy - 19, maxx - 2, 18);
        v1 = Lib_alpha.getalphalevels();
        v2 = 50000;
        v2 = F.fI(0, v2);
        onvany = Lib_alpha.setopaque(onvany, F.tI(F.M(F.fI(v1), v2)));
        v1 = Lib_alpha.getalphalevels();
        v2 = 40000;
        v2 = F.fI(0, v2);
        m = Lib_alpha.setopaque(m, F.tI(F.M(F.fI(v1), v2)));
        G.fillRect(0, maxy - 20, maxx, 20);
        G.drawImage(onvany, 0, maxy - 20, Graphics.TOP | Graphics.LEFT);
        G.fillRect(1, maxy - 19, maxx - 2, 18);
        G.drawImage(m, 1, maxy - 19, Graphics.TOP | Graphics.LEFT);
        // Taken after shading and before any text, so idomutat always starts from a blank strip.
        idoimage = S.ii(0, maxy - 20, maxx, 20);
        idomutat();
    }

    // csin == 1 also keeps the clock and score display up to date; csin == 2 returns
    // without waiting for a key. csin2 == 1 allows the service menu to pop up.
    public static void watchkey(int csin, int csin2)
            throws Exception {
        int v1 = 0;
        int v2 = 0;
        int v3 = 0;
        int v4 = 0;
        int gsz = 0;
        int sh = 0;
        long stime = 0L;
        String seged = "";

        int t;
        t = 0;
        // Polls every millisecond until a key is read, or runs once when csin is 2.
        while (t == 0) {
            key = KP;
            Thread.sleep(1);
            v1 = csin;
            v2 = 1;
            gsz = (v1 != v2 ? 0 : -1);
            // Clock tick: only while the game has started, the wall-clock second has changed and
            // the timed flag (index 9) is '1'.
            if (gsz != 0) {
                v1 = elkezdtuk;
                v2 = 1;
                gsz = v1 != v2 ? 0 : -1;
                stime = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                // The time is cut to whole seconds before the calendar reads its second field.
                cal.setTime(new Date((long) (int) (stime / 1000) * 1000));
                sh = cal.get(cal.SECOND);
                v1 = sh;
                v2 = secondold;
                v1 = v1 != v2 ? -1 : 0;
                gsz = gsz & v1;
                sh = S.gc(beall, 9);
                v1 = sh;
                v2 = 49;
                v1 = v1 != v2 ? 0 : -1;
                gsz = gsz & v1;
                if (gsz != 0) {
                    stime = System.currentTimeMillis();
                    cal = Calendar.getInstance();
                    cal.setTime(new Date((long) (int) (stime / 1000) * 1000));
                    sh = cal.get(cal.SECOND);
                    secondold = sh;
                    // idop grows by one per change of second. With standard scoring, each value
                    // ending in 0 costs 2 points, so every ten seconds; this charge also needs the
                    // timer on.
                    v1 = ++idop;
                    v2 = idopold;
                    v1 = v1 != v2 ? -1 : 0;
                    sh = S.gc(beall, 7);
                    v2 = sh;
                    v3 = 49;
                    gsz = v2 != v3 ? 0 : -1;
                    gsz = gsz & v1;
                    v3 = idop;
                    String s1 = new StringBuffer().append(v3).toString();
                    v3 = idop;
                    sh = S.gc(s1, new StringBuffer().append(v3).toString().length() - 1);
                    v3 = sh;
                    v4 = 48;
                    v1 = v3 != v4 ? 0 : -1;
                    gsz = gsz & v1;
                    if (gsz != 0) {
                        pontoz(-2);
                    }
                }
                // The strip is redrawn only when the time or the score differs from what was last
                // drawn.
                v1 = idop;
                v2 = idopold;
                v1 = v1 != v2 ? -1 : 0;
                if (v1 != 0) {
                    idomutat();
                    idopold = idop;
                }
                v1 = score;
                v2 = scoreold;
                v1 = v1 != v2 ? -1 : 0;
                if (v1 != 0) {
                    idomutat();
                    scoreold = score;
                }
            }
            v1 = key;
            v2 = 0;
            gsz = v1 != v2 ? 0 : -1;
            // Releasing every key resets keyold, so the next press always counts as new.
            if (gsz != 0) {
                keyold = 0;
            }
            // A key equal to the last one is dropped until 250 ms after its first press. After
            // that it passes on every call, which gives auto-repeat.
            v1 = letelt(billidozito, 250);
            v2 = 0;
            v1 = v1 != v2 ? 0 : -1;
            v2 = key;
            v3 = keyold;
            v2 = v2 != v3 ? 0 : -1;
            gsz = v1 & v2;
            if (gsz != 0) {
                key = 0;
            }
            v1 = letelt(csillagidozito, 2000);
            v2 = 0;
            v1 = v1 <= v2 ? 0 : -1;
            v2 = csillagidozitoindit;
            v3 = 1;
            v2 = v2 != v3 ? 0 : -1;
            v1 = v1 & v2;
            v2 = csin2;
            v3 = 1;
            v2 = v2 != v3 ? 0 : -1;
            v1 = v1 & v2;
            // Opens only when the "*#" timer is running (1), has run 2000 ms, and csin2 is 1.
            // csillagidozitoindit becomes 2, so the menu does not open again and the check below
            // does not restart the timer. The key that closes the menu stays in key and ends the
            // outer loop.
            if (v1 != 0) {
                messageimage = S.ii(0, 0, maxx, maxy);
                G.setColor(68, 70, 20);
                G.fillRect(10, 8, maxx - 20, maxy - 14);
                G.setColor(0, 0, 0);
                G.drawRect(10, 8, maxx - 20, maxy - 14);
                G.setColor(34, 35, 10);
                G.fillRect(11, 9, maxx - 21, 14);
                G.setColor(255, 255, 0);
                G.drawString("*# - service menu", 14, 9, Graphics.TOP | Graphics.LEFT);
                G.setColor(0, 0, 0);
                G.drawString("20 - Unregister", 12, 23, Graphics.TOP | Graphics.LEFT);
                G.drawString("21 - Winning show 1/1", 12, 36, Graphics.TOP | Graphics.LEFT);
                G.drawString("22 - Winning show 1/2", 12, 49, Graphics.TOP | Graphics.LEFT);
                G.drawString("23 - Winning show 3", 12, 62, Graphics.TOP | Graphics.LEFT);
                G.drawString("24 - Reach moving limit", 12, 75, Graphics.TOP | Graphics.LEFT);
                G.drawString("25 - Redial ideal game", 12, 88, Graphics.TOP | Graphics.LEFT);
                G.drawString("26 - Instant win", 12, 101, Graphics.TOP | Graphics.LEFT);
                T.repaint();
                T.serviceRepaints();
                csillagidozitoindit = 2;
                do {
                    key = KP;
                    Thread.sleep(1);
                } while (key == 0);
                G.drawImage(messageimage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            // Any key ends the wait. csin 2 ends it after one pass even without a key.
            t = key != 0 ? -1 : 0;
            t = t | (csin != 2 ? 0 : -1);
        }
        // A new non-zero key restarts the repeat delay, and keyold then remembers it.
        v1 = key;
        v2 = keyold;
        v1 = v1 != v2 ? -1 : 0;
        v2 = key;
        v2 = v2 != 0 ? -1 : 0;
        v1 = v1 & v2;
        if (v1 != 0) {
            billidozito = (int) System.currentTimeMillis();
        }
        v1 = key;
        v1 = v1 != 0 ? -1 : 0;
        if (v1 != 0) {
            keyold = key;
        }
        // Digits 48 to 57, '*' (42) and '#' (35) are shifted into ssor, dropping its oldest
        // character.
        v1 = key;
        v2 = 48;
        v1 = v1 < v2 ? 0 : -1;
        v2 = key;
        v3 = 57;
        v2 = v2 > v3 ? 0 : -1;
        v1 = v1 & v2;
        v2 = key;
        v3 = 42;
        v2 = v2 != v3 ? 0 : -1;
        v1 = v1 | v2;
        v2 = key;
        v3 = 35;
        v2 = v2 != v3 ? 0 : -1;
        v1 = v1 | v2;
        if (v1 != 0) {
            v1 = key;
            v2 = 48;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                // Example: ssor "  *#" and key '2' give " *#2".
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 48).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 49;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 49).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 50;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 50).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 51;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 51).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 52;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 52).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 53;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 53).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 54;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 54).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 55;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 55).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 56;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 56).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 57;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 57).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 42;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 42).toString();
                ssor = new String(seged);
            }
            v1 = key;
            v2 = 35;
            v1 = v1 != v2 ? 0 : -1;
            if (v1 != 0) {
                String s1 = ssor.substring(1, ssor.length());
                seged = new StringBuffer().append(s1).append((char) 35).toString();
                ssor = new String(seged);
            }
            // While "*#" is in the buffer the key is swallowed, so typing a service code neither
            // moves cards nor opens menus.
            v1 = ssor.indexOf("*#") != -1 ? -1 : 0;
            if (v1 != 0) {
                key = 0;
            }
        }
        // Key -11 empties the buffer.
        v1 = key;
        v2 = -11;
        gsz = v1 != v2 ? 0 : -1;
        if (gsz != 0) {
            ssor = new String("    ");
        }
        // When "*#" has just become the last two characters, the 2000 ms wait starts.
        v1 = csillagidozitoindit;
        v2 = 0;
        v1 = v1 != v2 ? 0 : -1;
        v1 = v1 & (ssor.substring(2, 4).compareTo("*#") != 0 ? 0 : -1);
        if (v1 != 0) {
            csillagidozitoindit = 1;
            csillagidozito = (int) System.currentTimeMillis();
        }
        // Once the last two characters are no longer "*#", the timer returns to idle with -1 as
        // its stamp.
        v1 = csillagidozitoindit;
        v2 = 0;
        v1 = v1 == v2 ? 0 : -1;
        v1 = v1 & (ssor.substring(2, 4).compareTo("*#") == 0 ? 0 : -1);
        if (v1 != 0) {
            csillagidozitoindit = 0;
            csillagidozito = -1;
        }
    }

/**
 * T and G are shared by every static method here, so both must be set before any message method
 * runs.
 */
    // Draws a translucent message box with up to three lines. Each line starts with a style char
    // (' ', 'B' bold, 'U' underlined) and an alignment char ('c' centred); "%" as the second line
    // turns the box into a progress bar.
    public static void messagebe(String s1,String s2,String s3) throws Exception{
        Image i0=Image.createImage(1,1);
        Image i1=Image.createImage(1,1);
        Image i2=Image.createImage(1,1);
        
        int hol=0;
        int bx=0,by=0;
        
        int mert=0;
        
        int x,y;
        String sorx;
        
        int szo;
        
        String sor1="",sor2="",sor3="";
            
        // Waits for release so the key that led here is not read by a later prompt.
        waitingfornothingpressed();
        
        // Saved so that messageki can remove the box.
        messageimage=S.ii(0,0,maxx,maxy);
        
        // Progress mode: the box is maxx-30 wide and 55 high, with room for the first text line
        // and the bar.
        if(s2.compareTo("%")==0){
            bx=maxx-30;
            mert=1;
            by=10+15*3;
        }
        else{
            // Each line is measured in its own style, and the text starts after the two marker
            // characters.
            if(S.gc(s1,0)=='B')G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            else G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            sorx=s1.substring(2,s1.length());
            if(bx<G.getFont().stringWidth(sorx))bx=G.getFont().stringWidth(sorx);
    
            if(S.gc(s2,0)=='B')G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            else G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            sorx=s2.substring(2,s2.length());
            if(bx<G.getFont().stringWidth(sorx))bx=G.getFont().stringWidth(sorx);
    
            if(S.gc(s3,0)=='B')G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            else G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            sorx=s3.substring(2,s3.length());
            if(bx<G.getFont().stringWidth(sorx))bx=G.getFont().stringWidth(sorx);
            G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    
            // The width is the widest line plus 5 pixels on each side. mert counts lines, and a
            // line that is exactly two spaces counts as absent.
            bx=bx+10;
            mert=1;
            if(s2.compareTo("  ")==0);
            else mert=2;
            if(s3.compareTo("  ")==0);
            else mert=3;
            by=10+15*mert;
        }
        
        // x centres the box horizontally.
        hol=maxx;
        hol=hol-bx;
        hol=hol/2;
        hol=F.fI(hol);
        hol=F.tI(hol)-1;
        x=hol;

        // y is a negative lift from the bottom, and the box top is maxy-by+y. With maxy 208 and by
        // 25, y is -91 and the top 92.
        y=maxy-by;
        y=y/2;
        y=F.fI(y);
        y=-F.tI(y);
        
        // Bar geometry for messagefoly: 5 pixels in from the box sides and two text rows below the
        // top. folymost -1000 makes the first messagefoly call draw.
        folyx=x+5;
        folysz=bx-10;
        folyy=y+maxy-by+(15*2)+5-8;
        folymost=-1000;
        
        Lib_alpha.settransparentcolor(1,0,0);

        // Frame and inside are taken, filled white and black, and drawn back through setopaque.
        // The inside is then shaded a second time, which darkens it further.
        G.setColor(0,0,0);
        i0=S.ii(x+1,y+maxy-by,bx,by-1);
        i1=S.ii(x+2,y+maxy-by+1,bx-2,by-3);
        i0=Lib_alpha.setopaque(i0,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,50000))));
        i1=Lib_alpha.setopaque(i1,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,40000))));
        G.setColor(255,255,255);
        G.fillRect(x+1,y+maxy-by,bx,by-1);
        G.drawImage(i0,x+1,y+maxy-by,20);
        G.setColor(0,0,0);
        G.fillRect(x+2,y+maxy-by+1,bx-2,by-3);
        G.drawImage(i1,x+2,y+maxy-by+1,20);
        
        i2=S.ii(x+2,y+maxy-by+1,bx-2,by-3);
        i2=Lib_alpha.setopaque(i2,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,40000))));
        G.fillRect(x+2,y+maxy-by+1,bx-2,by-3);
        G.drawImage(i2,x+2,y+maxy-by+1,20);
        
        // First line: marker 0 is the style, marker 1 'c' centres, and the rest is the text.
        G.setColor(255,255,255);
        hol=5;       
        szo=15;
        sorx="";
        sorx=sorx+(char)S.gc(s1,0);
        sor1=new String(sorx);
        sorx="";
        sorx=sorx+(char)S.gc(s1,1);
        sor2=new String(sorx);
        sorx=s1.substring(2,s1.length());
        sor3=new String(sorx);
        // Centring uses the plain-font width, and bold lines are measured again after the font
        // switch.
        if(sor2.compareTo("c")==0){
            hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
        }
        if(sor1.compareTo(" ")==0)G.drawString(sor3,x+hol,y+maxy-by+szo*0+5,Graphics.TOP|Graphics.LEFT);
        if(sor1.compareTo("B")==0){
            G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            if(sor2.compareTo("c")==0){
                hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
            }
            G.drawString(sor3,x+hol,y+maxy-by+szo*0+5,Graphics.TOP|Graphics.LEFT);
            G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        }
        if(sor1.compareTo("U")==0){
            G.drawString(sor3,x+hol,y+maxy-by+szo*0+5,Graphics.TOP|Graphics.LEFT);
            // The underline sits 13 pixels below the text top.
            G.drawLine(x+hol,y+maxy-by+szo*0+18,x+hol+G.getFont().stringWidth(sor3),y+maxy-by+szo*0+18);
        }
        if(mert>1){
            hol=5;       
            szo=15;
            sorx="";
            sorx=sorx+(char)S.gc(s2,0);
            sor1=new String(sorx);
            sorx="";
            sorx=sorx+(char)S.gc(s2,1);
            sor2=new String(sorx);
            sorx=s2.substring(2,s2.length());
            sor3=new String(sorx);
            if(sor2.compareTo("c")==0){
                hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
            }
            if(sor1.compareTo(" ")==0)G.drawString(sor3,x+hol,y+maxy-by+szo*1+5,Graphics.TOP|Graphics.LEFT);
            if(sor1.compareTo("B")==0){
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                if(sor2.compareTo("c")==0){
                    hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
                }
                G.drawString(sor3,x+hol,y+maxy-by+szo*1+5,Graphics.TOP|Graphics.LEFT);
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            }            
            if(sor1.compareTo("U")==0){
                G.drawString(sor3,x+hol,y+maxy-by+szo*1+5,Graphics.TOP|Graphics.LEFT);
                G.drawLine(x+hol,y+maxy-by+szo*1+18,x+hol+G.getFont().stringWidth(sor3),y+maxy-by+szo*1+18);
            }
        }  
        if(mert>2){
            hol=5;       
            szo=15;
            sorx="";
            sorx=sorx+(char)S.gc(s3,0);
            sor1=new String(sorx);
            sorx="";
            sorx=sorx+(char)S.gc(s3,1);
            sor2=new String(sorx);
            sorx=s3.substring(2,s3.length());
            sor3=new String(sorx);
            if(sor2.compareTo("c")==0){
                hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
            }
            if(sor1.compareTo(" ")==0)G.drawString(sor3,x+hol,y+maxy-by+szo*2+5,Graphics.TOP|Graphics.LEFT);
            if(sor1.compareTo("B")==0){
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                if(sor2.compareTo("c")==0){
                    hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
                }
                G.drawString(sor3,x+hol,y+maxy-by+szo*2+5,Graphics.TOP|Graphics.LEFT);
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            }
            if(sor1.compareTo("U")==0){
                G.drawString(sor3,x+hol,y+maxy-by+szo*2+5,Graphics.TOP|Graphics.LEFT);
                G.drawLine(x+hol,y+maxy-by+szo*2+18,x+hol+G.getFont().stringWidth(sor3),y+maxy-by+szo*2+18);
            }
            
        }  
        
        // The bar outline and an image of its empty inside are taken after the text, for
        // messagefoly to use.
        if(s2.compareTo("%")==0){
            G.drawRect(folyx,folyy,folysz+1,15);
            messagefolyimage=S.ii(folyx+1,folyy+1,folysz,14);
        }
        
        T.repaint();
        T.serviceRepaints();
    }
    /**
     * Puts back the screen saved by the last messagebe. beko 1 also shows it at once, while 0
     * leaves it for the caller's next repaint.
     */
    public static void messageki(int beko) throws Exception{
        G.drawImage(messageimage,0,0,20);
        
        if(beko==1){
            T.repaint();
            T.serviceRepaints();
        }
    }    
    /**
     * Fills the progress bar to hanyu/max of its width, redrawing only when the pixel width
     * changes, which keeps a 1000-step loop cheap.
     */
    public static void messagefoly(int max,int hanyu) throws Exception{
        int uj=0;
        Image i0=Image.createImage(1,1);
        
        // Multiplying before dividing keeps the fraction: folysz 136, max 1000 and hanyu 500 give
        // 68 pixels.
        uj=folysz;
        uj=uj*hanyu;
        uj=uj/max;
        
        if(folymost==uj){
        }
        else{
            i0=messagefolyimage;
            // The empty inside is drawn through setopaque over the blue fill, so the filled part
            // shows tinted and the rest keeps its look.
            i0=Lib_alpha.setopaque(i0,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,69999))));
            
            G.setColor(1,128,254);
            G.fillRect(folyx+1,folyy+1,uj,14);    
            G.drawImage(i0,folyx+1,folyy+1,20);    
            T.repaint();
            T.serviceRepaints();
            folymost=uj;
        }
    }

	// Each text line starts with a style char (' ' plain, 'B' bold, 'U' underlined)
	// and an alignment char ('c' centres the line); the text follows from index 2.
	public static int ask(String s, String sa, String sb, String o1, String o2, String o3) throws Exception {
		int option = 0;
		int x = 0;
		int y = 0;
		int i = 0;

		// Button widths and left edges, indexed by option number from 1; index 0 is unused.
		int[] ww = new int[1 + 3];
		int[] xx = new int[1 + 3];
		int h = 0;
		int lines = 0;
		int ww0 = 0;
		String o = new String();
		String oo = new String();
		String ooo = new String();
		String style;
		waitingfornothingpressed();

		messageimage = S.ii(0, 0, maxx, maxy);

		// The box width is the widest text line, measured in its own style.
		if (S.gc(s, 0) == 'B') {
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		} else {
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		}
		String ss = s.substring(2, s.length());
		int width = G.getFont().stringWidth(ss);
		if (ww0 < width) {
			ww0 = width;
		}

		if (S.gc(sa, 0) == 'B') {
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		} else {
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		}
		String ssa = sa.substring(2, sa.length());
		width = G.getFont().stringWidth(ssa);
		if (ww0 < width) {
			ww0 = width;
		}

		if (S.gc(sb, 0) == 'B') {
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		} else {
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		}
		String ssb = sb.substring(2, sb.length());
		width = G.getFont().stringWidth(ssb);
		if (ww0 < width) {
			ww0 = width;
		}
		G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

		// option is the number of buttons, and o joins the captions for measuring. The code reads
		// captions in order, so a later one counts only if the earlier ones are set.
		option = 0;
		o = new String(o1);
		if (o1.compareTo("") != 0) {
			option = 1;
		}

		if (o2.compareTo("") != 0) {
			oo = new String(o + o2);
			o = new String(oo);
			option = 2;
		}
		if (o3.compareTo("") != 0) {
			ooo = new String(o + o3);
			o = new String(ooo);
			option = 3;
		}

		// Button row width: the captions plus 10 padding per button and 10 between buttons, so two
		// buttons add 30.
		width = G.getFont().stringWidth(o) + option * 10 + (option - 1) * 10;

		if (ww0 < width) {
			ww0 = width;
		}

		// 5 pixels of margin on each side.
		ww0 = ww0 + 10;

		ww[0 + 1] = G.getFont().stringWidth(o1) + 10;

		ww[1 + 1] = G.getFont().stringWidth(o2) + 10;

		ww[2 + 1] = G.getFont().stringWidth(o3) + 10;

		// The buttons start where the row is centred in the box, and each next button starts 10
		// pixels after the one before.
		xx[0 + 1] = 1 + F.tI(F.fI((ww0 - width) / 2));

		xx[1 + 1] = xx[0 + 1] + ww[1] + 10;

		xx[2 + 1] = xx[1 + 1] + ww[2] + 10;

		// lines counts text lines, and a line of two spaces is absent.
		lines = 1;
		if (sa.compareTo("  ") != 0) {
			lines = 2;
		}
		if (sb.compareTo("  ") != 0) {
			lines = 3;
		}

		// With buttons there are two more 15-pixel rows: an empty one and the button row.
		if (option > 0) {
			h = 15 * (lines + 2) + 10;
		} else {
			h = 15 * lines + 10;
		}

		// x centres the box, and y is the negative lift from the bottom, as in messagebe.
		x = -1 + F.tI(F.fI((maxx - ww0) / 2));
		y = -F.tI(F.fI((maxy - h) / 2));

		// Frame and inner panel are shaded in three passes, like the other dialogs.
		Lib_alpha.settransparentcolor(1, 0, 0);
		G.setColor(0, 0, 0);
		Image frame = S.ii(1 + x, maxy - h + y, ww0, h - 1);
		Image inner = S.ii(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		int levels = Lib_alpha.getalphalevels();
		int ratio = F.fI(0, 50000);
		Image frameAlpha = Lib_alpha.setopaque(frame, F.tI(F.M(F.fI(levels), ratio)));
		levels = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 40000);
		Image innerAlpha = Lib_alpha.setopaque(inner, F.tI(F.M(F.fI(levels), ratio)));
		G.setColor(255, 255, 255);
		G.fillRect(1 + x, maxy - h + y, ww0, h - 1);
		G.drawImage(frameAlpha, 1 + x, maxy - h + y, Graphics.LEFT | Graphics.TOP);
		G.setColor(0, 0, 0);
		G.fillRect(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		G.drawImage(innerAlpha, 2 + x, maxy - h + 1 + y, Graphics.LEFT | Graphics.TOP);
		inner = S.ii(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		levels = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 40000);
		innerAlpha = Lib_alpha.setopaque(inner, F.tI(F.M(F.fI(levels), ratio)));
		G.fillRect(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		G.drawImage(innerAlpha, 2 + x, maxy - h + 1 + y, Graphics.LEFT | Graphics.TOP);
		G.setColor(255, 255, 255);

		// i is the text's left offset: 5, or centred when marker 1 is 'c'.
		i = 5;
		ooo = String.valueOf((char) S.gc(s, 0));
		style = new String(ooo);
		ooo = String.valueOf((char) S.gc(s, 1));
		oo = new String(ooo);
		ooo = s.substring(2, s.length());
		o = new String(ooo);
		if (oo.compareTo(String.valueOf('c')) == 0) {
			i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
		}

		if (style.compareTo(String.valueOf(' ')) == 0) {
			G.drawString(o, i + x, maxy - h + y + 0 * 15 + 5, Graphics.LEFT | Graphics.TOP);
		}

		if (style.compareTo(String.valueOf('B')) == 0) {
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			if (oo.compareTo(String.valueOf('c')) == 0) {
				i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
			}
			G.drawString(o, i + x, maxy - h + y + 0 * 15 + 5, Graphics.LEFT | Graphics.TOP);
			G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		}

		if (style.compareTo(String.valueOf('U')) == 0) {
			G.drawString(o, i + x, maxy - h + y + 0 * 15 + 5, Graphics.LEFT | Graphics.TOP);
			G.drawLine(i + x, maxy - h + y + 0 * 15 + 18, i + x
					+ G.getFont().stringWidth(o), maxy - h + y + 0 * 15 + 18);
		}

		if (lines > 1) {
			i = 5;
			ooo = String.valueOf((char) S.gc(sa, 0));
			style = new String(ooo);
			ooo = String.valueOf((char) S.gc(sa, 1));
			oo = new String(ooo);
			ooo = sa.substring(2, sa.length());
			o = new String(ooo);
			if (oo.compareTo(String.valueOf('c')) == 0) {
				i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
			}

			if (style.compareTo(String.valueOf(' ')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 1 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
			}

			if (style.compareTo(String.valueOf('B')) == 0) {
				G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				if (oo.compareTo(String.valueOf('c')) == 0) {
					i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
				}
				G.drawString(o, i + x, maxy - h + y + 1 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			}

			if (style.compareTo(String.valueOf('U')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 1 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.drawLine(i + x, maxy - h + y + 1 * 15 + 18, i + x
						+ G.getFont().stringWidth(o), maxy - h + y + 1 * 15
						+ 18);
			}
		}

		if (lines > 2) {
			i = 5;
			ooo = String.valueOf((char) S.gc(sb, 0));
			style = new String(ooo);
			ooo = String.valueOf((char) S.gc(sb, 1));
			oo = new String(ooo);
			ooo = sb.substring(2, sb.length());
			o = new String(ooo);
			if (oo.compareTo(String.valueOf('c')) == 0) {
				i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
			}

			if (style.compareTo(String.valueOf(' ')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 2 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
			}

			if (style.compareTo(String.valueOf('B')) == 0) {
				G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				if (oo.compareTo(String.valueOf('c')) == 0) {
					i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
				}
				G.drawString(o, i + x, maxy - h + y + 2 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
			}

			if (style.compareTo(String.valueOf('U')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 2 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.drawLine(i + x, maxy - h + y + 2 * 15 + 18, i + x
						+ G.getFont().stringWidth(o), maxy - h + y + 2 * 15
						+ 18);
			}
		}

		// Button 1 starts highlighted.
		key = 0;
		i = 1;

		do {

			// row holds the button row without highlight and is drawn back after each key, wiping
			// the old highlight.
			Image row = S.ii(3 + x, maxy - h + y + (lines + 1) * 15 + 5, ww0 - 4, 15);

			Image button = S.ii(xx[i] + x,
					maxy - h + y + (lines + 1) * 15 + 5, ww[i], 15);
			levels = Lib_alpha.getalphalevels();
			ratio = F.fI(0, 69999);
			Image buttonAlpha = Lib_alpha.setopaque(button, F.tI(F.M(F.fI(levels), ratio)));
			// The highlighted button gets a blue fill with its area drawn through setopaque over
			// it and a blue caption, while the other captions are white.
			G.setColor(1, 128, 254);
			G.fillRect(xx[i] + x, maxy - h + y + (lines + 1) * 15 + 5,
					ww[i], 15);

			G.drawImage(buttonAlpha, xx[i] + x, maxy - h + y
					+ (lines + 1) * 15 + 5, Graphics.LEFT | Graphics.TOP);

			G.setColor(0, 128, 255);

			if (i == 1) {
				G.drawString(o1, xx[0 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 2) {
				G.drawString(o2, xx[1 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 3) {
				G.drawString(o3, xx[2 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			G.setColor(255, 255, 255);

			if (i == 1) {
			} else {
				G.drawString(o1, xx[0 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 2) {
			} else {
				G.drawString(o2, xx[1 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 3) {
			} else {
				G.drawString(o3, xx[2 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			T.repaint();
			T.serviceRepaints();
			// Waits for one key, with no clock and no service menu.
			watchkey(0, 0);

			G.drawImage(row, 3 + x, maxy - h + y + (lines + 1) * 15 + 5,
					Graphics.LEFT | Graphics.TOP);

			// LEFT and RIGHT move the highlight between 1 and option.
			if ((key != 0 ? T.getGameAction(key)
					: 0) == LEFT
							& i > 1) {
				i--;
			}

			if ((key != 0 ? T.getGameAction(key)
					: 0) == RIGHT
							& i < option) {
				i++;
			}

		} while (!(key == -11 | key == KEY_STAR | (key != 0 ? T
				.getGameAction(key) : 0) == FIRE));
		// Returns the chosen button, 1 to 3, on FIRE, or -1 when closed with -11 or star.
		if ((key != 0 ? T.getGameAction(key) : 0) != FIRE) {
			i = -1;
		}
		// Cleared so that the closing FIRE is not also used by the caller.
		key = 0;
		// The screen is restored from the snapshot.
		G.drawImage(messageimage, 0, 0, Graphics.LEFT | Graphics.TOP);

		return i;
	}

	/**
	 * Draws card k at (x, y) inside a black 15 by 20 outline: 0 is the back of the chosen deck, -1
	 * to -6 are the backs of decks 1 to 6, and 1 to 52 are faces.
	 */
	public static void kartyarajzol(int k, int x, int y) throws Exception {
		int i = 0;
		if (k == 0) {
			// Deck back: the digit at index 1 of beall picks the column in the back row, 15 pixels
			// apart.
			G.drawImage(
					S.ii(
							kartyak,
							(S.parseInt(String.valueOf((char) S.gc(beall,
																1))) - 1) * 15 + 1,
							101, 13, 18), x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
		}

		// Negative k: -1 gives x 1 and -2 gives x 16 on the back row.
		if (k < 0) {
			G.drawImage(S.ii(kartyak, 1 +
					(k + 1) * -15, 101, 13, 18), x + 1, y + 1,
					Graphics.LEFT | Graphics.TOP);
		}

		// Faces sit 11 per row, so k 25 is in row 2 (y 41) and column 2 (x 31).
		if (k > 0) {
			i = F.tI(F.fI((k - 1) / 11));
			G.drawImage(S.ii(kartyak, 1 +
					(k - i * 11 - 1) * 15, i * 20 + 1, 13, 18),
					x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
		}

		// The outline leaves the four corners open, so the card looks rounded.
		G.setColor(0, 0, 0);
		G.drawLine(x + 1, y, x + 13, y);
		G.drawLine(x + 1, y + 19, x + 13, y + 19);
		G.drawLine(x, y + 1, x, y + 18);
		G.drawLine(x + 14, y + 1, x + 14, y + 18);
	}


/**
 * Draws a soft shadow along the right side and bottom of a card at (dxx, dy). dx adds height so
 * one shadow can cover a whole column stack.
 */
public static void arnyekrajzol(int dx,int dxx,int dy) throws Exception{
Image I00=Image.createImage(1,1);
Image I01=Image.createImage(1,1);
Image I10=Image.createImage(1,1);
G.setColor(0x000000);
Lib_alpha.settransparentcolor(255,255,255);
// Each strip is one pixel wide. It is taken, covered black, then drawn back through setopaque at
// levels from 60000, 80000 and 92000, so the three strips differ in strength.
I00=S.ii(dxx+15,dy+8,1,12+dx);
I10=S.ii(dxx+16,dy+8,1,12+dx);
I01=S.ii(dxx+17,dy+8,1,12+dx);
G.fillRect(dxx+15,dy+8,3,12+dx);
     int a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,60000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I00,dxx+15,dy+8,20);
G.drawImage(I10,dxx+16,dy+8,20);
G.drawImage(I01,dxx+17,dy+8,20);

// Bottom edge: three one-pixel rows under the card, 8 pixels long.
I00=S.ii(dxx+7,dy+20+dx,8,1);
I10=S.ii(dxx+7,dy+21+dx,8,1);
I01=S.ii(dxx+7,dy+22+dx,8,1);
G.fillRect(dxx+7,dy+20+dx,8,3);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,60000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I00,dxx+7,dy+20+dx,20);
G.drawImage(I10,dxx+7,dy+21+dx,20);
G.drawImage(I01,dxx+7,dy+22+dx,20);

// Corner pixels join the right and bottom strips.
I00=S.ii(dxx+14,dy+19+dx,1,1);
I10=S.ii(dxx+15,dy+20+dx,1,1);
G.drawLine(dxx+14,dy+19+dx,dxx+15,dy+20+dx);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,60000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,80000))));
G.drawImage(I00,dxx+14,dy+19+dx,20);
G.drawImage(I10,dxx+15,dy+20+dx,20);
I10=S.ii(dxx+16,dy+20+dx,1,1);
I01=S.ii(dxx+15,dy+21+dx,1,1);
G.drawLine(dxx+16,dy+20+dx,dxx+15,dy+21+dx);
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,92000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I10,dxx+16,dy+20+dx,20);
G.drawImage(I01,dxx+15,dy+21+dx,20);

// The top-right and bottom-left ends taper into the card corners.
I00=S.ii(dxx+15,dy+7,1,1);
I10=S.ii(dxx+15,dy+6,1,1);
I01=S.ii(dxx+16,dy+7,1,1);
G.drawLine(dxx+15,dy+7,dxx+15,dy+7);
G.drawLine(dxx+15,dy+6,dxx+16,dy+7);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,92000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I00,dxx+15,dy+7,20);
G.drawImage(I10,dxx+15,dy+6,20);
G.drawImage(I01,dxx+16,dy+7,20);

I00=S.ii(dxx+6,dy+20+dx,1,1);
I10=S.ii(dxx+5,dy+20+dx,1,1);
I01=S.ii(dxx+6,dy+21+dx,1,1);
G.drawLine(dxx+6,dy+20+dx,dxx+6,dy+20+dx);
G.drawLine(dxx+5,dy+20+dx,dxx+6,dy+21+dx);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,92000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I00,dxx+6,dy+20+dx,20);
G.drawImage(I10,dxx+5,dy+20+dx,20);
G.drawImage(I01,dxx+6,dy+21+dx,20);
}

/**
 * Outlines an empty pile slot: top and left edges tinted dark, bottom and right light, each line
 * drawn back through setopaque over what it covered.
 */
public static void ureskartyahely(int dxx,int dy) throws Exception{
Image I=Image.createImage(1,1);
Lib_alpha.settransparentcolor(255,255,255);
G.setColor(0x000000);
I=S.ii(dxx+1,dy,13,1);
G.drawLine(dxx+1,dy,dxx+13,dy);
     int a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,60000))));
G.drawImage(I,dxx+1,dy,20);
G.setColor(0xffffff);
I=S.ii(dxx+1,dy+19,13,1);
G.drawLine(dxx+1,dy+19,dxx+13,dy+19);
     a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,69999))));
G.drawImage(I,dxx+1,dy+19,20);
G.setColor(0x000000);
I=S.ii(dxx,dy+1,1,18);
G.drawLine(dxx,dy+1,dxx,dy+18);
     a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,60000))));
G.drawImage(I,dxx,dy+1,20);
G.setColor(0xffffff);
I=S.ii(dxx+14,dy+1,1,18);
G.drawLine(dxx+14,dy+1,dxx+14,dy+18);
     a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,69999))));
G.drawImage(I,dxx+14,dy+1,20);
}
/* draws a random card that is still in the deck and removes it from there */
public static int egylapkihuz() throws Exception{
       int lap=0;
       // cel picks the cel-th remaining card, from 1 to kpaklin. kpaklin must be above 0, since it
       // is the modulus.
       int cel=(RNG.nextInt()&(-1>>>1))%kpaklin+1;
       int i=0;
       int db=0;
       do {
                i++;
                // db counts only cards still in the deck, and && keeps it from growing on cards
                // already taken.
                if (kpakli[i-1]==1 && ++db==cel) {
                        kpakli[i-1]=0;
                        kpaklin--;
                        lap=i;
                }
       } while (i!=52);
       // Example: with only cards 3, 7 and 9 left and cel 2, the result is 7, and card 7 is marked
       // as taken.
       return lap;
}

  /**
   * Adds a bonus for a timed standard game, then stores the score as the high score of the current
   * mode if it beats the old one.
   */
  public static void registerscores() throws Exception{
       int newrecord=0;
       String result1=new String ();
       String result2=new String ();
// Standard scoring with the timer on: the bonus comes from 700000/idop, which is 7000 for 100
// seconds. Games under 30 seconds get none.
if (((beall.substring(7,10).compareTo("101")))==0 && idop>=30 ) {
int tg=F.tI(F.fI(700000/idop));
score=score+tg;
     ask(" cYour bonus score is","Bc"+tg,"  ","OK","","");
}

String smp=new String(""+score);
result2=new String(smp);
smp=new String(""+idop);
result1=new String(smp);
// Characters 4-9 of beall are draw one, draw three, none, standard, Vegas and timed. 100100 is
// draw one, standard and untimed, kept under SC1.
if ( (beall.substring(4,10)).compareTo("100100")==0){
        // The old value runs from after the tag up to the next tag.
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC1")+3,scores.indexOf("SC2")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC1")+3)
                         +result2+scores.substring(scores.indexOf("SC2"),scores.length()));
        newrecord=1;
       }
}
// Timed modes also store the time, under SC2B, SC4B, SC6B or SC8B, but only together with a better
// score.
if ( (beall.substring(4,10)).compareTo("100101")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC2")+3,scores.indexOf("SC2B")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC2")+3)
                         +result2+scores.substring(scores.indexOf("SC2B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC2B")+4)
                         +result1+scores.substring(scores.indexOf("SC3"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("010100")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC3")+3,scores.indexOf("SC4")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC3")+3)
                         +result2+scores.substring(scores.indexOf("SC4"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("010101")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC4")+3,scores.indexOf("SC4B")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC4")+3)
                         +result2+scores.substring(scores.indexOf("SC4B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC4B")+4)
                         +result1+scores.substring(scores.indexOf("SC5"),scores.length()));
        newrecord=1;
}
}
// Vegas modes use SC5 to SC8, whose empty values start at -52.
if ( (beall.substring(4,10)).compareTo("100010")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC5")+3,scores.indexOf("SC6")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC5")+3)
                         +result2+scores.substring(scores.indexOf("SC6"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("100011")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC6")+3,scores.indexOf("SC6B")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC6")+3)
                         +result2+scores.substring(scores.indexOf("SC6B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC6B")+4)
                         +result1+scores.substring(scores.indexOf("SC7"),scores.length()));
        newrecord=1;
}
}
if ( (beall.substring(4,10)).compareTo("010010")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC7")+3,scores.indexOf("SC8")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC7")+3)
                         +result2+scores.substring(scores.indexOf("SC8"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("010011")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC8")+3,scores.indexOf("SC8B")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC8")+3)
                         +result2+scores.substring(scores.indexOf("SC8B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC8B")+4)
                         +result1+scores.substring(scores.indexOf("#END"),scores.length()));
        newrecord=1;
}
}
// A single message, even if more than one record changed.
if (newrecord==1)  ask("BcYou have got","Bcthe high score!","  ","OK","","");
       }

/**
 * Resets the game state and deals: columns 1 to 7 get 1 to 7 cards with only the last one face up,
 * and the other 24 go to the stock.
 */
public static void kioszt() throws Exception{
px=1;
py=1;
kivx=-1;
kivy=-1;
megnyertuk=0;
elkezdtuk=0;
pakliforditas=0;
paklitilt=0;
// Standard starts at 0. Vegas starts at -52 and sets the recycle limit by draw mode.
if (S.gc(beall,7)=='1')  score=0;
if (S.gc(beall,8)=='1')  {
score=-52;
// Vegas draw one allows no recycle, and draw three (paklitilt -1) allows two.
if (S.gc(beall,4)=='1') paklitilt=1;
if (S.gc(beall,5)=='1') paklitilt=-1;
}


// The -1 values force the status strip to redraw.
scoreold=-1;
idop=0;
idopold=-1;
ujjatek=0;
undo=new String("");

        // All 52 cards go back into the deck.
        for(int i=1;i<=52;i++) {
                kpakli[i-1]=1;
        }
        kpaklin=52;
        // An empty foundation is defined by its height; the first slot is cleared as well.
        for(int i=4;i<=7;i++) {
                felrakott[i-4][1-1]=0;
        }
        for(int i=4;i<=7;i++) {
                felrakotth[i-4]=0;
        }

        sav[1-1][1-1]=egylapkihuz();
        for(int j1=1;j1<=2;j1++) {
                sav[2-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=3;j1++) {
                sav[3-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=4;j1++) {
                sav[4-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=5;j1++) {
                sav[5-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=6;j1++) {
                sav[6-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=7;j1++) {
                sav[7-1][j1-1]=egylapkihuz();
        }
        // Column i has i-1 face-down cards and i cards in all.
        for(int i=1;i<=7;i++) {  savl[i-1]=i-1;  }
        for(int i=1;i<=7;i++) {  savh[i-1]=i;  }

        // The remaining 24 go to the stock in draw order, and 28 + 24 uses all 52.
        for(int i=1;i<=24;i++) {
                pakli1[i-1]=egylapkihuz();
        }
        pakli1n=24;
        pakli2n=0;
        pakli2elt=0;

}
/* screen position of a card: first row is fixed, lower rows follow savy */
public static void kartyahelye(int sav,int savh) throws Exception{
// Top row: y is 4, and the waste top moves right 10 pixels per fanned card under it.
kx=savx[sav-1];
if (sav==2 && savh==1) kx=kx+pakli2elt*10;
if (savh==1) ky=4;
// Column row r uses the offset of card r-1 stored by megjelenit, so the column must have been
// drawn before this is asked.
if (savh>1) ky=32+savy[sav-1][savh-1-1];
}


	/**
	 * Draws background 1 to 6, chosen by beall characters 2-3, and saves the screen into
	 * hatterall.
	 */
	public static void hatter() throws Exception {
		t = S.parseInt(beall.substring(2, 4));
		if (t == 1)
			G.drawImage(Image.createImage("/bg1.png"), 0, 0, 20);
		if (t == 2)
			G.drawImage(Image.createImage("/bg2.png"), 0, 0, 20);
		if (t == 3)
			G.drawImage(Image.createImage("/bg3.png"), 0, 0, 20);
		if (t == 4)
			G.drawImage(Image.createImage("/bg4.png"), 0, 0, 20);
		if (t == 5)
			G.drawImage(Image.createImage("/bg5.png"), 0, 0, 20);
		if (t == 6)
			G.drawImage(Image.createImage("/bg6.png"), 0, 0, 20);
		// Must run before megjelenit, which copies strips from hatterall.
		hatterall = S.ii(0, 0, maxx, maxy);
	}

	/**
	 * Redraws one pile from the current state: (1,1) the stock, (2,1) the waste, (4..7,1) a
	 * foundation, and any row of 2 or more the whole column. Each first repaints its area from
	 * hatterall.
	 */
	public static void megjelenit(int aleft, int afelul) throws Exception {
		if (aleft == 1 & afelul == 1) {
			// The stock shows a back only while it has cards.
			G.drawImage(S.ii(hatterall, 10, 3, 19, 24), 10, 3, 20);
			if (pakli1n != 0) {
				kartyarajzol(0, 11, 4);
				arnyekrajzol(0, 11, 4);
			}
		}
		// Waste: a wider background strip covers up to three fanned cards, 10 pixels apart.
		if (aleft == 2 & afelul == 1) {
			G.drawImage(S.ii(hatterall, 33, 3, 39, 24), 33, 3, 20);
			if (pakli2n != 0) {
				// With pakli2elt 1 or 2, that many cards under the top are drawn first, so the top
				// card sits furthest right.
				if (pakli2elt == 0) {
					kartyarajzol(pakli2[pakli2n - 1], 34, 4);
					arnyekrajzol(0, 34, 4);
				}
				if (pakli2elt == 1) {
					kartyarajzol(pakli2[pakli2n - 1 - 1], 34, 4);
					arnyekrajzol(0, 34, 4);
					kartyarajzol(pakli2[pakli2n - 1], 44, 4);
					arnyekrajzol(0, 44, 4);
				}
				if (pakli2elt == 2) {
					kartyarajzol(pakli2[pakli2n - 2 - 1], 34, 4);
					arnyekrajzol(0, 34, 4);
					kartyarajzol(pakli2[pakli2n - 1 - 1], 44, 4);
					arnyekrajzol(0, 44, 4);
					kartyarajzol(pakli2[pakli2n - 1], 54, 4);
					arnyekrajzol(0, 54, 4);
				}
			}
		}
		if (aleft >= 4 & aleft <= 7 & afelul == 1) {
			G.drawImage(S.ii(hatterall, savx[aleft - 1] - 1, 3, 19, 24),
					savx[aleft - 1] - 1, 3, 20);
			kartyahelye(aleft, afelul);
			// Foundation: its top card, or an empty slot outline.
			if (felrakotth[aleft - 4] != 0) {
				kartyarajzol(felrakott[aleft - 4][felrakotth[aleft - 4] - 1],
						kx, 4);
				arnyekrajzol(0, kx, 4);
			} else
				ureskartyahely(kx, 4);
		}
		// Column: a 150-pixel-high strip from y 31 is cleared, then the cards are drawn from the
		// bottom up.
		if (afelul >= 2) {
			G.drawImage(S.ii(hatterall, savx[aleft - 1] - 1, 31, 19, 150),
					savx[aleft - 1] - 1, 31, 20);
			int yd = 0;
			if (savh[aleft - 1] != 0) {
				t = 1;
				while (savh[aleft - 1] >= t) {
					savy[aleft - 1][t - 1] = yd;
					// Face-down cards show 2 pixels and face-up ones 8 before the next card. savy
					// records each offset for kartyahelye and the cursor.
					if (t > savl[aleft - 1]) {
						kartyarajzol(sav[aleft - 1][t - 1], savx[aleft - 1],
								32 + yd);
						yd = yd + 8;
					} else {
						kartyarajzol(0, savx[aleft - 1], 32 + yd);
						yd = yd + 2;
					}
					t++;
				}
			}
			// One shadow spans the whole stack: dy 32, with extra height equal to the top card's
			// offset.
			if (savh[aleft - 1] != 0)
				arnyekrajzol(savy[aleft - 1][savh[aleft - 1] - 1],
						savx[aleft - 1], 32);
		}
	}

	/**
	 * The path "/n.wav" is always handed to P.a, since & evaluates both sides. P.a(1) and P.a()
	 * follow only when the Play sounds flag (index 10) is '1' and that first call returned
	 * non-zero.
	 */
	public static void hang(String n) throws Exception {
		boolean on = S.gc(beall, 10) == '1';
		if (on & P.a("/" + n + ".wav", "audio/x-wav") != 0)
			if (P.a(1) != 0)
				if (P.a() != 0)
					t = t + 1;
	}

	/**
	 * Draws the cursor frame at (px, py), saving the pixels under it first so that kurzorlevesz
	 * can erase it.
	 */
	public static void kurzorkirak() throws Exception {
		int yd = 0;
		int nhr = 0;

		kartyahelye(px, py);
		xx = kx;
		yy = ky;
		// On a face-up card inside a column, the frame stretches down over the cards above it to
		// the top card, 8 pixels each: py 4 with savh 5 adds 16.
		if (py >= 2)
			if (py < savh[px - 1] + 1)
				nhr = savh[px - 1] + 1 - py;

		// The saved area is 19 wide, one pixel beyond the outer frame on each side.
		kurzoralatt = S.ii(xx - 2, yy - 2, 19, 25 + yd * 8 + nhr * 8);

		// Two nested rectangles with lighter corner pixels.
		G.setColor(0, 128, 255);
		G.drawRect(xx - 1, yy - 1, 16, 21 + yd * 8 + nhr * 8);
		G.setColor(94, 174, 255);
		G.drawLine(xx - 1, yy - 1, xx - 1, yy - 1);
		G.drawLine(xx + 15, yy - 1, xx + 15, yy - 1);
		G.drawLine(xx - 1, yy + 20 + yd * 8 + nhr * 8, xx - 1, yy + 20 + yd
				* 8 + nhr * 8);
		G.drawLine(xx + 15, yy + 20 + yd * 8 + nhr * 8, xx + 15, yy + 20 + yd
				* 8 + nhr * 8);
		G.setColor(185, 185, 185);
		G.drawRect(xx - 2, yy - 2, 18, 23 + yd * 8 + nhr * 8);
		G.setColor(255, 255, 255);
		G.drawLine(xx - 2, yy - 2, xx - 2, yy - 2);
		G.drawLine(xx + 16, yy - 2, xx + 16, yy - 2);
		G.drawLine(xx - 2, yy + 21 + yd * 8 + nhr * 8, xx - 2, yy + 21 + yd
				* 8 + nhr * 8);
		G.drawLine(xx + 16, yy + 21 + yd * 8 + nhr * 8, xx + 16, yy + 21 + yd
				* 8 + nhr * 8);
	}

	/**
	 * Must follow kurzorkirak with no change to xx and yy in between.
	 */
	public static void kurzorlevesz() throws Exception {
		G.drawImage(kurzoralatt, xx - 2, yy - 2, 20);
	}

	/**
	 * Highlights the selected card or run at (px, py) by painting it white and drawing it back
	 * through setopaque, and keeps the original pixels for kijelollevesz.
	 */
	public static void kijelolkirak() throws Exception {
		int yd = 0;
		int nhr = 0;

		Image imgg = Image.createImage(1, 1);
		kartyahelye(px, py);
		xx2 = kx;
		yy2 = ky;
		// Same run height as the cursor: down to the column's top card.
		if (py >= 2)
			if (py < savh[px - 1] + 1) {
				nhr = 0;
				nhr = savh[px - 1] + 1 - py;
			}
		kijelolalatt = S.ii(xx2 - 1, yy2 - 1, 19, 23 + yd * 8 + nhr * 8);
		Lib_alpha.settransparentcolor(255, 255, 255);
		imgg = S.ii(xx2 - 1, yy2 - 1, 17, 22 + yd * 8 + nhr * 8);
		G.setColor(255, 255, 255);
		G.fillRect(xx2 - 1, yy2 - 1, 17, 22 + yd * 8 + nhr * 8);

		// draw the selected cards back half transparent
		int mm = Lib_alpha.getalphalevels();
		int maxm = F.fI(mm);
		int oo = F.fI(1, 4999);
		int aa = F.M(maxm, oo);
		int ii = F.tI(aa);

		imgg = Lib_alpha.setopaque(imgg, ii);
		G.drawImage(imgg, xx2 - 1, yy2 - 1, 20);
		hang("felvesz");
	}

	/**
	 * Puts back the pixels under the highlight. R calls it before any move, while the saved pixels
	 * still match the table.
	 */
	public static void kijelollevesz() throws Exception {
		G.drawImage(kijelolalatt, xx2 - 1, yy2 - 1, 20);
		hang("letesz");
	}

	/**
	 * Fills all foundations by suit: pile 4 gets 1-13, pile 5 14-26, pile 6 27-39 and pile 7
	 * 40-52, each with the ace first.
	 */
	public static void showfeltolt() throws Exception {
		int j = 0;

		for (j = 1; 13 >= j; j++) {
			felrakott[4 - 4][j - 1] = j;
		}
		for (j = 1; 13 >= j; j++) {
			felrakott[5 - 4][j - 1] = j + 13;
		}
		for (j = 1; 13 >= j; j++) {
			felrakott[6 - 4][j - 1] = j + 2 * 13;
		}
		for (j = 1; 13 >= j; j++) {
			felrakott[7 - 4][j - 1] = j + 3 * 13;
		}
		felrakotth[4 - 4] = 13;
		felrakotth[5 - 4] = 13;
		felrakotth[6 - 4] = 13;
		felrakotth[7 - 4] = 13;
	}

	/**
	 * Win animation: the top card of each foundation in turn, 4 to 7 and round again, jumps off
	 * and bounces along the bottom until it leaves the screen. With menu 1 the trail is erased
	 * each frame, and with menu 2 it stays.
	 */
	public static void show1(int menu) throws Exception {
		int b = 0;
		int ix = 0;
		int iy = 0;
		int ih = 0;

		waitingfornothingpressed();
		b = 4;
		do {
			// menu 1: the card below (or an empty slot) is drawn in place first, then the screen
			// is saved so each frame can erase the moving card.
			if ((menu == 1) & (felrakotth[b - 4] > 1))
				kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1 - 1],
						savx[b - 1], 4);
			if ((menu == 1) & (felrakotth[b - 4] == 1))
				G.drawImage(S.ii(hatterall, savx[b - 1] - 1, 3, 19, 24),
						savx[b - 1] - 1, 3, 20);
			if ((menu == 1) & (felrakotth[b - 4] == 1))
				ureskartyahely(savx[b - 1], 4);
			if (menu == 1)
				messageimage = S.ii(0, 0, maxx, maxy);
			if ((menu == 1) & (felrakotth[b - 4] > 0))
				kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
						savx[b - 1], 4);

			ix = F.fI(savx[b - 1]);
			iy = F.fI(4);
			// ih is the vertical speed and starts upward at 0 to -9. siu is the sideways step made
			// with F.D from a random 5 to 19 and 10; one time in four it is negated, so the card
			// flies right.
			ih = F.fI((RNG.nextInt() & Integer.MAX_VALUE) % 10 * -1);
			boolean fel = false;
			int siu = F.D(F.fI(((RNG.nextInt() & Integer.MAX_VALUE) % 15) + 5),
					F.fI(10));
			if ((RNG.nextInt() & Integer.MAX_VALUE) % 4 == 0)
				siu = F.M(siu, F.fI(-1));

			do {
				if (menu == 1)
					G.drawImage(S.ii(messageimage, F.tI(ix), F.tI(iy), 15, 20),
							F.tI(ix), F.tI(iy), 20);
				// Gravity adds one unit per frame, skipped on the frame of a bounce.
				if (fel == false)
					ih = ih + F.fI(1);
				fel = false;
				iy = iy + ih;
				ix = ix - siu;
				// Reaching y 200 on the way down reverses the speed and adds 2 units, so each
				// bounce is lower.
				if ((iy >= F.fI(200)) & (ih > F.fI(0))) {
					ih = -ih + F.fI(2);
					fel = true;
				}
				if (iy > F.fI(200))
					iy = F.fI(200);

				kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
						F.tI(ix), F.tI(iy));
				T.repaint();
				T.serviceRepaints();
				// KC is read and cleared, so a key pressed during the animation stops it.
				key = KC;
				KC = 0;
			} while (!((key == -11) | (key == KEY_STAR) | (ix < F.fI(-15))
					| (ix > F.fI(maxx))));

			// A card that left the screen is taken off its foundation. The animation ends when the
			// next pile is empty or a stop key came.
			felrakotth[b - 4] = felrakotth[b - 4] - 1;
			b = b + 1;
			if (b > 7)
				b = 4;
		} while (!((key == -11) | (key == KEY_STAR) | (felrakotth[b - 4] == 0)));
		waitingfornothingpressed();
	}

	/**
	 * Win animation: a random foundation card slides to a neighbouring non-empty pile and back,
	 * and that pile's top card drops off the screen. It repeats until one pile is left or -11 or
	 * star is pressed.
	 */
	public static void show3() throws Exception {
		int i = 0;
		int k = 0;
		int m = 0;
		int j = 0;
		int ix = 0;
		int iy = 0;
		int b = 0;
		int d = 0;
		int x = 0;
		int i2 = 0;

		waitingfornothingpressed();
		while (true) {
			// j is a random non-empty foundation; the card below its top is drawn and the screen
			// saved.
			j = ((RNG.nextInt() & Integer.MAX_VALUE) % 4) + 4;
			if (felrakotth[j - 4] != 0) {
				if (felrakotth[j - 4] > 1)
					kartyarajzol(felrakott[j - 4][felrakotth[j - 4] - 1 - 1],
							savx[j - 1], 4);
				if (felrakotth[j - 4] == 1)
					G.drawImage(S.ii(hatterall, savx[j - 1] - 1, 3, 19, 24),
							savx[j - 1] - 1, 3, 20);
				if (felrakotth[j - 4] == 1)
					ureskartyahely(savx[j - 1], 4);
				messageimage = S.ii(0, 0, maxx, maxy);
				if (felrakotth[j - 4] > 0)
					kartyarajzol(felrakott[j - 4][felrakotth[j - 4] - 1],
							savx[j - 1], 4);

				// i picks the card that will slide, from any non-empty pile.
				do {
					i = ((RNG.nextInt() & Integer.MAX_VALUE) % 4) + 4;
				} while (felrakotth[i - 4] == 0);
				ix = F.fI(savx[i - 1]);
				iy = F.fI(4);

				// look for another non-empty pile to the right or to the left
				b = 0;
				// b is the nearest non-empty pile to the right or left of i. At the ends the
				// direction is forced, and a search that finds nothing is tried again.
				do {
					d = (RNG.nextInt() & Integer.MAX_VALUE) % 2;
					if (i == 4)
						d = 0;
					if (i == 7)
						d = 1;
					x = i;
					if (d == 0)
						do {
							x++;
						} while (!((felrakotth[x - 4] != 0) | (x >= 7)));
					if (d == 1)
						do {
							x--;
						} while (!((felrakotth[x - 4] != 0) | (x <= 4)));

					if (felrakotth[x - 4] != 0)
						b = x;
				} while (!(b != 0));

				// The slide speed per frame is twice the distance in piles.
				k = F.fI(Math.abs(b - i) * 2);
				if (i < b)
					i2 = 1;
				if (i > b)
					i2 = -1;
				do {
					G.drawImage(S.ii(messageimage, F.tI(ix), 4, 15, 20),
							F.tI(ix), 4, 20);
					if (i2 == 1)
						ix = ix + k;
					if (i2 == -1)
						ix = ix - k;
					// Within 14 pixels of b the direction flips, so the card returns to its own
					// pile.
					if (((i < b) & (ix >= F.fI(savx[b - 1] - 14)))
							| ((i > b) & (ix <= F.fI(savx[b - 1] + 14))))
						if (i2 == 1)
							i2 = -1;
						else
							i2 = 1;

					kartyarajzol(felrakott[i - 4][felrakotth[i - 4] - 1],
							F.tI(ix), 4);
					// While touching, b's card is drawn pushed 15 pixels beyond, and that spot is
					// erased again after the frame is shown.
					if ((i < b) & (ix >= F.fI(savx[b - 1] - 15)))
						kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
								F.tI(ix + F.fI(15)), 4);
					if ((i > b) & (ix <= F.fI(savx[b - 1] + 15)))
						kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
								F.tI(ix - F.fI(15)), 4);
					T.repaint();
					T.serviceRepaints();

					if ((i < b) & (ix >= F.fI(savx[b - 1] - 15)))
						G.drawImage(
								S.ii(messageimage, F.tI(ix + F.fI(15)), 4, 15,
										20), F.tI(ix + F.fI(15)), 4, 20);
					if ((i > b) & (ix <= F.fI(savx[b - 1] + 15)))
						G.drawImage(
								S.ii(messageimage, F.tI(ix - F.fI(15)), 4, 15,
										20), F.tI(ix - F.fI(15)), 4, 20);
					key = KC;
					KC = 0;
				} while (!((key == -11) | (key == KEY_STAR)
						| ((i < b) & (ix <= F.fI(savx[i - 1])) | ((i > b) & (ix >= F
								.fI(savx[i - 1]))))));

				// b's top card is lifted off: the card below or an empty slot is drawn, and the
				// screen is saved.
				if (felrakotth[b - 4] > 1)
					kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1 - 1],
							savx[b - 1], 4);
				if (felrakotth[b - 4] == 1)
					G.drawImage(S.ii(hatterall, savx[b - 1] - 1, 3, 19, 24),
							savx[b - 1] - 1, 3, 20);
				if (felrakotth[b - 4] == 1)
					ureskartyahely(savx[b - 1], 4);
				messageimage = S.ii(0, 0, maxx, maxy);

				x = F.fI(savx[b - 1]);
				iy = F.fI(4);
				k = F.fI(0);

				boolean fel = false;
				// The card falls with growing speed until below y 220, unless a stop key came.
				if (!((key == KEY_STAR) | (key == -11)))
					do {
						G.drawImage(S.ii(messageimage, savx[b - 1],
								F.tI(iy), 15, 20), savx[b - 1], F.tI(iy), 20);

						if (fel == false)
							k = k + F.fI(1);
						fel = false;
						iy = iy + k;

						kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
								savx[b - 1], F.tI(iy));
						T.repaint();
						T.serviceRepaints();

						key = KC;
						KC = 0;
					} while (!((key == -11) | (key == KEY_STAR) | (iy > F.fI(220))));

				i2 = 0;
				// A short busy pause.
				while (!((++i2 >= 1000) | (key == -11) | (key == KEY_STAR))) {
				}

				// b loses its top card, and m counts the piles still holding cards.
				felrakotth[b - 4] = felrakotth[b - 4] - 1;
				m = 0;
				for (j = 4; 7 >= j; j++) {
					if (felrakotth[j - 4] > 0)
						m++;
				}
				if ((key == -11) | (key == KEY_STAR) | (m <= 1)) {
					waitingfornothingpressed();
					return;
				}
			}
		}
	}

	/**
	 * Card code at (col, row), 0 for none: row 2 or more reads the column's card row-1, and row 1
	 * reads the waste top or a foundation top. The stock and slot 3 give 0.
	 */
	public static int kartya(int col, int row) throws Exception {
		int ret = 0;
		if (row > 1)
			if (savh[col - 1] > 0)
				ret = sav[col - 1][row - 1 - 1];
			else
				ret = 0;
		if (row == 1 & col == 2)
			if (pakli2n > 0)
				ret = pakli2[pakli2n - 1];
			else
				ret = 0;
		if (row == 1 & col >= 4 & col <= 7)
			if (felrakotth[col - 4] > 0)
				ret = felrakott[col - 4][felrakotth[col - 4] - 1];
			else
				ret = 0;
		return ret;
	}

    /**
     * Colour group: 1 for codes 1-13 and 27-39, 2 for 14-26 and 40-52, and 0 for no card. The
     * alternating-colour rule compares only these groups.
     */
    public static int kartyaszin(int lap) throws Exception {
        int sz = 0;
        if ((lap >= 1 & lap <= 13) | (lap >= 27 & lap <= 39)) {
            sz = 1;
        }
        if ((lap >= 14 & lap <= 26) | (lap >= 40 & lap <= 52)) {
            sz = 2;
        }
        if (lap == 0) {
            sz = 0;
        }
        return sz;
    }

    /**
     * Rank 1 to 13 within the card's block of 13, so 30 gives 4.
     */
    public static int kartyaszam(int lap) throws Exception {
        int sz = 0;
        if (lap >= 1 & lap <= 13) {
            sz = lap;
        }
        if (lap >= 14 & lap <= 26) {
            sz = lap - 13;
        }
        if (lap >= 27 & lap <= 39) {
            sz = lap - 26;
        }
        if (lap >= 40 & lap <= 52) {
            sz = lap - 39;
        }
        if (lap == 0) {
            sz = 0;
        }
        return sz;
    }

    /**
     * Suit 1 to 4 by block of 13, so 30 gives 3.
     */
    public static int kartyajel(int lap) throws Exception {
        int sz = 0;
        if (lap >= 1 & lap <= 13) {
            sz = 1;
        }
        if (lap >= 14 & lap <= 26) {
            sz = 2;
        }
        if (lap >= 27 & lap <= 39) {
            sz = 3;
        }
        if (lap >= 40 & lap <= 52) {
            sz = 4;
        }
        if (lap == 0) {
            sz = 0;
        }
        return sz;
    }

    // Restores the state saved by elrakundohoz; returns 1 if there was something to undo
    public static int undoz() throws Exception {
        int i;
        int j;
        int szam1;
        int szam2;
        int hiba;
        hiba = 0;
        String undost1 = new String();
        String undost2 = new String();
        szam1 = 0;
        szam2 = 0;
        // An empty undo string means nothing to restore, and hiba stays 0.
        if (!(undo.compareTo("") == 0)) {
            String undost = undo;
            undost1 = new String(undost);
            // Each field runs from its tag to the next tag. TI and EL are not read, so the time
            // and the started flag keep their current values.
            score = S.parseInt(undost1.substring(undost1.indexOf("SC") +
                    2, undost1.indexOf("TI")));
            pakliforditas = S.parseInt(undost1.substring(undost1.indexOf("PF") +
                    2, undost1.indexOf("PT")));
            paklitilt = S.parseInt(undost1.substring(undost1.indexOf("PT") +
                    2, undost1.indexOf("PE")));
            pakli2elt = S.parseInt(undost1.substring(undost1.indexOf("PE") +
                    2, undost1.indexOf("P1")));
            // Counts and cards are two digits each, so card i of the stock sits at P1+2+2i.
            pakli1n = S.parseInt(undost1.substring(undost1.indexOf("P1") +
                    2, undost1.indexOf("P1") + 4));
            if (!(pakli1n == 0)) {
                for (i = 1; pakli1n >= i; i++) {
                    szam1 = S.parseInt(
                            undost1.substring(undost1.indexOf("P1") + 2 + 2 * i,
                                    undost1.indexOf("P1") + 4 + 2 * i));
                    pakli1[i - 1] = szam1;
                }
            }
            pakli2n = S.parseInt(undost1.substring(undost1.indexOf("P2") + 2,
                    undost1.indexOf("P2") + 4));
            if (!(pakli2n == 0)) {
                for (i = 1; pakli2n >= i; i++) {
                    szam1 = S.parseInt(
                            undost1.substring(undost1.indexOf("P2") + 2 + 2 * i,
                                    undost1.indexOf("P2") + 4 + 2 * i));
                    pakli2[i - 1] = szam1;
                }
            }
            // Each foundation block is F4..F7, then a two-digit count, then the cards. The tags are
            // searched from "P2" on, where every other field is digits only; before it "PF4" would
            // hold an "F4".
            undost1 = new String(undost1.substring(undost1.indexOf("P2")));
            for (i = 4; 7 >= i; i++) {
                undost2 = new String(String.valueOf('F') + i);
                szam1 = S.parseInt(undost1.substring(undost1.indexOf(undost2) +
                        2, undost1.indexOf(undost2) + 4));
                felrakotth[i - 4] = szam1;
                if (!(felrakotth[i - 4] == 0)) {
                    for (j = 1; felrakotth[i - 4] >= j; j++) {
                        szam2 = S.parseInt(
                                undost1.substring(undost1.indexOf(undost2) + 2 + 2 * j,
                                        undost1.indexOf(undost2) + 4 + 2 * j));
                        felrakott[i - 4][j - 1] = szam2;
                    }
                }
            }
            // Columns: S1 to S7, each followed by two digits for the face-down count, two for the
            // card count, then the cards.
            for (i = 1; 7 >= i; i++) {
                undost2 = new String(String.valueOf('S') + i);
                szam1 = S.parseInt(undost1.substring(undost1.indexOf(undost2) +
                        2, undost1.indexOf(undost2) + 4));
                savl[i - 1] = szam1;
                szam1 = S.parseInt(undost1.substring(undost1.indexOf(undost2) +
                        4, undost1.indexOf(undost2) + 6));
                savh[i - 1] = szam1;
                if (!(savh[i - 1] == 0)) {
                    for (j = 1; savh[i - 1] >= j; j++) {
                        szam2 = S.parseInt(
                                undost1.substring(undost1.indexOf(undost2) + 4 + 2 * j,
                                        undost1.indexOf(undost2) + 6 + 2 * j));
                        sav[i - 1][j - 1] = szam2;
                    }
                }
            }
            // Standard scoring charges 2 points for an undo.
            if (S.gc(beall, 7) == '1') pontoz(-2);
            // Only one step: the snapshot is used up.
            undo = new String("");
            hiba = 1;
        }
        return hiba;
    }

    // Saves the game state into the undo string; counts and cards are written as two-digit numbers
    public static void elrakundohoz() throws Exception {
        String undost3 = new String();
        String undoSt;
        int i;
        int j;
        // Example start: "UNDOSC15TI42EL1PF0PT0PE0P103052144" is score 15, time 42 and a stock of
        // three cards: 5, 21 and 44.
        undost3 = "UNDO";
        undost3 += "SC" + score;
        undost3 += "TI" + idop;
        undost3 += "EL" + elkezdtuk;
        undost3 += "PF" + pakliforditas;
        undost3 += "PT" + paklitilt;
        undost3 += "PE" + pakli2elt;
        undoSt = new String(undost3);
        // Single-digit numbers get a leading 0, so undoz can read fixed two-character slots.
        undost3 = new String(String.valueOf(pakli1n));
        if (undost3.length() == 1)
            undost3 = new String(String.valueOf('0') + undost3);
        undoSt = new String(undoSt + "P1" + undost3);
        if (!(pakli1n == 0)) {
            for (i = 1; pakli1n >= i; i++) {
                undost3 = new String(String.valueOf(pakli1[i - 1]));
                if (undost3.length() == 1)
                    undost3 = new String(String.valueOf('0') + undost3);
                undoSt = new String(undoSt + undost3);
            }
        }
        undost3 = new String(String.valueOf(pakli2n));
        if (undost3.length() == 1)
            undost3 = new String(String.valueOf('0') + undost3);
        undoSt = new String(undoSt + "P2" + undost3);
        if (!(pakli2n == 0)) {
            for (i = 1; pakli2n >= i; i++) {
                undost3 = new String(String.valueOf(pakli2[i - 1]));
                if (undost3.length() == 1)
                    undost3 = new String(String.valueOf('0') + undost3);
                undoSt = new String(undoSt + undost3);
            }
        }
        // Foundations F4 to F7 with count and cards, then columns S1 to S7 with face-down count,
        // card count and cards.
        for (i = 4; 7 >= i; i++) {
            String f3Szam;
            undost3 = new String(String.valueOf('F') + i);
            f3Szam = String.valueOf(felrakotth[i - 4]);
            if (f3Szam.length() == 1)
                f3Szam = new String(String.valueOf('0') + f3Szam);
            undoSt = new String(undoSt + undost3 + f3Szam);
            if (!(felrakotth[i - 4] == 0)) {
                for (j = 1; felrakotth[i - 4] >= j; j++) {
                    undost3 = new String(String.valueOf(felrakott[i - 4][j - 1]));
                    if (undost3.length() == 1)
                        undost3 = new String(String.valueOf('0') + undost3);
                    undoSt = new String(undoSt + undost3);
                }
            }
        }
        for (i = 1; 7 >= i; i++) {
            String s3Szam;
            int s3Low;
            int s3High;
            undost3 = new String(String.valueOf('S') + i);
            s3Low = savl[i - 1];
            s3Szam = String.valueOf(s3Low);
            if (s3Szam.length() == 1)
                s3Szam = new String(String.valueOf('0') + s3Szam);
            undost3 = new String(undost3 + s3Szam);
            s3High = savh[i - 1];
            s3Szam = String.valueOf(s3High);
            if (s3Szam.length() == 1)
                s3Szam = new String(String.valueOf('0') + s3Szam);
            undost3 = new String(undost3 + s3Szam);
            undoSt = new String(undoSt + undost3);
            if (!(s3High == 0)) {
                for (j = 1; s3High >= j; j++) {
                    undost3 = new String(String.valueOf(sav[i - 1][j - 1]));
                    if (undost3.length() == 1)
                        undost3 = new String(String.valueOf('0') + undost3);
                    undoSt = new String(undoSt + undost3);
                }
            }
        }
        // Replaces the previous snapshot, so only the last move can be undone.
        undo = new String(undoSt);
    }

    /**
     * Tries to move the card or run at (x1, y1) onto pile (x2, y2). It returns 0 and counts a move
     * on success, or -1 when no rule applies, and each successful branch saves an undo snapshot
     * before changing anything.
     */
    public static int atrak(int x1, int y1, int x2, int y2) throws Exception {
        int hiba = 0;
        int htlp = 0;
        int y1t = 0;
        if (y1 > 1) {
            // y1t is how many cards move, from row y1 up to the column top: savh 5 and y1 4 move
            // cards 3, 4 and 5, so 3.
            y1t = savh[x1 - 1] + 2 - y1;
            // Row savh+1 is the column's top card. Since & binds tighter than |, the test is
            // (column not empty, colours differ and rank is one lower) or (column is empty and rank is 13).
            if (y2 > 1 && ((savh[x2 - 1] > 0) & (kartyaszin(kartya(x1, y1)) != kartyaszin(kartya(x2, savh[x2 - 1] + 1))) &
                    (kartyaszam(kartya(x1, y1)) + 1 == kartyaszam(kartya(x2, savh[x2 - 1] + 1))) |
                    (savh[x2 - 1] == 0) & (kartyaszam(kartya(x1, y1)) == 13))) {
                elrakundohoz();
                hiba = 1;
                // Cards keep their order, and their old slots are cleared to 0.
                for (t = 1; y1t >= t; t++) {
                    sav[x2 - 1][savh[x2 - 1] + t - 1] = sav[x1 - 1][y1 - 2 + t - 1];
                    sav[x1 - 1][y1 - 2 + t - 1] = 0;
                }
                savh[x2 - 1] += y1t;
                savh[x1 - 1] -= y1t;
            }
            // Only a single top card (y1t 1) may go to a foundation: same suit and one rank up, or
            // an ace on an empty pile.
            if (y2 == 1 & x2 >= 4 & x2 <= 7 & y1t == 1 &&
                    ((kartyajel(kartya(x1, y1)) == kartyajel(kartya(x2, y2))) &
                            (kartyaszam(kartya(x1, y1)) - 1 == kartyaszam(kartya(x2, y2))) |
                            (felrakotth[x2 - 4] == 0) & (kartyaszam(kartya(x1, y1)) == 1))) {
                elrakundohoz();
                hiba = 1;
                felrakott[x2 - 4][felrakotth[x2 - 4] + 1 - 1] = sav[x1 - 1][y1 - 1 - 1];
                sav[x1 - 1][y1 - 1 - 1] = 0;
                felrakotth[x2 - 4] += 1;
                savh[x1 - 1] -= 1;
                // Scores: standard +10, Vegas +5.
                if (S.gc(beall, 7) == '1') pontoz(10);
                if (S.gc(beall, 8) == '1') pontoz(5);
            }
        }
        // From the waste top to a column or a foundation.
        if (y1 == 1 & x1 == 2) {
            if (y2 > 1 && ((savh[x2 - 1] > 0) & (kartyaszin(kartya(x1, y1)) != kartyaszin(kartya(x2, savh[x2 - 1] + 1))) &
                    (kartyaszam(kartya(x1, y1)) + 1 == kartyaszam(kartya(x2, savh[x2 - 1] + 1))) |
                    (savh[x2 - 1] == 0) & (kartyaszam(kartya(x1, y1)) == 13))) {
                elrakundohoz();
                hiba = 1;
                sav[x2 - 1][savh[x2 - 1] + 1 - 1] = pakli2[pakli2n - 1];
                pakli2[pakli2n - 1] = 0;
                savh[x2 - 1] += 1;
                pakli2n--;
                // One fewer fanned card is shown under the waste top.
                if (pakli2elt > 0) {
                    pakli2elt--;
                }
                if (S.gc(beall, 7) == '1') pontoz(5);
            }
            if (y2 == 1 & x2 >= 4 & x2 <= 7 &&
                    ((kartyajel(kartya(x1, y1)) == kartyajel(kartya(x2, y2))) &
                            (kartyaszam(kartya(x1, y1)) - 1 == kartyaszam(kartya(x2, y2))) |
                            (felrakotth[x2 - 4] == 0) & (kartyaszam(kartya(x1, y1)) == 1))) {
                elrakundohoz();
                hiba = 1;
                felrakott[x2 - 4][felrakotth[x2 - 4] + 1 - 1] = pakli2[pakli2n - 1];
                pakli2[pakli2n - 1] = 0;
                felrakotth[x2 - 4] += 1;
                pakli2n--;
                if (pakli2elt > 0) {
                    pakli2elt--;
                }
                if (S.gc(beall, 7) == '1') pontoz(10);
                if (S.gc(beall, 8) == '1') pontoz(5);
            }
        }
        // From a foundation back to a column, which costs 15 points in standard and 5 in Vegas.
        if (y1 == 1 & x1 >= 4 & x1 <= 7 & y2 > 1) {
            if ((savh[x2 - 1] > 0) & (kartyaszin(kartya(x1, y1)) != kartyaszin(kartya(x2, savh[x2 - 1] + 1))) &
                    (kartyaszam(kartya(x1, y1)) + 1 == kartyaszam(kartya(x2, savh[x2 - 1] + 1))) |
                    (savh[x2 - 1] == 0) & (kartyaszam(kartya(x1, y1)) == 13)) {
                elrakundohoz();
                hiba = 1;
                sav[x2 - 1][savh[x2 - 1] + 1 - 1] = felrakott[x1 - 4][felrakotth[x1 - 4] - 1];
                felrakott[x1 - 4][felrakotth[x1 - 4] - 1] = 0;
                savh[x2 - 1] += 1;
                felrakotth[x1 - 4] += -1;
                if (S.gc(beall, 7) == '1') pontoz(-15);
                if (S.gc(beall, 8) == '1') pontoz(-5);
            }
        }
        // hiba 1 means moved, and the returned value inverts that to 0 or -1 for the callers.
        if (hiba == 1)
            htlp = 0;
        else
            htlp = -1;
        if (hiba == 1) hanyhuzas++;
        return htlp;
    }

    /**
     * FIRE on the stock: deals one card (or up to three with draw three) onto the waste, or, with
     * the stock empty, turns the waste back into the stock when allowed.
     */
    public static void pakliszed() throws Exception {
        if (!(pakli1n == 0)) {
            hang("lapothuz");
            elrakundohoz();
            pakli2[pakli2n + 1 - 1] = pakli1[pakli1n - 1];
            pakli1[pakli1n - 1] = 0;
            pakli2n += 1;
            pakli1n -= 1;
            pakli2elt = 0;
            // Draw three: pakli2elt ends at the number of extra cards dealt, 0 to 2, so a stock of
            // two cards gives 1.
            if (S.gc(beall, 5) == '1') {
                if (!(pakli1n == 0)) {
                    pakli2[pakli2n + 1 - 1] = pakli1[pakli1n - 1];
                    pakli1[pakli1n - 1] = 0;
                    pakli2n += 1;
                    pakli1n -= 1;
                    pakli2elt = 1;
                }
                if (!(pakli1n == 0)) {
                    pakli2[pakli2n + 1 - 1] = pakli1[pakli1n - 1];
                    pakli1[pakli1n - 1] = 0;
                    pakli2n += 1;
                    pakli1n -= 1;
                    pakli2elt = 2;
                }
            }
        } else {
            // With no recycles left, only the error sound plays.
            if (paklitilt > 0) hang("hiba");
            // Nothing happens when the waste is empty or paklitilt is 1 or more.
            if (!(pakli2n != 0 & paklitilt < 1)) return;
            hang("lapothuz");
            elrakundohoz();
            // The waste is reversed into the stock, so cards come out in the same order again:
            // waste A, B, C (C on top) becomes stock C, B, A, and the next draw takes A.
            for (t = 1; pakli2n >= t; t++) {
                pakli1[t - 1] = pakli2[pakli2n - t + 1 - 1];
            }
            for (t = 1; 24 >= t; t++) {
                pakli2[t - 1] = 0;
            }
            pakli1n = pakli2n;
            pakli2n = 0;
            pakli2elt = 0;
            // Standard scoring: each recycle in draw one costs 100, and in draw three the fourth
            // and later ones cost 20 each.
            if (S.gc(beall, 7) == '1') {
                if (S.gc(beall, 4) == '1') pontoz(-100);
                if (S.gc(beall, 5) == '1') {
                    if (++pakliforditas >= 4) pontoz(-20);
                }
            }
            // Vegas draw three uses up one of its two recycles.
            if (S.gc(beall, 8) == '1') {
                if (S.gc(beall, 5) == '1') paklitilt++;
            }
        }
    }

    /**
     * Turns the top face-down card of the cursor column px face up by lowering savl, and standard
     * scoring gives 5. Undo is cleared, so neither the flip nor the move before it can be undone.
     */
    public static void savfelfordit(int i) throws Exception {
        savl[px - 1] -= 1;
        if (S.gc(beall, 7) == '1') pontoz(5);
        undo = new String("");
    }

	// Saves the game state as one string of tagged two-digit fields into the "game" record store.
    public static void ment() throws Exception
	{
		String mentstr=new String();
		String hsl=new String();
		int i2=0;
		int i3=0;
		// Shows a box while saving.
		messagebe("  Saving...","  ","  ");
		// Same layout as elrakundohoz, with "GAME" in place of "UNDO" and "#END" at the close.
		mentstr=mentstr+"GAMESC"+score;
		mentstr=mentstr+"TI"+idop;
		mentstr=mentstr+"EL"+elkezdtuk;
		mentstr=mentstr+"PF"+pakliforditas;
		mentstr=mentstr+"PT"+paklitilt;
		mentstr=mentstr+"PE"+pakli2elt;
		mentstr=new String(mentstr);
		hsl=new String(Integer.toString(pakli1n));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		mentstr=mentstr+"P1"+hsl;
		mentstr=new String(mentstr);
		for (i2=1; i2<=pakli1n; i2++)
		{
			hsl=new String(Integer.toString(pakli1[i2-1]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
		}
		hsl=new String(Integer.toString(pakli2n));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		mentstr=mentstr+"P2"+hsl;
		mentstr=new String(mentstr);
		for (i2=1; i2<=pakli2n; i2++)
		{
			hsl=new String(Integer.toString(pakli2[i2-1]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
		}
		for (i2=4; i2<=7; i2++)
		{
			mentstr=mentstr+'F'+i2;
			mentstr=new String(mentstr);
			hsl=new String(Integer.toString(felrakotth[i2-4]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
			{if(!(felrakotth[i2-4]==0))
				for (i3=1;i3<=felrakotth[i2-4];i3++)
			{
				hsl=new String(Integer.toString(felrakott[i2-4][i3-1]));
				{if(hsl.length()==1) hsl=new String("0"+hsl);}
				mentstr=mentstr+hsl;
				mentstr=new String(mentstr);
			}}
		}

		for (i2=1; i2<=7; i2++)
		{
		String s=mentstr+"S"+i2;
		String skod=new String(s);
		hsl=new String(Integer.toString(savl[i2-1]));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		mentstr=skod+hsl;
		mentstr=new String(mentstr);

		hsl=new String(Integer.toString(savh[i2-1]));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		mentstr=mentstr+hsl;
		mentstr=new String(mentstr);
		{if(!(savh[i2-1]==0))
			for (i3=1;i3<=savh[i2-1];i3++)
		{
			hsl=new String(Integer.toString(sav[i2-1][i3-1]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
		}}
		}
		mentstr=mentstr+"#END";
		mentstr=new String(mentstr);
    // olvas reads records 1 to 4 as settings, game, undo and scores, so these writes keep that
    // order.
    RS.L("game");
    RecordStore r=RS.j("game");
    RS.L(r,beall);
    RS.L(r,mentstr);
    RS.L(r,undo);
    RS.L(r,scores);
    RS.L(r);
		// Waits for key release before returning to R.
		waitingfornothingpressed();
		key=0;
	}

	// Loads settings, undo data, scores and the saved game; returns 0 if settings were found, else -1.
    public static int olvas() throws Exception
	{
		int f=-1;
		int i1=0;
		int i2=0;
		String olv=new String();
		String hsl=new String();
		int bk1=0;
		int bk2=0;

		// Shows a box while loading, which messageki removes at the end.
		messagebe("  Loading...","  ","  ");
		RecordStore r=RS.j("game");
		olv=RS.j(r,1);
		olv=new String(olv);
		// An empty first record means the first start: the defaults stay and f stays -1.
		if(!(olv.compareTo("")==0))
			{
				beall=new String(olv);
				f=0;
			}
		olv=RS.j(r,2);
		olv=new String(olv);
		hsl=RS.j(r,3);
		hsl=new String(hsl);
		// Undo and scores are taken even when the game itself is not restored.
		if(!(hsl.compareTo("")==0))
			{
				undo=new String(hsl);
			}
		hsl=RS.j(r,4);
		hsl=new String(hsl);
		if(!(hsl.compareTo("")==0))
			{
				scores=new String(hsl);
			}
      RS.L(r);
		// The game is read only if one was saved and Save game on exit (index 11) is '1'. Unlike
		// undoz, TI and EL restore the clock and the started flag.
		if((!(olv.compareTo("")==0))&(!(S.gc(beall, 11)!='1')))
		{
			score=S.parseInt(olv.substring(	olv.indexOf("SC")+2 ,olv.indexOf("TI")));
			idop=S.parseInt(olv.substring(	olv.indexOf("TI")+2 ,olv.indexOf("EL")));
			elkezdtuk=S.parseInt(olv.substring(	olv.indexOf("EL")+2 ,olv.indexOf("PF")));
			pakliforditas=S.parseInt(olv.substring(	olv.indexOf("PF")+2 ,olv.indexOf("PT")));
			paklitilt=S.parseInt(olv.substring(	olv.indexOf("PT")+2 ,olv.indexOf("PE")));
			pakli2elt=S.parseInt(olv.substring(	olv.indexOf("PE")+2 ,olv.indexOf("P1")));
			pakli1n=S.parseInt(olv.substring(	olv.indexOf("P1")+2 ,olv.indexOf("P1")+4));
			{if(!(pakli1n==0)) for (i1=1; i1<=pakli1n; i1++)
				{
				bk1=S.parseInt(olv.substring(	olv.indexOf("P1")+2+2*i1 ,olv.indexOf("P1")+4+2*i1));
				pakli1[i1-1]=bk1;
				}}
			pakli2n=S.parseInt(olv.substring(	olv.indexOf("P2")+2 ,olv.indexOf("P2")+4));
			{if(!(pakli2n==0)) for (i1=1; i1<=pakli2n; i1++)
				{
				bk1=S.parseInt(olv.substring(	olv.indexOf("P2")+2+2*i1 ,olv.indexOf("P2")+4+2*i1));
				pakli2[i1-1]=bk1;
				}}
				String befejezo=new String();
				// The F and S tags are searched from "P2" on: before it "PF4" would hold an "F4".
				olv=new String(olv.substring(olv.indexOf("P2")));
				for (i1=4; i1<=7; i1++)
				{
					befejezo=String.valueOf('F');
					befejezo=new String(befejezo+i1);
					bk1=S.parseInt(olv.substring(	olv.indexOf(befejezo)+2 ,olv.indexOf(befejezo)+4));
					felrakotth[i1-4]=bk1;
					{if(!(felrakotth[i1-4]==0)) for (i2=1; i2<=felrakotth[i1-4]; i2++)
					{
					      bk2=S.parseInt(olv.substring(	olv.indexOf(befejezo)+2+2*i2 ,olv.indexOf(befejezo)+4+2*i2));
					      felrakott[i1-4][i2-1]=bk2;
					}}
				}
			for (i1=1; i1<=7; i1++)
				{
					befejezo=String.valueOf('S');
					befejezo=new String(befejezo+i1);
					bk1=S.parseInt(olv.substring(	olv.indexOf(befejezo)+2 ,olv.indexOf(befejezo)+4));
					savl[i1-1]=bk1;
					bk1=S.parseInt(olv.substring(	olv.indexOf(befejezo)+4 ,olv.indexOf(befejezo)+6));
					savh[i1-1]=bk1;
					{if(!(savh[i1-1]==0)) for (i2=1; i2<=savh[i1-1]; i2++)
					{
					      bk2=S.parseInt(olv.substring(	olv.indexOf(befejezo)+4+2*i2 ,olv.indexOf(befejezo)+6+2*i2));
					      sav[i1-1][i2-1]=bk2;
					}}
				}
		}
			// Cursor, selection and redraw markers are reset whether or not a game was loaded.
			waitingfornothingpressed();
			key=0;
			px=1;
			py=1;
			kivx=-1;
			kivy=-1;
			megnyertuk=0;
			scoreold=-1;
			idopold=-1;
			ujjatek=0;
			messageki(1);
			return f;
	}

	// Checks an 8-character code against a 16-digit device code; returns 1 if it matches.
	public static int kodell(String helyj, String serj) throws Exception
	{
		int valasz=0;
		int sorsz=0;
		String kellett=new String();
		String talallan=new String();
		String serkod=new String();
		int d=0;
		String e=new String();
		// Four 64-digit pieces make one 256-character table.
		kellett="5743857430957896439857430958749057751430971571039827431927432144";
		kellett=kellett+"3589732957132532532132150312505770574859074389571435043571340954";
		kellett=kellett+"7654643001876430963645789652432649651096532438726450436132684358";
		kellett=kellett+"3532563510326503615073286432164302160983759043561032664398294595";
		kellett=new String(kellett);
		// Any other length gives 0 without further checks.
		if((helyj.length()==16)&(serj.length()==8))
		{
			// The S.parseInt values of the first 8 characters are summed, and the sum picks two
			// characters of the table as the start of the expected code.
			for (int logyne=1 ; logyne<=new String(helyj.substring(0 ,8)).length(); logyne++)
			{
				serkod=helyj.substring(0 ,8);
				serkod=new String(serkod);
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			e=kellett.substring(	sorsz ,sorsz+2);
			e=new String(e);
			talallan=new String(e);
			sorsz=0;
			// The same follows for the last 8, all 16 and the first 12 characters, each adding two
			// more. The 8 characters found are compared with serj.
			for (int logyne=1 ; logyne<=new String(helyj.substring(8 ,16)).length(); logyne++)
			{
				serkod=helyj.substring(8 ,16);
				serkod=new String(serkod);
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			e=kellett.substring(	sorsz ,sorsz+2);
			talallan=talallan+e;
			talallan=new String(talallan);
			sorsz=0;
			for (int logyne=1 ; logyne<=new String(helyj.substring(0 ,16)).length(); logyne++)
			{
				serkod=helyj.substring(0 ,16);
				serkod=new String(serkod);
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			e=kellett.substring(	sorsz ,sorsz+2);
			talallan=talallan+e;
			talallan=new String(talallan);
			sorsz=0;
			for (int logyne=1 ; logyne<=new String(helyj.substring(0 ,12)).length(); logyne++)
			{
				serkod=helyj.substring(0 ,12);
				serkod=new String(serkod);
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			e=kellett.substring(	sorsz ,sorsz+2);
			talallan=talallan+e;
			talallan=new String(talallan);
			// Returns 1 only on an exact match.
			d=talallan.compareTo(serj);
			if(d==0)	valasz=1;else valasz=0;
			return valasz;
		}
		return valasz;
	}

	// Builds a 16-digit device code from the phone's IMEI, trying several vendor properties.
 	public static String kodszed() throws Exception
	{
		int logyne=0;
		int d=0;
		String b=new String();
		String tmp=new String();
    String ret=new String();
    String hash=new String();
		// Six system properties are tried in turn; a missing one reads as empty, and the next is
		// tried.
		String gikod=System.getProperty("com.siemens.IMEI");
      if(gikod==null) gikod=new String();
		 gikod=new String(gikod);
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("com.samsung.imei");
      if(gikod==null) gikod=new String();
		    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("com.sonyericsson.imei");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("IMEI");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("com.motorola.IMEI");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
		  gikod=System.getProperty("com.nokia.mid.imei");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
	    hash="uiyio5347859by98b8yb9y489305b28943y45987t98nvh598hn";
	    hash=new String(hash);
	    tmp="";
	    tmp=new String(tmp);
	    // Only the digits 0-9 are kept.
	    for (logyne=1 ; logyne<=new String(gikod).length(); logyne++)
	    {
	      if("0123456789".indexOf(String.valueOf((char)S.gc(gikod, logyne-1)))>=0)
	      {
	        tmp=tmp+(char)S.gc(gikod, logyne-1);
	        tmp=new String(tmp);
	      }
	    }
	    gikod=new String(tmp);
	    // Each digit is added to the character at the same place in hash, and S.gc builds the next
	    // gikod from the old one, the last character of that sum and the position.
	    for (logyne=1 ; logyne<=new String(gikod).length(); logyne++)
	    {
	      d=S.parseInt(String.valueOf((char)S.gc(gikod, logyne-1)));
      	d=d+S.gc(hash, logyne-1);
	    	b=Integer.toString(d);
	      b=new String(b);
	      tmp=S.gc(gikod, S.gc(b, b.length()-1), logyne-1);
	      gikod=tmp;
	      gikod=new String(gikod);
	    }
       // The first 16 characters are the device code that kodell checks and the Register dialog
       // shows.
       tmp=gikod.substring(0, 16);
	    ret=new String(tmp);
	    return ret;
	}

    /**
     * Register dialog: shows the status and the device code, and when unregistered takes up to 8
     * digits and checks them with kodell. A match stores them in beall 12-19 and sets jatek1.
     */
    public static void register() throws Exception {
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        String x = new String();
        waitingfornothingpressed();
        int w = maxx - 20;
        // Eight 15-pixel text rows plus 10 of margin.
        int h = 15 * 8 + 10;
        F.tI(F.fI((h - 10) / 15));
        Image msbe = S.ii(0, 0, maxx, maxy);
        int sx = F.tI(F.fI((maxx - w) / 2)) - 1;
        int dy = -F.tI(F.fI((maxy - h) / 2));
        // Translucent frame of the dialog
        Lib_alpha.settransparentcolor(1, 0, 0);
        G.setColor(0, 0, 0);
        Image border = S.ii(1 + sx, maxy - h + dy, w, h - 1);
        Image inner = S.ii(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        int alphaLevels = Lib_alpha.getalphalevels();
        int borderRatio = F.fI(0, 50000);
        Image borderShade = Lib_alpha.setopaque(border, F.tI(F.M(F.fI(alphaLevels), borderRatio)));
        int alphaLevels1 = Lib_alpha.getalphalevels();
        int innerRatio = F.fI(0, 40000);
        Image innerShade = Lib_alpha.setopaque(inner, F.tI(F.M(F.fI(alphaLevels1), innerRatio)));
        G.setColor(255, 255, 255);
        G.fillRect(1 + sx, maxy - h + dy, w, h - 1);
        G.drawImage(borderShade, 1 + sx, maxy - h + dy, 20);
        G.setColor(0, 0, 0);
        G.fillRect(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        G.drawImage(innerShade, 2 + sx, maxy - h + 1 + dy, 20);
        Image panel = S.ii(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        int alphaLevels2 = Lib_alpha.getalphalevels();
        int panelRatio = F.fI(0, 80000);
        Image panelShade = Lib_alpha.setopaque(panel, F.tI(F.M(F.fI(alphaLevels2), panelRatio)));
        G.fillRect(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        G.drawImage(panelShade, 2 + sx, maxy - h + 1 + dy, 20);
        // Background behind the registration code line, used to redraw it
        Image codeBack = S.ii(10, maxy - h + 7 * 15 + 5 + dy, w, 15);
        G.setColor(255, 255, 255);
        String kod = new String(kodszed());
        G.drawString("The software is", 5 + sx, maxy - h + 0 * 15 + 5 + dy, 20);
        G.setFont(Font.getFont(0, 1, 8));
        if (jatek1 == 1) {
            G.drawString("  registered.", 5 + sx, maxy - h + 1 * 15 + 5 + dy, 20);
            G.drawLine(G.getFont().stringWidth("  ") + 5 + sx, maxy - h + 1 * 15 + 18 + dy,
                    G.getFont().stringWidth("  registered.") + 5 + sx, maxy - h + 1 * 15 + 18 + dy);
        } else {
            G.drawString("  unregistered.", 5 + sx, maxy - h + 1 * 15 + 5 + dy, 20);
            G.drawLine(G.getFont().stringWidth("  ") + 5 + sx, maxy - h + 1 * 15 + 18 + dy,
                    G.getFont().stringWidth("  unregistered.") + 5 + sx, maxy - h + 1 * 15 + 18 + dy);
        }
        G.setFont(Font.getFont(0, 0, 8));
        G.drawString("Serial number:", 5 + sx, maxy - h + 3 * 15 + 5 + dy, 20);
        // Serial number shown in four groups of four
        G.drawString(" " + kod.substring(0, 4) + '-' + kod.substring(4, 8) + '-' + kod.substring(8, 12) + '-'
                + kod.substring(12, 16), 5 + sx, maxy - h + 4 * 15 + 5 + dy, 20);
        G.drawString("Registration code:", 5 + sx, maxy - h + 6 * 15 + 5 + dy, 20);
        if (jatek1 == 1) {
            G.drawString(" " + beall.substring(12, 20), 5 + sx, maxy - h + 7 * 15 + 5 + dy, 20);
        }
        T.repaint();
        T.serviceRepaints();
        if (jatek1 == 0) {
            do {
                watchkey(0, 0);
                //soros kód beírása
                if ((key >= 48) & (key <= 57) & (x.length() < 8)) {
                    // Each new digit fades in over 25 frames, grey 15 to 255, after the digits
                    // before it.
                    for (int i = 1; i <= 25; i++) {
                        G.drawImage(codeBack, 10, maxy - h + 7 * 15 + 5 + dy, 20);
                        G.setColor(255, 255, 255);
                        G.drawString(" " + x, 5 + sx, maxy - h + 7 * 15 + 5 + dy, 20);
                        G.setColor(i * 10 + 5, i * 10 + 5, i * 10 + 5);
                        G.drawString(String.valueOf((char) key), G.getFont().stringWidth(" " + x) + 5 + sx,
                                maxy - h + 7 * 15 + 5 + dy, 20);
                        T.repaint();
                        T.serviceRepaints();
                    }
                    // A key of 48 to 57 is the digit's character code.
                    char tmp = (char) key;
                    x = new String(x + tmp);
                }
                //soros kód törlése
                if (((key == -8) | (key == 35)) & (x.length() > 0)) {
                    // -8 or '#' deletes the last digit, and key keeps it so it can fade out over
                    // 26 frames.
                    key = S.gc(x, x.length() - 1);
                    x = new String(x.substring(0, x.length() - 1));
                    for (int i = 25; i >= 0; i--) {
                        G.drawImage(codeBack, 10, maxy - h + 7 * 15 + 5 + dy, 20);
                        G.setColor(255, 255, 255);
                        G.drawString(" " + x, 5 + sx, maxy - h + 7 * 15 + 5 + dy, 20);
                        G.setColor(i * 10 + 5, i * 10 + 5, i * 10 + 5);
                        if (i != 0) {
                            G.drawString(String.valueOf((char) key), G.getFont().stringWidth(" " + x) + 5 + sx,
                                    maxy - h + 7 * 15 + 5 + dy, 20);
                        }
                        T.repaint();
                        T.serviceRepaints();
                    }
                    // Cleared so that the deletion key does not end the loop.
                    key = 0;
                }
            } while (!((key == -11) | (key == 42) | (key != 0 && T.getGameAction(key) == FIRE)));
        }
        // Only FIRE submits; -11 or star (42) close without checking.
        if (jatek1 == 0) {
            if (key != 0 && T.getGameAction(key) == FIRE) {
                // The progress bar runs 1000 steps of at least 1 ms each before the answer.
                messagebe("  Checking code...", String.valueOf('%'), "  ");
                for (int i = 0; i <= 1000; i++) {
                    messagefoly(1000, i);
                    Thread.sleep(1);
                }
                messageki(1);
                if (kodell(kod, x) == 1) {
                    ask(" cRegistration successful!", "  ", "  ", "OK", "", "");
                    // Stored in beall, so ment saves it and R checks it on the next start.
                    beall = new String(beall.substring(0, 12) + x);
                    jatek1 = 1;
                } else {
                    ask("BcWrong code!", "  ", "  ", "OK", "", "");
                }
            }
        } else {
            // Already registered: the dialog just waits for a closing key.
            do {
                watchkey(0, 0);
            } while (!((key == -11) | (key == 42) | (key != 0 && T.getGameAction(key) == FIRE)));
        }
        key = 0;
        waitingfornothingpressed();
        // msbe restores the screen.
        G.drawImage(msbe, 0, 0, 20);
    }

    /**
     * About box with fixed text and a logo, closed by -11, star or FIRE, after which the saved
     * screen is drawn back.
     */
    public static void about() throws Exception {
        waitingfornothingpressed();
        int w = maxx - 20;
        int h = 15 * 10 + 10;
        messageimage = S.ii(0, 0, maxx, maxy);
        int sx = F.tI(F.fI((maxx - w) / 2)) - 1;
        int dy = -F.tI(F.fI((maxy - h) / 2));
        // Translucent frame of the dialog
        Lib_alpha.settransparentcolor(1, 0, 0);
        G.setColor(0, 0, 0);
        Image border = S.ii(1 + sx, maxy - h + dy, w, h - 1);
        Image inner = S.ii(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        int alphaLevels = Lib_alpha.getalphalevels();
        int borderRatio = F.fI(0, 50000);
        Image borderShade = Lib_alpha.setopaque(border, F.tI(F.M(F.fI(alphaLevels), borderRatio)));
        int alphaLevels1 = Lib_alpha.getalphalevels();
        int innerRatio = F.fI(0, 40000);
        Image innerShade = Lib_alpha.setopaque(inner, F.tI(F.M(F.fI(alphaLevels1), innerRatio)));
        G.setColor(255, 255, 255);
        G.fillRect(1 + sx, maxy - h + dy, w, h - 1);
        G.drawImage(borderShade, 1 + sx, maxy - h + dy, 20);
        G.setColor(0, 0, 0);
        G.fillRect(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        G.drawImage(innerShade, 2 + sx, maxy - h + 1 + dy, 20);
        Image panel = S.ii(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        int alphaLevels2 = Lib_alpha.getalphalevels();
        int panelRatio = F.fI(0, 80000);
        Image panelShade = Lib_alpha.setopaque(panel, F.tI(F.M(F.fI(alphaLevels2), panelRatio)));
        G.fillRect(2 + sx, maxy - h + 1 + dy, w - 2, h - 3);
        G.drawImage(panelShade, 2 + sx, maxy - h + 1 + dy, 20);
        G.setColor(255, 255, 255);
        G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        G.drawString("Solitaire", 5 + sx, maxy - h + 0 * 15 + 5 + dy, 20);
        G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        G.drawString("version " + "1.00 / R0465", 5 + sx, maxy - h + 1 * 15 + 5 + dy, 20);
        G.drawString("Copyright \u00a9 2011", 5 + sx, maxy - h + 3 * 15 + 5 + dy, 20);
        G.drawString("Example Games", 5 + sx, maxy - h + 4 * 15 + 5 + dy, 20);
        G.drawString("All rights reserved", 5 + sx, maxy - h + 6 * 15 + 5 + dy, 20);
        G.drawString("www.examplegames.example", 5 + sx, maxy - h + 8 * 15 + 5 + dy, 20);
        G.drawString("info@examplegames.example", 5 + sx, maxy - h + 9 * 15 + 5 + dy, 20);
        G.drawImage(Image.createImage("/logo.png"), sx + w - 45, maxy - h + 3 * 15 + 5 + dy, 20);
        T.repaint();
        T.serviceRepaints();
        do {
            watchkey(0, 0);
        } while (!((key == -11) | (key == KEY_STAR) | (key != 0 && T.getGameAction(key) == FIRE)));
        key = 0;
        waitingfornothingpressed();
        G.drawImage(messageimage, 0, 0, 20);
    }

	/**
	 * Help viewer: reads /help.txt, word-wraps it into helpdata, and scrolls by a line with
	 * UP/DOWN and by a page with LEFT/RIGHT, animating each scroll. -11, star or FIRE close it.
	 */
	public static void help() throws Exception {
		// Room for 300 wrapped lines.
		String[] helpdata = new String[300];
		String firstletter;
		for (IC[0 /* i */] = 0; IC[0 /* i */] <= 299; IC[0 /* i */]++) {
			helpdata[IC[0 /* i */]] = new String();
		}
		int stringheight = 15;
		int spaceindex = 0;
		String textline;
		String textline3 = new String();
		String textline_temp = new String();
		String skipchars = new String();
		String alignchar = new String();
		waitingfornothingpressed();
		// The loading box is drawn and at once taken out of the buffer without a repaint, so it
		// stays on screen until the help window is shown.
		messagebe("  Loading help...", "  ", "  ");
		messageki(0);
		int windowwidth = maxx - 5 * 4;
		int windowheight = maxy - 5 * 4;
		// Number of whole 15-pixel lines that fit, leaving 5 pixels at the top and bottom.
		int lines_include = F.tI(F.fI((windowheight - 5 * 2) / stringheight));
		InputStream myinputstream1 = M.class.getResourceAsStream("/help.txt");
		int helpsize_lines = 0;
		do {
			// each line of the file: style marker, alignment marker, then the text
			textline = S.nl(myinputstream1);
			textline_temp = new String(textline);
			firstletter = textline_temp.substring(0, 1);
			skipchars = new String(firstletter);
			firstletter = textline_temp.substring(1, 2);
			alignchar = new String(firstletter);
			textline_temp = textline_temp.substring(2, textline_temp.length());
			textline = new String(textline_temp);
			// Text lines are wrapped. A line whose text is "_" or "-" is kept as is, and "#END"
			// ends the file.
			if (((textline.compareTo("#END") == 0 ? 0 : -1) & (textline.compareTo(String.valueOf('_')) == 0 ? 0 : -1) & (textline.compareTo(String.valueOf('-')) == 0 ? 0 : -1)) != 0) {
				boolean flag3;
				int find_result2;
				// wrap the text into lines that fit the window width
				do {
					spaceindex = 0;
					// Bullet ('*') and continuation ('/') lines get two spaces of indent, and the
					// word scan starts after them.
					if (((skipchars.compareTo(String.valueOf('*')) != 0 ? 0 : -1) | (skipchars.compareTo(String.valueOf('/')) != 0 ? 0 : -1)) != 0) {
						spaceindex = 2;
						textline_temp = new String("  " + textline);
						textline = new String(textline_temp);
					}
					flag3 = false;
					// Extends the line one word at a time while the text up to the next space
					// stays narrower than windowwidth - 20. textline3 holds the longest part that
					// fitted.
					do {
						textline_temp = new String(textline.substring(spaceindex, textline.length()));
						find_result2 = textline_temp.indexOf(String.valueOf(' '));
						if ((find_result2 < 0 ? 0 : -1) != 0) {
							textline_temp = new String(textline.substring(0, spaceindex + find_result2));
							if ((G.getFont().stringWidth(textline_temp) >= windowwidth - 5 * 4 ? 0 : -1) != 0) {
								spaceindex += find_result2 + 1;
								textline3 = new String(textline.substring(0, spaceindex - 1));
							} else {
								flag3 = true;
							}
						} else {
							// With no space left, the whole rest is taken if it fits.
							textline_temp = new String(textline.substring(0, textline.length()));
							if ((G.getFont().stringWidth(textline_temp) >= windowwidth - 5 * 4 ? 0 : -1) != 0) {
								spaceindex = textline.length() + 1;
								textline3 = new String(textline.substring(0, spaceindex - 1));
							} else {
								flag3 = true;
							}
						}
					} while (((!flag3 ? 0 : -1) | (find_result2 != -1 ? 0 : -1)) == 0);
					helpsize_lines++;
					helpdata[helpsize_lines - 1] = new String(skipchars + alignchar + textline3);
					// After the first piece of a bullet, the rest continue as '/' lines: indented,
					// without a bullet.
					if ((skipchars.compareTo(String.valueOf('*')) != 0 ? 0 : -1) != 0) {
						skipchars = new String(String.valueOf('/'));
					}
					// If more remains, the next piece starts after the last fitting word.
					if ((!flag3 ? 0 : -1) != 0) {
						textline_temp = new String(textline.substring(spaceindex, textline.length()));
						textline = new String(textline_temp);
					}
				} while (((flag3 ? 0 : -1) & (find_result2 != -1 ? 0 : -1)) == 0);
			} else {
				if ((textline.compareTo("#END") == 0 ? 0 : -1) != 0) {
					helpsize_lines++;
					helpdata[helpsize_lines - 1] = new String(skipchars + alignchar + textline);
				}
			}
		} while ((textline.compareTo("#END") != 0 ? 0 : -1) == 0);
		myinputstream1.close();
		helpdata[helpsize_lines + 1 - 1] = new String("   ");
		messageimage = S.ii(0, 0, maxx, maxy);
		// The window is centred like the other dialogs and is 20 pixels smaller than the screen
		// each way.
		int xpos = F.tI(F.fI((maxx - windowwidth) / 2)) - 1;
		int ypos = -F.tI(F.fI((maxy - windowheight) / 2));
		Lib_alpha.settransparentcolor(1, 0, 0);
		G.setColor(0, 0, 0);
		Image dark_background = S.ii(1 + xpos, maxy - windowheight + ypos, windowwidth, windowheight - 1);
		Image darkbackground2 = S.ii(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		int alphalevels1 = Lib_alpha.getalphalevels();
		int opacity1 = F.fI(0, 50000);
		dark_background = Lib_alpha.setopaque(dark_background, F.tI(F.M(F.fI(alphalevels1), opacity1)));
		int alphalevels2 = Lib_alpha.getalphalevels();
		int opacity2 = F.fI(0, 40000);
		darkbackground2 = Lib_alpha.setopaque(darkbackground2, F.tI(F.M(F.fI(alphalevels2), opacity2)));
		G.setColor(255, 255, 255);
		G.fillRect(1 + xpos, maxy - windowheight + ypos, windowwidth, windowheight - 1);
		G.drawImage(dark_background, 1 + xpos, maxy - windowheight + ypos, G.TOP | G.LEFT);
		G.setColor(0, 0, 0);
		G.fillRect(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		G.drawImage(darkbackground2, 2 + xpos, maxy - windowheight + 1 + ypos, G.TOP | G.LEFT);
		Image darkbackground = S.ii(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		int alphalevels3 = Lib_alpha.getalphalevels();
		int opacity3 = F.fI(0, 80000);
		darkbackground = Lib_alpha.setopaque(darkbackground, F.tI(F.M(F.fI(alphalevels3), opacity3)));
		G.fillRect(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		G.drawImage(darkbackground, 2 + xpos, maxy - windowheight + 1 + ypos, G.TOP | G.LEFT);
		// bitsedge1 is the screen with the empty window, and each frame starts from it.
		Image bitsedge1 = S.ii(0, 0, maxx, maxy);
		Image background_image2 = null;
		Image bottom_image = null;
		int textx = 0;
		int firstline = 0;
		int lineshift = 0;
		String text = new String();
		String text2 = new String();
		String text3 = new String();
		M.key = 0;
		int offset = 0;
		int direction = 0;
		int distance_to_do = 0;
		int exitkey;
		do {
			G.drawImage(bitsedge1, 0, 0, G.TOP | G.LEFT);
			G.setColor(255, 255, 255);
			// Example: offset 40 gives firstline 2, the first visible line, and lineshift 10, a
			// pixel shift upward.
			firstline = F.tI(F.fI(offset / stringheight));
			lineshift = offset - firstline * stringheight;
			// Two extra lines are drawn so the lines partly scrolled in at the bottom are filled.
			for (int line = firstline + 1; firstline + lines_include + 2 >= line; line++) {
				textx = 5;
				if ((helpdata[line - 1].compareTo("") == 0 ? 0 : -1) != 0) {
					text = new String(String.valueOf((char) S.gc(helpdata[line - 1], 0)));
					text2 = new String(String.valueOf((char) S.gc(helpdata[line - 1], 1)));
					text3 = new String(helpdata[line - 1].substring(2, helpdata[line - 1].length()));
				} else {
					text = new String("");
					text2 = new String("");
					text3 = new String("");
				}
				if ((text2.compareTo(String.valueOf('c')) != 0 ? 0 : -1) != 0) {
					textx = F.tI(F.fI((windowwidth - G.getFont().stringWidth(text3)) / 2)) - 1;
				}
				// Markers: ' ' and '/' plain, 'B' bold, 'U' underlined, '*' with a bullet, '-' a
				// horizontal rule. Text is centred when the second marker is 'c'.
				if (((text.compareTo(String.valueOf(' ')) != 0 ? 0 : -1) | (text.compareTo(String.valueOf('/')) != 0 ? 0 : -1)) != 0) {
					G.drawString(text3, textx + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 5 + ypos, G.TOP | G.LEFT);
				}
				if ((text.compareTo(String.valueOf('B')) != 0 ? 0 : -1) != 0) {
					G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
					G.drawString(text3, textx + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 5 + ypos, G.TOP | G.LEFT);
					G.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				}
				if ((text.compareTo(String.valueOf('U')) != 0 ? 0 : -1) != 0) {
					G.drawString(text3, textx + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 5 + ypos, G.TOP | G.LEFT);
					G.drawLine(textx + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 18 + ypos, textx + xpos + G.getFont().stringWidth(text3), maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 18 + ypos);
				}
				if ((text.compareTo(String.valueOf('*')) != 0 ? 0 : -1) != 0) {
					G.drawString(text3, textx + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 5 + ypos, G.TOP | G.LEFT);
					// small round bullet in front of the line
					G.drawLine(7 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 11 + ypos, 8 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 11 + ypos);
					G.drawLine(6 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 12 + ypos, 9 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 12 + ypos);
					G.drawLine(6 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 13 + ypos, 9 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 13 + ypos);
					G.drawLine(7 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 14 + ypos, 8 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 14 + ypos);
				}
				if ((text.compareTo(String.valueOf('-')) != 0 ? 0 : -1) != 0) {
					G.drawLine(7 + xpos, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 13 + ypos, xpos + windowwidth - 6, maxy - windowheight + (line - firstline - 1) * stringheight - lineshift + 13 + ypos);
				}
			}
			// restore the screen edges over text scrolled out of the window
			background_image2 = S.ii(bitsedge1, 0, 0, maxx, 14);
			G.drawImage(background_image2, 0, 0, G.TOP | G.LEFT);
			bottom_image = S.ii(bitsedge1, 0, maxy - 15, maxx, 15);
			G.drawImage(bottom_image, 0, maxy - 15, G.TOP | G.LEFT);
			T.repaint();
			T.serviceRepaints();
			// With no scroll pending it waits for a key; otherwise it steps the scroll and only
			// peeks at keys.
			if ((distance_to_do != 0 ? 0 : -1) != 0) {
				watchkey(0, 0);
			} else {
				// scroll faster while a longer distance remains
				int step = 0;
				if ((distance_to_do >= 16 ? 0 : -1) != 0) {
					step = 1;
				}
				if (((distance_to_do < 16 ? 0 : -1) & (distance_to_do >= 32 ? 0 : -1)) != 0) {
					step = 2;
				}
				if (((distance_to_do < 32 ? 0 : -1) & (distance_to_do >= 64 ? 0 : -1)) != 0) {
					step = 4;
				}
				if (((distance_to_do < 64 ? 0 : -1) & (distance_to_do >= 128 ? 0 : -1)) != 0) {
					step = 8;
				}
				if ((distance_to_do < 128 ? 0 : -1) != 0) {
					step = 16;
				}
				// Example: a 165-pixel page move goes 16, 16, 16, then steps of 8 from 117 down,
				// slowing near the end.
				offset += direction * step;
				distance_to_do -= step;
				// key is cleared first, so only a key arriving during this pass is seen.
				M.key = 0;
				watchkey(1 + 1, 0);
			}
			// UP scrolls one line, or only what is left up to the top.
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != UP ? 0 : -1) & (offset <= 0 ? 0 : -1)) != 0) {
				direction = -1;
				distance_to_do = stringheight;
				if ((offset >= stringheight ? 0 : -1) != 0) {
					distance_to_do = offset;
				}
			}
			// DOWN scrolls one line, stopping where the last line reaches the window bottom.
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != DOWN ? 0 : -1) & (offset >= (helpsize_lines - lines_include) * stringheight ? 0 : -1)) != 0) {
				direction = +1;
				distance_to_do = stringheight;
				if ((offset <= (helpsize_lines - lines_include) * stringheight - stringheight ? 0 : -1) != 0) {
					distance_to_do = (helpsize_lines - lines_include) * stringheight - offset;
				}
			}
			// LEFT and RIGHT scroll by a page of lines_include lines, with the same limits.
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != LEFT ? 0 : -1) & (offset <= 0 ? 0 : -1)) != 0) {
				direction = -1;
				distance_to_do = lines_include * stringheight;
				if ((offset >= lines_include * stringheight ? 0 : -1) != 0) {
					distance_to_do = offset;
				}
			}
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != RIGHT ? 0 : -1) & (offset >= (helpsize_lines - lines_include) * stringheight ? 0 : -1)) != 0) {
				direction = +1;
				distance_to_do = lines_include * stringheight;
				if ((offset <= (helpsize_lines - lines_include - lines_include) * stringheight ? 0 : -1) != 0) {
					distance_to_do = (helpsize_lines - lines_include) * stringheight - offset;
				}
			}
			// key codes -11 and 42 close the help, as does fire
			exitkey = (M.key != -11 ? 0 : -1) | (M.key != KEY_STAR ? 0 : -1);
		} while ((exitkey | ((M.key != 0 ? T.getGameAction(M.key) : 0) != FIRE ? 0 : -1)) == 0);
		// Cleared so the closing key does not reach the caller.
		M.key = 0;
		waitingfornothingpressed();
		G.drawImage(messageimage, 0, 0, G.TOP | G.LEFT);
		return;
	}

	// high scores dialog
	public static void diag4() throws Exception {

		Image kilepeshatterkep = Image.createImage(1, 1);
		Image alphakilep = Image.createImage(1, 1);
		Image kilephatterkep = Image.createImage(1, 1);

		Image oldhatterkep = Image.createImage(1, 1);

		String okgomb = new String("");
		String iptalgomb = new String("");
		String txt = new String("");

		int[] gombxhossza = new int[2];
		int[] gombxstart = new int[2];

		M.waitingfornothingpressed();

		// Screen saved for restoring on exit.
		oldhatterkep = S.ii(0, 0, maxx, maxy);

		okgomb = new String("OK");
		iptalgomb = new String("Clear All");

		String cc = new String("");

		// Fixed 150 by 205 box, centred.
		int kilepesszelesseg = 150;
		int kilepesmagassag = 205;
		int kilepesxbal = F.tI(F.fI((maxx - kilepesszelesseg) / 2));
		int kilepesybal = F.tI(F.fI((maxy - kilepesmagassag) / 2));

		// Button widths are the caption plus 10, and the pair is centred with 10 pixels between
		// the buttons.
		gombxhossza[1 - 1] = M.G.getFont().stringWidth(okgomb) + 10;
		gombxhossza[2 - 1] = M.G.getFont().stringWidth(iptalgomb) + 10;

		// both captions with their padding plus the gap between the buttons
		int osszhossz = M.G.getFont().stringWidth(okgomb + iptalgomb) + 20
				+ 10;
		gombxstart[1 - 1] = F.tI(F.fI((kilepesszelesseg - osszhossz) / 2)) + 1;
		gombxstart[2 - 1] = gombxstart[1 - 1] + gombxhossza[1 - 1] + 10;

		Lib_alpha.settransparentcolor(1, 0, 0);

		M.G.setColor(0, 0, 0);

		// Frame shading as in the other dialogs.
		alphakilep = S.ii(kilepesxbal + 1, kilepesybal, kilepesszelesseg,
				kilepesmagassag - 1);
		kilephatterkep = S.ii(kilepesxbal + 2, kilepesybal + 1,
				kilepesszelesseg - 2, kilepesmagassag - 3);

		int alphaszint = Lib_alpha.getalphalevels();
		int ratio = F.fI(0, 50000);
		Image ddd = Lib_alpha.setopaque(alphakilep, F.tI(F.M(
				F.fI(alphaszint), ratio)));

		alphaszint = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 40000);
		Image fff = Lib_alpha.setopaque(kilephatterkep, F.tI(F.M(
				F.fI(alphaszint), ratio)));

		M.G.setColor(255, 255, 255);
		M.G.fillRect(kilepesxbal + 1, kilepesybal, kilepesszelesseg,
				kilepesmagassag - 1);
		M.G.drawImage(ddd, kilepesxbal + 1, kilepesybal, 20);

		M.G.setColor(0, 0, 0);
		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, kilepesszelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(fff, kilepesxbal + 2, kilepesybal + 1, 20);

		Image ggg = S.ii(kilepesxbal + 2, kilepesybal + 1,
				kilepesszelesseg - 2, kilepesmagassag - 3);
		alphaszint = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 80000);
		ggg = Lib_alpha.setopaque(ggg, F.tI(F.M(F.fI(alphaszint), ratio)));

		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, kilepesszelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(ggg, kilepesxbal + 2, kilepesybal + 1, 20);

		// empty dialog body, redrawn before the scores are listed again
		kilepeshatterkep = S.ii(kilepesxbal + 2, kilepesybal + 1,
				kilepesszelesseg - 2, kilepesmagassag - 3);

		// Button 1 is OK and 2 is Clear All.
		int selected = 1;

		int exit;

		M.key = 0;
		do {

			M.G.drawImage(kilepeshatterkep, kilepesxbal + 2, kilepesybal + 1,
					20);

			M.G.setColor(255, 255, 255);
			M.G.drawString("High scores", F.tI(F.fI((maxx - M.G.getFont()
					.stringWidth("High scores")) / 2)), kilepesybal + 5,
					Graphics.TOP | Graphics.LEFT);

			// the current game setting is highlighted
			String se = beall.substring(4, 4 + 6);
			if (se.compareTo("100100") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/St", kilepesxbal + 6, kilepesybal + 25,
					Graphics.TOP | Graphics.LEFT);

			// Each score runs from after its tag to the next tag. The score column's right edge is
			// 47 pixels in from the box edge.
			String xx = scores.substring(scores.indexOf("SC1") + 3,
					scores.indexOf("SC2"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt), kilepesybal + 25,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("100101") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/St/Ti", kilepesxbal + 6, kilepesybal + 25 + 20,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC2") + 3,
					scores.indexOf("SC2B"));
			txt = new String(xx);
			// The '/' is left out of the measurement, so the first value stays
			// right-aligned 47 px from the edge and the slash follows it.
			M.G.drawString(txt + '/', kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt), kilepesybal + 45,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC2B") + 4,
					scores.indexOf("SC3"));
			txt = new String(xx);
			// The time is right-aligned 5 pixels in from the box edge.
			M.G.drawString(
					txt,
					kilepesxbal + kilepesszelesseg - 5
							- M.G.getFont().stringWidth(txt), kilepesybal + 45,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010100") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/St", kilepesxbal + 6, kilepesybal + 45 + 20,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC3") + 3,
					scores.indexOf("SC4"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt), kilepesybal + 65,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010101") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/St/Ti", kilepesxbal + 6, kilepesybal + 65 + 20,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC4") + 3,
					scores.indexOf("SC4B"));
			txt = new String(xx);
			M.G.drawString(txt + '/', kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt), kilepesybal + 85,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC4B") + 4,
					scores.indexOf("SC5"));
			txt = new String(xx);
			M.G.drawString(
					txt,
					kilepesxbal + kilepesszelesseg - 5
							- M.G.getFont().stringWidth(txt), kilepesybal + 85,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("100010") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/Vg", kilepesxbal + 6, kilepesybal + 85 + 20,
					Graphics.TOP | Graphics.LEFT);

			// Vegas values are shown as money with the sign before the dollar, so -52 appears as
			// -$52.
			int xxx = S.parseInt(scores.substring(scores.indexOf("SC5") + 3,
					scores.indexOf("SC6")));
			int absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			String ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt), kilepesybal + 105,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("100011") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/Vg/Ti", kilepesxbal + 6, kilepesybal + 85 + 20
					+ 20, Graphics.TOP | Graphics.LEFT);

			xxx = S.parseInt(scores.substring(scores.indexOf("SC6") + 3,
					scores.indexOf("SC6B")));
			absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt + '/', kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt),
					kilepesybal + 105 + 20, Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC6B") + 4,
					scores.indexOf("SC7"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 5
					- M.G.getFont().stringWidth(txt), kilepesybal + 105 + 20,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010010") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/Vg", kilepesxbal + 6,
					kilepesybal + 105 + 20 + 20, Graphics.TOP | Graphics.LEFT);

			xxx = S.parseInt(scores.substring(scores.indexOf("SC7") + 3,
					scores.indexOf("SC8")));
			absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt),
					kilepesybal + 105 + 20 + 20, Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010011") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/Vg/Ti", kilepesxbal + 6, kilepesybal + 105 + 20
					+ 20 + 20, Graphics.TOP | Graphics.LEFT);

			xxx = S.parseInt(scores.substring(scores.indexOf("SC8") + 3,
					scores.indexOf("SC8B")));
			absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt + '/', kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt), kilepesybal + 105
					+ 20 + 20 + 20, Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC8B") + 4,
					scores.indexOf("#END"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 5
					- M.G.getFont().stringWidth(txt), kilepesybal + 105 + 20
					+ 20 + 20, Graphics.TOP | Graphics.LEFT);

			// set to 1 when the scores were cleared and have to be listed again
			exit = 0;

			// Button row loop: highlight, wait for a key, then draw the row back without
			// highlight.
			do {

				Image kit = S.ii(kilepesxbal + 3, kilepesybal + 185,
						kilepesszelesseg - 4, 15);
				Image ikonkep = S.ii(gombxstart[selected - 1] + kilepesxbal,
						kilepesybal + 185, gombxhossza[selected - 1], 15);

				alphaszint = Lib_alpha.getalphalevels();
				ratio = F.fI(0, 69999);
				Image kitiktop = Lib_alpha.setopaque(ikonkep, F.tI(F.M(
						F.fI(alphaszint), ratio)));

				M.G.setColor(1, 128, 254);
				M.G.fillRect(gombxstart[selected - 1] + kilepesxbal,
						kilepesybal + 185, gombxhossza[selected - 1], 15);

				M.G.drawImage(kitiktop, gombxstart[selected - 1] + kilepesxbal,
						kilepesybal + 185, 20);

				M.G.setColor(0, 128, 255);

				if (selected == 1) {
					M.G.drawString(okgomb, gombxstart[1 - 1] + kilepesxbal + 5,
							kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				if (selected == 2) {
					M.G.drawString(iptalgomb, gombxstart[2 - 1] + kilepesxbal
							+ 5, kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				M.G.setColor(255, 255, 255);

				if (selected != 1) {
					M.G.drawString(okgomb, gombxstart[1 - 1] + kilepesxbal + 5,
							kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				if (selected != 2) {
					M.G.drawString(iptalgomb, gombxstart[2 - 1] + kilepesxbal
							+ 5, kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				M.T.repaint();
				M.T.serviceRepaints();

				M.watchkey(0, 0);

				M.G.drawImage(kit, kilepesxbal + 3, kilepesybal + 185, 20);

				if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.LEFT
						& (selected > 1)) {
					selected = selected - 1;
				}
				if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.RIGHT
						& (selected < 2)) {
					selected = selected + 1;
				}
				// Clear All asks first, and "Yes" is button 2. Either answer leads to a redraw of
				// the list.
				if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE
						& (selected == 2)) {

					if (M.ask(" cClear all scores?", "  ", "  ", "No", "Yes", "") == 2) {
						scores = new String("SC10SC20SC2B0SC30SC40SC4B0SC5-52SC6-52SC6B0SC7-52SC8-52SC8B0#END");
					}
					exit = 1;

				}

			} while (!(M.key == -11 | M.key == KEY_STAR
					| (M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE
					& (selected == 1) | exit == 1));

		} while (exit != 0);

		// Cleared so the closing key does not reach the menu.
		M.key = 0;

		waitingfornothingpressed();
		M.G.drawImage(oldhatterkep, 0, 0, 20);

	} // diag4

	// background picture chooser dialog
	public static void diag3() throws Exception {
		Image messageviewimage = Image.createImage(1, 1);
		Image alphamessageview = Image.createImage(1, 1);
		Image mesphatteragain = Image.createImage(1, 1);

		int szelesseg = 0;
		int kilepesmagassag = 0;

		String hi = new String("");

		M.waitingfornothingpressed();

		// Screen saved for restoring on exit.
		M.messageimage = S.ii(0, 0, maxx, maxy);

		// A 107 by 106 box: three thumbnails per row, 33 pixels apart, in two rows 39 apart.
		szelesseg = 107;
		kilepesmagassag = 106;

		int kilepesxbal = F.tI(F.fI((maxx - szelesseg) / 2)) - 1;
		int kilepesybal = F.tI(F.fI((maxy - kilepesmagassag) / 2));

		Lib_alpha.settransparentcolor(1, 0, 0);

		M.G.setColor(0, 0, 0);

		alphamessageview = S.ii(kilepesxbal + 1, kilepesybal, szelesseg,
				kilepesmagassag - 1);
		mesphatteragain = S.ii(kilepesxbal + 2, kilepesybal + 1,
				szelesseg - 2, kilepesmagassag - 3);

		int alphaszint = Lib_alpha.getalphalevels();
		int ratio = F.fI(0, 50000);
		Image ddd = Lib_alpha.setopaque(alphamessageview, F.tI(F.M(
				F.fI(alphaszint), ratio)));

		alphaszint = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 40000);
		Image fff = Lib_alpha.setopaque(mesphatteragain, F.tI(F.M(
				F.fI(alphaszint), ratio)));

		M.G.setColor(255, 255, 255);
		M.G.fillRect(kilepesxbal + 1, kilepesybal, szelesseg,
				kilepesmagassag - 1);
		M.G.drawImage(ddd, kilepesxbal + 1, kilepesybal, 20);

		M.G.setColor(0, 0, 0);
		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, szelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(fff, kilepesxbal + 2, kilepesybal + 1, 20);

		messageviewimage = S.ii(kilepesxbal + 2, kilepesybal + 1,
				szelesseg - 2, kilepesmagassag - 3);

		alphaszint = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 80000);
		Image ggg = Lib_alpha.setopaque(messageviewimage, F.tI(F.M(
				F.fI(alphaszint), ratio)));

		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, szelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(ggg, kilepesxbal + 2, kilepesybal + 1, 20);

		M.G.setColor(255, 255, 255);

		hi = "Background";
		M.G.drawString(hi, F.tI(F.fI((maxx - M.G.getFont().stringWidth(hi)) / 2)),
				kilepesybal + 5, Graphics.TOP | Graphics.LEFT);

		// Thumbnails of backgrounds 1 to 3 on the top row and 4 to 6 below.
		Image kep = Image.createImage("/bg1t.png");
		M.G.drawImage(kep, kilepesxbal + 9, kilepesybal + 28, 20);

		kep = Image.createImage("/bg2t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 33, kilepesybal + 28, 20);

		kep = Image.createImage("/bg3t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 2 * 33, kilepesybal + 28, 20);

		kep = Image.createImage("/bg4t.png");
		M.G.drawImage(kep, kilepesxbal + 9, kilepesybal + 28 + 39, 20);

		kep = Image.createImage("/bg5t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 33, kilepesybal + 28 + 39, 20);

		kep = Image.createImage("/bg6t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 2 * 33, kilepesybal + 28 + 39, 20);

		// column (1..3) and row (1..2) of the current background
		int selected = S.parseInt(beall.substring(2, 4));
		int selected2 = 1;
		if (selected >= 4) {
			selected2 = 2;
			selected = selected - 3;
		}

		int exit = 0;

		M.key = 0;

		do {

			// The frame's 29 by 35 area is saved, the frame drawn, and after the key the area is
			// drawn back.
			Image kicsikep = S.ii(kilepesxbal + 7 + (selected - 1) * 33,
					kilepesybal + 26 + (selected2 - 1) * 39, 29, 35);

			M.G.setColor(0, 128, 255);
			M.G.drawRect(kilepesxbal + 7 + (selected - 1) * 33, kilepesybal
					+ 26 + (selected2 - 1) * 39, 28, 34);

			// lighter corner pixels of the selection frame
			M.G.setColor(94, 174, 255);

			M.G.drawLine(kilepesxbal + 7 + (selected - 1) * 33, kilepesybal
					+ 26 + (selected2 - 1) * 39, kilepesxbal + 7
					+ (selected - 1) * 33, kilepesybal + 26 + (selected2 - 1)
					* 39);

			M.G.drawLine(kilepesxbal + 35 + (selected - 1) * 33, kilepesybal
					+ 26 + (selected2 - 1) * 39, kilepesxbal + 35
					+ (selected - 1) * 33, kilepesybal + 26 + (selected2 - 1)
					* 39);

			M.G.drawLine(kilepesxbal + 7 + (selected - 1) * 33, kilepesybal
					+ 60 + (selected2 - 1) * 39, kilepesxbal + 7
					+ (selected - 1) * 33, kilepesybal + 60 + (selected2 - 1)
					* 39);

			M.G.drawLine(kilepesxbal + 35 + (selected - 1) * 33, kilepesybal
					+ 60 + (selected2 - 1) * 39, kilepesxbal + 35
					+ (selected - 1) * 33, kilepesybal + 60 + (selected2 - 1)
					* 39);

			M.T.repaint();
			M.T.serviceRepaints();

			M.watchkey(0, 0);
			M.G.drawImage(kicsikep, kilepesxbal + 7 + (selected - 1) * 33,
					kilepesybal + 26 + (selected2 - 1) * 39, 20);

			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.UP
					& (selected2 > 1)) {
				selected2 = selected2 - 1;
			}
			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.DOWN
					& (selected2 < 2)) {
				selected2 = selected2 + 1;
			}
			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.LEFT
					& (selected > 1)) {
				selected = selected - 1;
			}
			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.RIGHT
					& (selected < 3)) {
				selected = selected + 1;
			}
			if (M.key == -11 | M.key == KEY_STAR
					| (M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE) {
				exit = 1;
			}
		} while (exit != 1);

		// Only FIRE applies the choice: row 2 adds 3, the number is padded to two digits and
		// written to beall 2-3, and kilep 2 makes R redraw with the new background.
		if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE) {
			if (selected2 == 2) {
				selected = selected + 3;
			}

			String szo = new String("" + selected);

			if (szo.length() == 1) {
				szo = "0" + szo;
			}

			szo = beall.substring(0, 2) + szo;

			String valt = beall.substring(4, beall.length());

			szo = szo + valt;
			beall = new String(szo);
			kilep = 2;
		}

		M.key = 0;

		waitingfornothingpressed();
		M.G.drawImage(messageimage, 0, 0, 20);

	} // diag3


  /**
   * Deck dialog: six card backs in a 3 by 2 grid. FIRE writes the chosen number as two digits into
   * beall 0-1 and sets kilep 4, so R redraws the table with the new backs.
   */
  public static void diag2() throws Exception {

    Image inner_represent = Image.createImage( 1, 1 );
    

    int tomb_x = 0;
    int tomb_y = 0;
    
    String temp = new String();
    
    waitingfornothingpressed();
        
    
    messageimage = S.ii(  0,0,maxx,maxy );
      
    int fx, fy, aHeight, aWidth;
    aWidth = 77;
    aHeight = 84;
    
    // A 77 by 84 box, centred, with its top computed directly rather than as a lift from the
    // bottom.
    fx = F.tI(F.fI((maxx - aWidth)/2));
    fy = F.tI(F.fI((maxy - aHeight)/2));

    Lib_alpha.settransparentcolor(1, 0, 0);
      
    G.setColor(  0,0,0  );
    Image takaras = S.ii(  1 + fx, fy, aWidth, aHeight-1  );
    Image tombe = S.ii(  2 + fx, 1 + fy, aWidth-2, aHeight-3  );
      
     
          
    int vil = Lib_alpha.getalphalevels();
    int onkeny = F.fI(0, 50000);
    Image pukkak = Lib_alpha.setopaque(  takaras, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 40000);
    Image fillb = Lib_alpha.setopaque(  tombe, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    G.setColor(  255,255,255  );
    G.fillRect(  1 + fx, fy, aWidth, aHeight-1  );
    G.drawImage(  pukkak, 1 + fx, fy, Graphics.TOP|Graphics.LEFT  );
    
    G.setColor(  0,0,0  );
    G.fillRect(  2 + fx, 1 + fy, aWidth-2, aHeight-3  );
    G.drawImage(  fillb, 2 + fx, 1 + fy, Graphics.TOP|Graphics.LEFT  );
    
    Image fillc = S.ii(  2 + fx, 1 + fy, aWidth-2, aHeight-3  );
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 80000);
    Image filld = Lib_alpha.setopaque(  fillc, F.tI(F.M(F.fI(vil), onkeny ) )  );    
    G.fillRect(  2 + fx,1 + fy,aWidth-2,aHeight-3  );    
    G.drawImage(  filld, 2 + fx, 1 + fy, Graphics.TOP|Graphics.LEFT  );    
      
    
    
      
    
    
    
    G.setColor(  255,255,255  );
    G.drawString(  "Deck", F.tI(F.fI((maxx - G.getFont().stringWidth("Deck"))/2)), 5 + fy, Graphics.TOP|Graphics.LEFT  );
    
    // Card backs -1 to -6, drawn 23 pixels apart in rows 28 apart.
    kartyarajzol(  -1, 9 + fx,28 + fy  );
    kartyarajzol(  -2, 32 + fx,28 + fy  );
    kartyarajzol(  -3, 55 + fx,28 + fy  );
      
    kartyarajzol(  -4,9 + fx,56 + fy  );
    kartyarajzol(  -5,32 + fx,56 + fy  );
    kartyarajzol(  -6,55 + fx,56 + fy  );
   
    
    // deck number 1..6 -> column 1..3, row 1..2
    tomb_x = S.parseInt(  beall.substring(  0, 2  ));
    if (  tomb_x < 4  ){
      tomb_y = 1;
    }
    else{
      tomb_y = 2;
      tomb_x = tomb_x - 3;
    };
    
    key = 0;
    do {
      // The frame area is saved before drawing and drawn back after the key.
      inner_represent =  S.ii(  7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,19,24  );
      G.setColor(  0,128,255  );
      G.drawRect(  7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,18,23  );

      G.setColor(  94,174,255  );
      G.drawLine(  7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy  );
      G.drawLine(  25 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,25 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy  );
      G.drawLine(  7 + (tomb_x-1) * 23 + fx, 49 + (tomb_y-1) * 28 + fy,7 + (tomb_x-1) * 23 + fx,49 + (tomb_y-1) * 28 + fy  );
      G.drawLine(  25 + (tomb_x-1) * 23 + fx,49 + (tomb_y-1) * 28 + fy,25 + (tomb_x-1) * 23 + fx,49 + (tomb_y-1) * 28 + fy  );
          
      M.T.repaint(  ); 
      M.T.serviceRepaints(  );
    watchkey(0,0);
    
      
      G.drawImage(  inner_represent, 7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,Graphics.TOP|Graphics.LEFT  );
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.UP  &&  tomb_y > 1  ){
        tomb_y = tomb_y - 1;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.DOWN  &&  tomb_y < 2  ){
        tomb_y = tomb_y + 1;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.LEFT  &&  tomb_x > 1  ){
        tomb_x = tomb_x - 1;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.RIGHT  &&  tomb_x < 3  ){
        tomb_x = tomb_x + 1;
      }
    }
    while (  !(key==-11  ||  key==Canvas.KEY_STAR  ||  key!=0  &&  M.T.getGameAction(  key  )==Canvas.FIRE)  );
    // -11 or star leave without a change.
    if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.FIRE  ){
      if (  tomb_y == 2  ){
        tomb_x = tomb_x + 3;
      }
      
      temp = new StringBuffer().append(  ""  ).append(  tomb_x  ).toString(  );
      temp = new String(temp);
if (  temp.length()==1  ){
      temp = new StringBuffer().append(  String.valueOf(  '0'  )  ).append(  temp  ).toString(  );
      temp = new String(temp);
}
      beall = new StringBuffer().append(  temp  ).append(  beall.substring(  2, beall.length()  )  ).toString(  );
      beall = new String(beall);
      kilep = 4;
    }
    
    key = 0;
    waitingfornothingpressed();
    G.drawImage(  messageimage,  0,0, Graphics.TOP|Graphics.LEFT  );
  
  }

  /**
   * Options dialog: radio groups for draw and scoring, and check boxes for timer, sounds and
   * saving. The values live in valtozas by line and are written back to beall 4-11 on close.
   */
  public static void diag1() throws Exception {
    
    // Up to 15 lines. Each entry's first character is its type: ' ' heading, 'r' radio, 'c' check
    // box, '-' separator.
    String[] valaszok = new String[15];
    IC[0] = 0;
    do{
      valaszok[IC[0]] = new String();
IC[0]++;
} while ((IC[0] <= 14));
    int[] valtozas = new int[15];
    Image inner_represent = Image.createImage( 1, 1 );
    

    int letrejott = 0;
    int ablakwidth = 0;
    int hossz = 0;
    int ci = 0;
    
    waitingfornothingpressed();
        
    
    Image lapszerint = S.ii(  0,0,maxx,maxy  );
    hossz = 12; //hányjavaslat lapszerint
    valaszok[0] = " Draw";
    valaszok[1] = "rDraw one";
    valaszok[2] = "rDraw three";
    valaszok[3] = String.valueOf(  '-'  );
    valaszok[4] = " Scoring";
    valaszok[5] = "rNone";
    valaszok[6] = "rStandard";
    valaszok[7] = "rVegas";
    valaszok[8] = "cTimed game";
    valaszok[9] = String.valueOf(  '-'  );
    valaszok[10] = "cPlay sounds";
    valaszok[11] = "cSave game on exit";
    // valtozas is indexed by line: 1-2 draw, 5-7 scoring, 8 timer, 10 sounds, 11 saving.
    valtozas[1] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 4)  )  );
    valtozas[2] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 5)  )  );
    valtozas[5] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 6)  )  );
    valtozas[6] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 7)  )  );
    valtozas[7] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 8)  )  );
    valtozas[8] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 9)  )  );
    valtozas[10] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 10)  )  );
    valtozas[11] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 11)  )  );
        
    // Radio and check lines get 15 extra pixels for the button image.
    for (  int i = 1; i <= hossz; i++  ){
       String temp = valaszok[i-1];
       ci = G.getFont().stringWidth(  temp  );
      if (  (  "rc".indexOf(  String.valueOf(  (char) S.gc(valaszok[i-1], 0)  )  ) != -1  )  ){
        ci = ci + 15;
      }
      
      if (  ablakwidth < ci  ){
        ablakwidth = ci;
      }
    }
    ablakwidth = ablakwidth + 10;
    
    int fx, fy, aHeight, aWidth;
    aWidth = ablakwidth;
    // 12 rows of 15 pixels plus 10 of margin.
    aHeight = 15 * hossz + 10;
    fx = F.tI(F.fI((maxx - aWidth)/2)) -1;
    fy = - F.tI(F.fI((maxy - aHeight)/2));

    Lib_alpha.settransparentcolor(1, 0, 0);      
      
    G.setColor(  0,0,0  );
    Image takaras = S.ii(  1 + fx, maxy - aHeight + fy, aWidth, aHeight-1  );
    Image tombe = S.ii(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
      
     
          
    int vil = Lib_alpha.getalphalevels();
    int onkeny = F.fI(0, 50000);
    Image pukkak = Lib_alpha.setopaque(  takaras, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 40000);
    Image fillb = Lib_alpha.setopaque(  tombe, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    G.setColor(  255,255,255  );
    G.fillRect(  1 + fx, maxy - aHeight + fy, aWidth, aHeight-1  );
    G.drawImage(  pukkak, 1 + fx, maxy - aHeight + fy, Graphics.TOP|Graphics.LEFT  );
    
    G.setColor(  0,0,0  );
    G.fillRect(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
    G.drawImage(  fillb, 2 + fx, maxy - aHeight + 1 + fy, Graphics.TOP|Graphics.LEFT  );
    
    Image fillc = S.ii(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 80000);
    Image filld = Lib_alpha.setopaque(  fillc, F.tI(F.M(F.fI(vil), onkeny ) )  );    
    G.fillRect(  2 + fx,maxy - aHeight + 1 + fy,aWidth-2,aHeight-3  );    
    G.drawImage(  filld, 2 + fx, maxy - aHeight + 1 + fy, Graphics.TOP|Graphics.LEFT  );    
      
    
    // kepreg2 is the empty panel, drawn back when every line has to be redrawn.
    Image kepreg2 = S.ii(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
    key = 0;
    // letrejott 1 makes the next pass redraw every line with its current button state.
    letrejott = 1;    
    do {
      if (  letrejott==1  ){//{show valasztek ill def jelezes
        G.drawImage(  kepreg2, 2 + fx, maxy - aHeight + 1 + fy, Graphics.TOP|Graphics.LEFT  );
        
        G.setColor(  255,255,255  );          

        for (  int i = 1; i <= hossz; i++  ){
          if (  (  S.gc(valaszok[i-1], 0)==32  )  ){// default betuszin
            G.drawString(  valaszok[i-1].substring(  1, valaszok[i-1].length()  ), 5 + fx, maxy - aHeight + (i-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
          }
          
          if (  (  S.gc(valaszok[i-1], 0)==114  )  ){//radio betuszin
            G.drawString(  valaszok[i-1].substring(  1, valaszok[i-1].length()  ), 20 + fx, maxy - aHeight + (i-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[i-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_be.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[i-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_ki.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          
          if (  (  S.gc(valaszok[i-1], 0)==99  )  ){//checkbox betuszin
            G.drawString(  valaszok[i-1].substring(  1, valaszok[i-1].length()  ), 20 + fx, maxy - aHeight + (i-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[i-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_be.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[i-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_ki.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          
        }
        
        letrejott = 0;
      }
      
      
      // Highlighted line: its area is saved, filled blue and the panel pixels drawn over it
      // through setopaque, then the line is redrawn in blue.
      inner_represent = S.ii(  3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, aWidth-4, 15  );
      Image fille = S.ii(  kepreg2, 1, (d1-1) * 15 + 4, aWidth-4, 15  );
          
      vil = Lib_alpha.getalphalevels();
      onkeny = F.fI(0, 69999);
      Image filleg = Lib_alpha.setopaque(  fille, F.tI(F.M(F.fI(vil), onkeny ) )  );    
      
      G.setColor(  1,128,254  );      
      G.fillRect(  3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, aWidth-4, 15  );
      G.drawImage(  filleg, 3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );    
        
      G.setColor(  0,128,255  );
          
          
      if (  (  S.gc(valaszok[d1-1], 0)==32  )  ){// default betuszin
            G.drawString(  valaszok[d1-1].substring(  1, valaszok[d1-1].length()  ), 5 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
          }
          
          if (  (  S.gc(valaszok[d1-1], 0)==114  )  ){//radio betuszin
            G.drawString(  valaszok[d1-1].substring(  1, valaszok[d1-1].length()  ), 20 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[d1-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_be.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[d1-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_ki.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          
          if (  (  S.gc(valaszok[d1-1], 0)==99  )  ){//checkbox betuszin
            G.drawString(  valaszok[d1-1].substring(  1, valaszok[d1-1].length()  ), 20 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[d1-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_be.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[d1-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_ki.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          

        
    M.T.repaint(  ); 
    M.T.serviceRepaints(  );
    watchkey(0,0);
    
      
      
      G.drawImage(  inner_represent, 3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
      // UP and DOWN move to the previous or next radio or check line, wrapping round and skipping
      // headings and separators.
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.UP  ){//{fel jelolo
        ci = d1;
        do {
          ci = ci - 1;
          if (  ci < 1  ){
            ci = hossz;
          }
        }
        while (  !(  (  "rc".indexOf(  String.valueOf(  (char) S.gc(valaszok[ci-1], 0)  )  ) != -1  )  )  );
        d1 = ci;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.DOWN  ){//{le jelolo
        ci = d1;
        do {
          ci = ci + 1;
          if (  ci > hossz  ){
            ci = 1;
          }
        }
        while (  !(  (  "rc".indexOf(  String.valueOf(  (char) S.gc(valaszok[ci-1], 0)  )  ) != -1  )  )  );
        d1 = ci;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.FIRE  ){//{valasztek ill def

        if (  S.gc(valaszok[d1-1], 0)==99  ){//checkbox
          waitingfornothingpressed();
          int mehet = 0;
          if (  (  d1 != 9  )  ){//ha az amiszamit_van kiveve
            mehet = 1;
          }
          
          if (  (  d1 == 9  )  ){// timed game: changing it needs a new game
            // Changing the timer needs a new game, and the current one is recorded first. Once a
            // new game is agreed (ujjatek 1), no more questions are asked on this visit.
            if (  !(  (  ujjatek != 0  )  )  ){
              if (  (  ask(  " cStart a new game?","  ","  ","No","Yes",""  )==2  )  ){
                registerscores(  );
                mehet = 1;
              }
              
            }
            else{
              mehet = 1;
            };
          }
          
          // Toggles the box, then redraws all lines.
          if (  mehet == 1  ){
            hang(  "check"  );
            if (  valtozas[d1-1]==0  ){
              valtozas[d1-1] = 1;
            }
            else{
              valtozas[d1-1] = 0;
            };
            letrejott = 1;
            
            if (  (  d1 == 9  )  ){
              ujjatek = 1;
            }
            
          }
          
        }
        
        // A radio line that is already on does nothing, and the others also need a new game.
        if (  S.gc(valaszok[d1-1], 0)==114  &&  valtozas[d1-1]!=1  ){//radio gomb
          int mehet = 0;
          if (  !(  (  ujjatek != 0  )  )  ){
            if (  (  ask(  " cStart a new game?","  ","  ","No","Yes",""  )==2  )  ){
              registerscores(  );
              mehet = 1;
            }
            
          }
          else{
            mehet = 1;
          };
          if (  mehet == 1  ){
            hang(  "radio"  );
            // clear the whole radio group around the selected line
            ci = d1;
            do {
              ci = ci - 1;
            }
            while (  S.gc(valaszok[ci-1], 0)==114  );
            int vege = d1;
            while (  ++vege < hossz  &&  S.gc(valaszok[vege-1], 0)==114  ){}
            if (  vege > hossz  ||  S.gc(valaszok[vege-1], 0)!=114  ){
              vege = vege - 1;
            }
            
            for (  int i = ci; i <= vege; i++  ){
              valtozas[i-1] = 0;
            }
            valtozas[d1-1] = 1;
            letrejott = 1;
            // ujjatek 1 makes R deal when the dialog returns, and further changes need no new
            // question.
            ujjatek = 1;
          }
          
        }
        
      }
      
    }
    while (  !(  key==-11  ||  key==Canvas.KEY_STAR  )  );
    // write the settings back into beall, positions 4..11
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[2-1]  ).toString(), 0), 4  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[3-1]  ).toString(), 0), 5  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[6-1]  ).toString(), 0), 6  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[7-1]  ).toString(), 0), 7  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[8-1]  ).toString(), 0), 8  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[9-1]  ).toString(), 0), 9  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[11-1]  ).toString(), 0), 10  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[12-1]  ).toString(), 0), 11  );
    beall = new String(beall);
    
    // The new settings take effect through the deal that ujjatek triggers in R.
    key = 0;
    waitingfornothingpressed();
    G.drawImage(  lapszerint,  0,0, Graphics.TOP|Graphics.LEFT  );
  }

    /**
     * Puts every card it can onto the foundations: the top card of each column with a face-up card
     * first, then the waste top. At most one card moves per pass, and passes repeat until one
     * moves nothing.
     */
    public static void mindentfelrak() throws Exception {
        int i, y;
        boolean x, nemteljesvolt = false;
        // keep moving cards up until a full pass moves none
        while (true) {
            x = true;
            for (i = 1; i <= 7; i++) {
                if ((savl[i - 1] < savh[i - 1]) & (savh[i - 1]
                        != 0)) {
                    y = savh[i - 1];
                    for (t3 = 4; t3 <= 7; t3++) {
                        // && skips further atrak calls once x is false, so each pass stops at its
                        // first success.
                        if ((x == true) && (atrak(i, y + 1, t3, 1)
                                == 0)) {
                            x = false;
                        }
                    }
                }
            }
            for (t3 = 4; t3 <= 7; t3++) {
                if ((x == true) && (atrak(2, 1, t3, 1)
                        == 0)) {
                    x = false;
                }
            }
            if (x == false) {
                nemteljesvolt = true;
            }
            if (x == true) {
                break;
            }
        }
        // Afterwards the waste, foundations and columns are redrawn, and the cursor is kept on a
        // row that still exists.
        megjelenit(2, 1);
        for (t3 = 4; t3 <= 7; t3++) {
            megjelenit(t3, 1);
        }
        for (t3 = 1; t3 <= 7; t3++) {
            megjelenit(t3, 2);
        }
        M.T.repaint();
        M.T.serviceRepaints();
        kivx = -1;
        kivy = -1;
        if (py == 1 & px == 2 & pakli2n == 0) {
            px = 1;
        }
        if ((py > 1) & (py > savh[px - 1]
                + 1)) {
            py = savh[px - 1] + 1;
        }
        // The sound tells whether anything moved.
        if (nemteljesvolt == true) {
            hang("letesz");
        } else {
            hang("hiba");
        }
    }

    /**
     * Small menu with Undo and Put all suitable up at (xx, yy), where -1000 means centred. It
     * returns kilep: 3 after a successful undo, 5 for put all, and otherwise unchanged.
     */
    public static int menu2(int xx, int yy) throws Exception {
        int j, db, w, h;
        String[] m2 = new String[10];
        IC[0] = 0;
        do {
            m2[IC[0]] = new String();
            IC[0]++;
        } while (IC[0] <= 9);
        Image d = Image.createImage(1, 1), d2 = Image.createImage(1, 1), d1 = Image.createImage(1, 1),
                n2, n3;

        waitingfornothingpressed();
        M.key = 0;
        d = S.ii(0, 0, maxx, maxy);

        db = 2;
        m2[1 - 1] = "  Undo";
        m2[2 - 1] = "  Put all suitable up";
        // with nothing to undo the first item gets the disabled mark (120)
        if (undo.compareTo("") == 0) {
            m2[1 - 1] = S.gc(m2[1 - 1], 120, 0);
        }
        w = 0;
        for (j = 1; j <= db; j++) {
            if (w < G.getFont().stringWidth(m2[j - 1])) {
                w = G.getFont().stringWidth(m2[j - 1]);
            }
        }
        w = w + 10;
        h = 15 * db + 10;
        // -1000 centres the menu on that axis
        if (xx == -1000) {
            xx = F.tI(F.fI((maxx - w) / 2)) - 1;
        }
        // yy becomes a negative lift from the bottom, so the menu top lands at the given yy. If it
        // would come within 10 pixels of the bottom, it sits 10 above it.
        if (yy != -1000) {
            if (yy + h + 10 <= maxy) {
                yy = (maxy - (yy + h)) * -1;
            } else {
                yy = -10;
            }
        } else {
            yy = -F.tI(F.fI((maxy - h) / 2));
        }
        Lib_alpha.settransparentcolor(1, 0, 0);
        G.setColor(0, 0, 0);
        d1 = S.ii(1 + xx, maxy - h + yy, w, h - 1);
        d2 = S.ii(2 + xx, maxy - h + 1 + yy, w - 2, h - 3);
        d1 = Lib_alpha.setopaque(d1, F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),
                F.fI(0, 50000))));
        d2 = Lib_alpha.setopaque(d2, F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),
                F.fI(0, 40000))));
        G.fillRect(1 + xx, maxy - h + yy, w, h - 1);
        G.drawImage(d1, 1 + xx, maxy - h + yy, 20);
        G.fillRect(2 + xx, maxy - h + 1 + yy, w - 2, h - 3);
        G.drawImage(d2, 2 + xx, maxy - h + 1 + yy, 20);
        // n2 is the empty panel, drawn back after each key to remove the highlight.
        n2 = S.ii(2 + xx, maxy - h + 1 + yy, w - 2, h - 3);
        do {
            // Highlight bar behind the current row c2, as in ask.
            n3 = S.ii(3 + xx, maxy - h + (c2 - 1) * 15 + 5 + yy, w - 4, 15);
            n3 = Lib_alpha.setopaque(n3, F.tI(F.M(F.fI(Lib_alpha.getalphalevels()), F.fI(0, 69999))));
            G.setColor(255, 255, 255);
            for (j = 1; j <= db; j++) {
                // Items with the disabled mark (120) are drawn grey.
                if (S.gc(m2[j - 1], 0) == 120) {
                    G.setColor(60, 60, 60);
                } else {
                    G.setColor(255, 255, 255);
                }
                G.drawString(m2[j - 1].substring(2, m2[j - 1].length()),
                        5 + xx, maxy - h + (j - 1) * 15 + 5 + yy, 20);
                // 62 marks an item with a submenu arrow
                if (S.gc(m2[j - 1], 0) == 62) {
                    G.drawLine(w - 7 + xx, maxy - h + (j - 1) * 15 + 10 + yy,
                            w - 7 + xx, maxy - h + (j - 1) * 15 + 14 + yy);
                    G.drawLine(w - 6 + xx, maxy - h + (j - 1) * 15 + 11 + yy,
                            w - 6 + xx, maxy - h + (j - 1) * 15 + 13 + yy);
                    G.drawLine(w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy,
                            w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy);
                }
            }
            G.setColor(1, 128, 254);
            G.fillRect(3 + xx, maxy - h + (c2 - 1) * 15 + 5 + yy, w - 4, 15);
            G.drawImage(n3, 3 + xx, maxy - h + (c2 - 1) * 15 + 5 + yy, 20);
            if (S.gc(m2[c2 - 1], 0) == 120) {
                G.setColor(60, 60, 60);
            } else {
                G.setColor(0, 128, 255);
            }
            G.drawString(m2[c2 - 1].substring(2, m2[c2 - 1].length()),
                    5 + xx, maxy - h + (c2 - 1) * 15 + 5 + yy, 20);
            if (S.gc(m2[c2 - 1], 0) == 62) {
                G.drawLine(w - 7 + xx, maxy - h + (c2 - 1) * 15 + 10 + yy,
                        w - 7 + xx, maxy - h + (c2 - 1) * 15 + 14 + yy);
                G.drawLine(w - 6 + xx, maxy - h + (c2 - 1) * 15 + 11 + yy,
                        w - 6 + xx, maxy - h + (c2 - 1) * 15 + 13 + yy);
                G.drawLine(w - 5 + xx, maxy - h + (c2 - 1) * 15 + 12 + yy,
                        w - 5 + xx, maxy - h + (c2 - 1) * 15 + 12 + yy);
            }
            M.T.repaint();
            M.T.serviceRepaints();
            watchkey(0, 0);
            G.drawImage(n2, 2 + xx, maxy - h + 1 + yy, 20);
            // On FIRE or RIGHT all items are drawn grey once before the action runs.
            if ((key != 0 ? T.getGameAction(key) : 0) == FIRE
                    | (key != 0 ? T.getGameAction(key) : 0) == RIGHT) {
                M.G.setColor(80, 80, 80);
                for (j = 1; j <= db; j++) {
                    M.G.drawString(m2[j - 1].substring(2, m2[j - 1].length()),
                            5 + xx, maxy - h + (j - 1) * 15 + 5 + yy, 20);
                    if (S.gc(m2[j - 1], 0) == 62) {
                        M.G.drawLine(w - 7 + xx, maxy - h + (j - 1) * 15 + 10 + yy,
                                w - 7 + xx, maxy - h + (j - 1) * 15 + 14 + yy);
                        M.G.drawLine(w - 6 + xx, maxy - h + (j - 1) * 15 + 11 + yy,
                                w - 6 + xx, maxy - h + (j - 1) * 15 + 13 + yy);
                        M.G.drawLine(w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy,
                                w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy);
                    }
                }
            }
            if ((key != 0
                    ? T.getGameAction(key) : 0) == UP) {
                c2--;
                if (c2 < 1) {
                    c2 = db;
                }
            }
            if ((key != 0
                    ? T.getGameAction(key) : 0) == DOWN) {
                c2++;
                if (c2 > db) {
                    c2 = 1;
                }
            }
            // Undo acts only when enabled. undoz returns 1 when it restored something, and kilep 3
            // then makes R redraw.
            if (((key != 0
                    ? T.getGameAction(key) : 0) == FIRE
                    & c2 == 1 & S.gc(m2[c2 - 1], 0)
                    != 120) && undoz() == 1) {
                kilep = 3;
            }
            if ((key != 0
                    ? T.getGameAction(key) : 0) == FIRE & c2 == 2) {
                kilep = 5;
            }
        } while (!(key == -11 | key == KEY_STAR
                | (key != 0 ? T.getGameAction(key) : 0) == FIRE
                | (key != 0 ? T.getGameAction(key) : 0) == LEFT
                | kilep > 0));

        // Screen restored from d before returning.
        key = 0;
        M.G.drawImage(d, 0, 0, 20);
        return kilep;
    }

    /**
     * Submenu with Register, Help and About at (xx, yy). Each item opens its dialog, and the menu
     * stays open until -11, star, FIRE or LEFT.
     */
    public static void menu1(int xx, int yy) throws Exception {
        int j, db, w, h;
        String[] m1 = new String[10];
        IC[0] = 0;
        do {
            m1[IC[0]] = new String();
            IC[0]++;
        } while (IC[0] <= 9);
        Image d = Image.createImage(1, 1), d2 = Image.createImage(1, 1), d1 = Image.createImage(1, 1),
                n2, n3;
        waitingfornothingpressed();
        M.key = 0;

        d = S.ii(0, 0, maxx, maxy);

        db = 3;
        m1[1 - 1] = " Register...";
        m1[2 - 1] = " Help";
        m1[3 - 1] = " About...";
        w = 0;
        for (j = 1; j <= db; j++) {
            if (w < G.getFont().stringWidth(m1[j - 1])) {
                w = G.getFont().stringWidth(m1[j - 1]);
            }
        }
        w = w + 10;
        h = 15 * db + 10;
        // Same placement rule as menu2.
        if (yy + h + 10 <= maxy) {
            yy = (maxy - (yy + h)) * -1;
        } else {
            yy = -10;
        }
        Lib_alpha.settransparentcolor(1, 0, 0);
        G.setColor(0, 0, 0);
        d1 = S.ii(1 + xx, maxy - h + yy, w, h - 1);
        d2 = S.ii(2 + xx, maxy - h + 1 + yy, w - 2, h - 3);
        d1 = Lib_alpha.setopaque(d1, F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),
                F.fI(0, 50000))));
        d2 = Lib_alpha.setopaque(d2, F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),
                F.fI(0, 40000))));
        G.fillRect(1 + xx, maxy - h + yy, w, h - 1);
        G.drawImage(d1, 1 + xx, maxy - h + yy, 20);
        G.fillRect(2 + xx, maxy - h + 1 + yy, w - 2, h - 3);
        G.drawImage(d2, 2 + xx, maxy - h + 1 + yy, 20);
        n2 = S.ii(2 + xx, maxy - h + 1 + yy, w - 2, h - 3);
        do {
            n3 = S.ii(3 + xx, maxy - h + (c1 - 1) * 15 + 5 + yy, w - 4, 15);
            n3 = Lib_alpha.setopaque(n3, F.tI(F.M(F.fI(Lib_alpha.getalphalevels()), F.fI(0, 69999))));
            G.setColor(255, 255, 255);
            for (j = 1; j <= db; j++) {
                // Items here have one marker character, so the text starts at index 1.
                G.drawString(m1[j - 1].substring(1, m1[j - 1].length()), 5 + xx, maxy - h + (j - 1) * 15 + 5 + yy, 20);
                // 62 marks an item with a submenu arrow
                if (S.gc(m1[j - 1], 0) == 62) {
                    G.drawLine(w - 7 + xx, maxy - h + (j - 1) * 15 + 10 + yy, w - 7 + xx, maxy - h + (j - 1) * 15 + 14 + yy);
                    G.drawLine(w - 6 + xx, maxy - h + (j - 1) * 15 + 11 + yy, w - 6 + xx, maxy - h + (j - 1) * 15 + 13 + yy);
                    G.drawLine(w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy, w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy);
                }
            }
            G.setColor(1, 128, 254);
            G.fillRect(3 + xx, maxy - h + (c1 - 1) * 15 + 5 + yy, w - 4, 15);
            G.drawImage(n3, 3 + xx, maxy - h + (c1 - 1) * 15 + 5 + yy, 20);
            G.setColor(0, 128, 255);
            G.drawString(m1[c1 - 1].substring(1, m1[c1 - 1].length()), 5 + xx, maxy - h + (c1 - 1) * 15 + 5 + yy, 20);
            if (S.gc(m1[c1 - 1], 0) == 62) {
                G.drawLine(w - 7 + xx, maxy - h + (c1 - 1) * 15 + 10 + yy, w - 7 + xx, maxy - h + (c1 - 1) * 15 + 14 + yy);
                G.drawLine(w - 6 + xx, maxy - h + (c1 - 1) * 15 + 11 + yy, w - 6 + xx, maxy - h + (c1 - 1) * 15 + 13 + yy);
                G.drawLine(w - 5 + xx, maxy - h + (c1 - 1) * 15 + 12 + yy, w - 5 + xx, maxy - h + (c1 - 1) * 15 + 12 + yy);
            }
            M.T.repaint();
            M.T.serviceRepaints();
            watchkey(0, 0);
            G.drawImage(n2, 2 + xx, maxy - h + 1 + yy, 20);
            if ((key != 0 ? T.getGameAction(key) : 0) == FIRE | (key != 0 ? T.getGameAction(key) : 0) == RIGHT) {
                M.G.setColor(80, 80, 80);
                for (j = 1; j <= db; j++) {
                    M.G.drawString(m1[j - 1].substring(1, m1[j - 1].length()), 5 + xx, maxy - h + (j - 1) * 15 + 5 + yy, 20);
                    if (S.gc(m1[j - 1], 0) == 62) {
                        M.G.drawLine(w - 7 + xx, maxy - h + (j - 1) * 15 + 10 + yy, w - 7 + xx, maxy - h + (j - 1) * 15 + 14 + yy);
                        M.G.drawLine(w - 6 + xx, maxy - h + (j - 1) * 15 + 11 + yy, w - 6 + xx, maxy - h + (j - 1) * 15 + 13 + yy);
                        M.G.drawLine(w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy, w - 5 + xx, maxy - h + (j - 1) * 15 + 12 + yy);
                    }
                }
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == UP) {
                c1--;
                if (c1 < 1) {
                    c1 = db;
                }
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == DOWN) {
                c1++;
                if (c1 > db) {
                    c1 = 1;
                }
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == FIRE & c1 == 1) {
                register();
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == FIRE & c1 == 2) {
                help();
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == FIRE & c1 == 3) {
                about();
            }
        } while (!(key == -11 | key == KEY_STAR
                | (key != 0 ? T.getGameAction(key) : 0) == FIRE
                | (key != 0 ? T.getGameAction(key) : 0) == LEFT));
        key = 0;
        M.G.drawImage(d, 0, 0, 20);
    }

   /*
  ===========================================================
  User menu
  */
  public static int menu0() throws Exception
  {
    int selected_option_length=0;
    int st=0;
    int ddt=0;
    int d0=0;
    int i=0;
    int pp;
    String f="";
    String[] p=new String[10];
    Image background=null;
    Image border=null;
    Image inner=null;
    Image highlight=null;
    int alphaLevels=0;
    int ratio=0;
    
    IC[0]=0;
    do
    {
      p[IC[0]]=new String();
      IC[0]=IC[0]+1;
    }
    while(IC[0]<=9);
    
    
    waitingfornothingpressed();
    
    background=S.ii(0,0,maxx,maxy);
    
    // kilep is reset so that only this visit's choice is returned.
    kilep=0;
    selected_option_length=8;
    
    // '>' marks a submenu and draws an arrow at the right edge.
    p[1-1]=">Aid  #";
    p[2-1]=" New game...";
    p[3-1]=" High scores...";
    p[4-1]=" Deck...";
    p[5-1]=" Background...";
    p[6-1]=" Options...";
    
    p[7-1]=">Help";
    p[8-1]=" Exit";
    
    // width of the widest menu entry
    d0=0;
    i=1;
    
    while(selected_option_length>=i)
    {
      f=p[i-1];
      
      if((d0>=G.getFont().stringWidth(f) ? 0 : -1)!=0)
      {
        f=p[i-1];
        d0=G.getFont().stringWidth(f);
      }
      
      i=i+1;
    }
	
    ddt=d0+10;
    i=15*selected_option_length+10;
    st=i;
    
    Lib_alpha.settransparentcolor(1,0,0);
    G.setColor(0, 0, 0);
    
    // The menu sits at the bottom left, from x 1.
    border=S.ii(1,maxy-st,ddt,st-1);
    inner=S.ii(2,maxy-st+1,ddt-2,st-3);
    
    alphaLevels=Lib_alpha.getalphalevels();
    ratio=F.fI(0,50000);
    border=Lib_alpha.setopaque(border,F.tI(F.M(F.fI(alphaLevels),ratio)));
    
    alphaLevels=Lib_alpha.getalphalevels();
    ratio=F.fI(0,40000);
    inner=Lib_alpha.setopaque(inner,F.tI(F.M(F.fI(alphaLevels),ratio)));
    
    G.fillRect(1,maxy-st,ddt,st-1);
    G.drawImage(border,1,maxy-st,20);
    G.fillRect(2,maxy-st+1,ddt-2,st-3);
    G.drawImage(inner,2,maxy-st+1,20);
    
    // Captured again after the frame is drawn, so that the loop can wipe the previous highlight on
    // every pass.
    inner=S.ii(2,maxy-st+1,ddt-2,st-3);
    hang("menu_be");
    do
    {
      highlight=S.ii(3,maxy-st+(c0-1)*15+5,ddt-4,15);
      
      alphaLevels=Lib_alpha.getalphalevels();
      ratio=F.fI(0,69999);
      highlight=Lib_alpha.setopaque(highlight,F.tI(F.M(F.fI(alphaLevels),ratio)));
      
      G.setColor(255, 255, 255);
      
      i=1;
      while(selected_option_length>=i)
      {
        G.drawString(p[i-1].substring(1,p[i-1].length()),5,maxy-st+(i-1)*15+5,20);
        
        if((S.gc(p[i-1],0)==62 ? -1 : 0)!=0)
        {
          G.drawLine(ddt-7,maxy-st+(i-1)*15+10,ddt-7,maxy-st+(i-1)*15+14);
          G.drawLine(ddt-6,maxy-st+(i-1)*15+11,ddt-6,maxy-st+(i-1)*15+13);
          G.drawLine(ddt-5,maxy-st+(i-1)*15+12,ddt-5,maxy-st+(i-1)*15+12);
        }
        
        i=i+1;
      }
      
      G.setColor(1, 128, 254);
      G.fillRect(3,maxy-st+(c0-1)*15+5,ddt-4,15);
      G.drawImage(highlight,3,maxy-st+(c0-1)*15+5,20);
      
      G.setColor(0, 128, 255);
      G.drawString(p[c0-1].substring(1,p[c0-1].length()),5,maxy-st+(c0-1)*15+5,20);
      
      if((S.gc(p[c0-1],0)==62 ? -1 : 0)!=0)
      {
        G.drawLine(ddt-7,maxy-st+(c0-1)*15+10,ddt-7,maxy-st+(c0-1)*15+14);
        G.drawLine(ddt-6,maxy-st+(c0-1)*15+11,ddt-6,maxy-st+(c0-1)*15+13);
        G.drawLine(ddt-5,maxy-st+(c0-1)*15+12,ddt-5,maxy-st+(c0-1)*15+12);
      }
      
      T.repaint();
      T.serviceRepaints();
      
      watchkey(0,0);
      
      G.drawImage(inner,2,maxy-st+1,20);
      
      // On FIRE or RIGHT all items turn grey before the action.
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)|
      ((key!=0?T.getGameAction(key):0)==RIGHT?-1:0)
      )!=0)
      {
        G.setColor(80, 80, 80);
        i=1;
        
        while(selected_option_length>=i)
        {
          G.drawString(p[i-1].substring(1,p[i-1].length()),5,maxy-st+(i-1)*15+5,20);
          
          if((S.gc(p[i-1],0)==62 ? -1 : 0)!=0)
          {
            G.drawLine(ddt-7,maxy-st+(i-1)*15+10,ddt-7,maxy-st+(i-1)*15+14);
            G.drawLine(ddt-6,maxy-st+(i-1)*15+11,ddt-6,maxy-st+(i-1)*15+13);
            G.drawLine(ddt-5,maxy-st+(i-1)*15+12,ddt-5,maxy-st+(i-1)*15+12);
          }
          
          i=i+1;
        }
      }
      
      if((((key!=0?T.getGameAction(key):0)==UP?-1:0))!=0)
      {
        c0=c0-1;
        if((c0>=1 ? 0 : -1)!=0)
        c0=selected_option_length;
      }
      
      if((((key!=0?T.getGameAction(key):0)==DOWN?-1:0))!=0)
      {
        c0=c0+1;
        if((c0<=selected_option_length ? 0 : -1)!=0)
        c0=1;
      }
      
      // New game asks first. On Yes the current game is scored, and ujjatek is set for R.
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==2 ? -1 : 0)
      )!=0)
      {
        if((ask(" cStart new game?","  ","  ","No","Yes","")==2 ? -1 : 0)!=0)
        {
          registerscores();
          
          ujjatek=1;
        }
      }
      
      // Aid opens menu2 beside the row, and its kilep is passed back.
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==1 ? -1 : 0)
      |
      ((key!=0?T.getGameAction(key):0)==RIGHT?-1:0)&
      (c0==1 ? -1 : 0)
      )!=0)
      kilep=menu2(20,maxy-st+(c0-1)*15-10);
      
      // Help opens menu1.
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==7 ? -1 : 0)
      |
      ((key!=0?T.getGameAction(key):0)==RIGHT?-1:0)&
      (c0==7 ? -1 : 0)
      )!=0)
      {
        menu1(20,maxy-st+(c0-1)*15-10);
      }
      
      // High scores, Deck, Options and Background open their dialogs.
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==3 ? -1 : 0)
      )!=0)
      diag4();
      
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==4 ? -1 : 0)
      )!=0)
      diag2();
      
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==6 ? -1 : 0)
      )!=0)
      diag1();
      
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==5 ? -1 : 0)
      )!=0)
      diag3();
      
      // Exit asks first, and kilep 1 makes R save and quit.
      if((
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)&
      (c0==8 ? -1 : 0)
      )!=0)
      {
        if((ask(" cAre you sure?","  ","  ","No","Yes","")==2 ? -1 : 0)!=0)
        {
          kilep=1;
        }
      }
      
      // The menu closes on -11, 1, star or -6, on any FIRE, or once a request or a new game is
      // set.
      pp=(key==-11?-1:0)|
      (key==KEY_NUM1?-1:0)|
      (key==KEY_STAR?-1:0);
      
      pp=pp|
      ((key!=0?T.getGameAction(key):0)==FIRE?-1:0)|
      (key==-6?-1:0)|
      (kilep>0 ? -1 : 0)|
      (ujjatek==1 ? -1 : 0);
    }
    while(pp==0);
    
    G.drawImage(background,0,0,20);
    
    // The closing sound plays unless the choice is Exit.
    if((kilep==1 ? 0 : -1)!=0)
    hang("menu_ki");
    
    return kilep;
  }
  
	/**
	 * Deals a new game and draws the whole table. hatter paints over the Dealing box.
	 */
	public static void ujjatekkezd() throws Exception
  {
    messagebe("  Dealing...","  ","  ");
    kioszt();
    hatter();
    
    megjelenit(1,1);
    megjelenit(2,1);
    
    t3=4;
    while(7>=t3)
    {
      megjelenit(t3,1);
      
      t3=t3+1;
    }
    
    t3=1;
    while(7>=t3)
    {
      megjelenit(t3,2);
      
      t3=t3+1;
    }
    
    // Status strip only when scoring or timing is on.
    if((beall.substring(7,10).compareTo("000")==0 ? 0 : -1)!=0)
    idotabla();
    
    // The move count starts again from 0 for the unregistered limit.
    hanyhuzas=0;
    
    T.repaint();
    T.serviceRepaints();
    
    hang("uj_jatek");
  }
  
  /*
  Welcome box shown on the first start
  */
	public static void udvozlo() throws Exception
  {
    Image border=null;
    Image inner=null;
    Image panel=null;
    int textx=0;
    int h=0;
    int w=0;
    int sx=0;
    int dy=0;
    int alphaLevels=0;
    int ratio=0;
    int pp;
    String text="";
    
    
    // Waits 3 seconds before showing the box.
    Thread.sleep(3000);
    
    waitingfornothingpressed();
    
    w=maxx-20;
    // Eight 15-pixel rows plus 10 of margin.
    h=15*8+10;
    
    messageimage=S.ii(0,0,maxx,maxy);
    
    // sx centres the box horizontally, and the negative dy lifts it from the bottom edge to the
    // vertical centre. With maxx=176 and maxy=208: w=156, sx=9, dy=-39, and the box top is
    // 208-130-39 = 39.
    sx=F.tI(F.fI((maxx-w)/2))-1;
    dy=-F.tI(F.fI((maxy-h)/2));
    
    Lib_alpha.settransparentcolor(1,0,0);
    G.setColor(0, 0, 0);
    
    border=S.ii(1+sx,maxy-h+dy,w,h-1);
    inner=S.ii(2+sx,maxy-h+1+dy,w-2,h-3);
    
    alphaLevels=Lib_alpha.getalphalevels();
    ratio=F.fI(0,50000);
    border=Lib_alpha.setopaque(border,F.tI(F.M(F.fI(alphaLevels),ratio)));
    
    alphaLevels=Lib_alpha.getalphalevels();
    ratio=F.fI(0,40000);
    inner=Lib_alpha.setopaque(inner,F.tI(F.M(F.fI(alphaLevels),ratio)));
    
    
    G.setColor(255,255,255);
    G.fillRect(1+sx,maxy-h+dy,w,h-1);
    G.drawImage(border,1+sx,maxy-h+dy,20);
    
    G.setColor(0,0,0);
    G.fillRect(2+sx,maxy-h+1+dy,w-2,h-3);
    G.drawImage(inner,2+sx,maxy-h+1+dy,20);
    
    panel=S.ii(2+sx,maxy-h+1+dy,w-2,h-3);
    
    
    alphaLevels=Lib_alpha.getalphalevels();
    ratio=F.fI(0,80000);
    panel=Lib_alpha.setopaque(panel,F.tI(F.M(F.fI(alphaLevels),ratio)));
    
    
    G.fillRect(2+sx,maxy-h+1+dy,w-2,h-3);
    G.drawImage(panel,2+sx,maxy-h+1+dy,20);
    
    
    G.setColor(255,255,255);
    
    text=new String("Welcome to");
    textx=F.tI(F.fI((w-G.getFont().stringWidth(text))/2));
    G.drawString(text,textx+sx,maxy-h+0*15+5+dy,20);
    
    G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
    text=new String("Solitaire!");
    textx=F.tI(F.fI((w-G.getFont().stringWidth(text))/2));
    G.drawString(text,textx+sx,maxy-h+2*15+5+dy,20);
    G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    
    text=new String("You are using the");
    textx=F.tI(F.fI((w-G.getFont().stringWidth(text))/2));
    G.drawString(text,textx+sx,maxy-h+4*15+5+dy,20);
    text=new String("program at first time.");
    textx=F.tI(F.fI((w-G.getFont().stringWidth(text))/2));
    G.drawString(text,textx+sx,maxy-h+5*15+5+dy,20);
    
    G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
    text=new String("Have fun!!!");
    textx=F.tI(F.fI((w-G.getFont().stringWidth(text))/2));
    G.drawString(text,textx+sx,maxy-h+7*15+5+dy,20);
    G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
    
    T.repaint();
    T.serviceRepaints();
    
    do
    {
      watchkey(0,0);
      // Closed by -11, star or FIRE.
      pp=(key==-11?-1:0)|(key==KEY_STAR?-1:0)|((key!=0?T.getGameAction(key):0)==FIRE?-1:0);
    }
    while(pp==0);
    
    key=0;
    
    waitingfornothingpressed();
    
    // Screen restored from the snapshot.
    G.drawImage(messageimage,0,0,20);
  }

}
