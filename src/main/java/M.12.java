import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {

    public static int[] IC;
    public static M T;
    public static Graphics G;
    public static int maxx;
    public static int maxy;
    public static int pakli2n;
    public static int[] savl;
    public static int[] savh;
    public static int px;
    public static int py;
    public static int kivx;
    public static int kivy;
    public static int c2;
    public static int t3;
    public static int c1;
    public static int key;
    public static String undo;
    public static int kilep;

    /**
     * Moves every card it can onto piles 4..7, then redraws. It plays "letesz" if at least one
     * card moved and "hiba" if none did.
     */
    public static void mindentfelrak() throws Exception {
        int i, y;
        boolean x, nemteljesvolt = false;
        // keep moving cards up until a full pass moves none
        while (true) {
            x = true;
            // Once x is false, && skips the remaining atrak calls, so at most one card moves per
            // pass. A return of 0 counts as a move. Pile 2 is tried only in a pass where no column
            // moved. t3 is a static field and ends at 8 after each of these loops.
            for (i = 1; i <= 7; i++) {
                if ((savl[i - 1] < savh[i - 1]) & (savh[i - 1]
                        != 0)) {
                    y = savh[i - 1];
                    for (t3 = 4; t3 <= 7; t3++) {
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
        // The cursor is pulled back onto a valid spot. It leaves pile 2 when pakli2n is 0, and
        // below row 1 it goes no lower than one past the column's savh.
        if (py == 1 & px == 2 & pakli2n == 0) {
            px = 1;
        }
        if ((py > 1) & (py > savh[px - 1]
                + 1)) {
            py = savh[px - 1] + 1;
        }
        if (nemteljesvolt == true) {
            hang("letesz");
        } else {
            hang("hiba");
        }
    }

    /**
     * Draws the menu at xx, yy and blocks until it closes. Returns kilep: 3 after a successful
     * undo, 5 for the second item. kilep is not reset here, so a positive value on entry closes
     * the menu after the first key. c2 keeps the cursor between calls and must be 1..db on entry.
     */
    public static int menu2(int xx, int yy) throws Exception {
        int j, db, w, h;
        String[] m2 = new String[10];
        // IC[0] is used as the counter and is left at 10.
        IC[0] = 0;
        do {
            m2[IC[0]] = new String();
            IC[0]++;
        } while (IC[0] <= 9);
        Image d = Image.createImage(1, 1), d2 = Image.createImage(1, 1), d1 = Image.createImage(1, 1),
                n2, n3;

        // Waits for keys to be released and drops the last key, so the press that opened the menu
        // is not read again.
        waitingfornothingpressed();
        M.key = 0;
        // Snapshot of the whole screen, drawn back when the menu closes.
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
        // Rows are 15 pixels high with a 5 pixel margin, so 2 items give h = 40. The width is
        // measured with the prefix characters included, though they are not drawn.
        h = 15 * db + 10;
        // -1000 centres the menu on that axis
        if (xx == -1000) {
            xx = F.tI(F.fI((maxx - w) / 2)) - 1;
        }
        if (yy != -1000) {
            // Turns a top edge into the offset used below, where the panel top is maxy - h + yy.
            // With maxy 208, yy 50 and h 40, yy becomes -118 and the top lands at 50. A panel that
            // would not fit sits 10 pixels above the bottom.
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
        // The areas behind the panel are grabbed before the black fills and drawn back over them,
        // so the screen shows through. Grabbing them after the fill would copy black.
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
        // n2 is the empty panel. Drawing it back after each key erases the old items and
        // highlight.
        n2 = S.ii(2 + xx, maxy - h + 1 + yy, w - 2, h - 3);
        // One pass per key. The menu closes on key code -11, the '*' key (42), FIRE, LEFT, or once
        // kilep is set.
        do {
            // The row is grabbed before the blue fill, for the same see-through highlight.
            n3 = S.ii(3 + xx, maxy - h + (c2 - 1) * 15 + 5 + yy, w - 4, 15);
            n3 = Lib_alpha.setopaque(n3, F.tI(F.M(F.fI(Lib_alpha.getalphalevels()), F.fI(0, 69999))));
            G.setColor(255, 255, 255);
            for (j = 1; j <= db; j++) {
                if (S.gc(m2[j - 1], 0) == 120) {
                    G.setColor(60, 60, 60);
                } else {
                    G.setColor(255, 255, 255);
                }
                // The first two characters are a prefix and are not drawn.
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
            // Game actions used here: 1 UP, 6 DOWN, 2 LEFT, 5 RIGHT, 8 FIRE.
            if ((key != 0 ? T.getGameAction(key) : 0) == 8
                    | (key != 0 ? T.getGameAction(key) : 0) == 5) {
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
            // UP and DOWN wrap around the db items.
            if ((key != 0
                    ? T.getGameAction(key) : 0) == 1) {
                c2--;
                if (c2 < 1) {
                    c2 = db;
                }
            }
            if ((key != 0
                    ? T.getGameAction(key) : 0) == 6) {
                c2++;
                if (c2 > db) {
                    c2 = 1;
                }
            }
            // && calls undoz() only for FIRE on an enabled Undo item. A return other than 1 leaves
            // kilep unchanged, and FIRE still closes the menu.
            if (((key != 0
                    ? T.getGameAction(key) : 0) == 8
                    & c2 == 1 & S.gc(m2[c2 - 1], 0)
                    != 120) && undoz() == 1) {
                kilep = 3;
            }
            if ((key != 0
                    ? T.getGameAction(key) : 0) == 8 & c2 == 2) {
                kilep = 5;
            }
        } while (!(key == -11 | key == 42
                | (key != 0 ? T.getGameAction(key) : 0) == 8
                | (key != 0 ? T.getGameAction(key) : 0) == 2
                | kilep > 0));

        key = 0;
        M.G.drawImage(d, 0, 0, 20);
        return kilep;
    }

    /**
     * Draws the three-item menu and blocks until it closes. FIRE runs register(), help() or
     * about() for the row under c1, and the menu closes after that call returns. c1 keeps the
     * cursor between calls and must be 1..3 on entry.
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
        if (yy + h + 10 <= maxy) {
            yy = maxy - (yy + h);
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
                // These items carry a one-character prefix, unlike the two in menu2.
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
            if ((key != 0 ? T.getGameAction(key) : 0) == 8 | (key != 0 ? T.getGameAction(key) : 0) == 5) {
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
            if ((key != 0 ? T.getGameAction(key) : 0) == 1) {
                c1--;
                if (c1 < 1) {
                    c1 = db;
                }
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == 6) {
                c1++;
                if (c1 > db) {
                    c1 = 1;
                }
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == 8 & c1 == 1) {
                register();
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == 8 & c1 == 2) {
                help();
            }
            if ((key != 0 ? T.getGameAction(key) : 0) == 8 & c1 == 3) {
                about();
            }
        } while (!(key == -11 | key == 42
                | (key != 0 ? T.getGameAction(key) : 0) == 8
                | (key != 0 ? T.getGameAction(key) : 0) == 2));
        key = 0;
        M.G.drawImage(d, 0, 0, 20);
    }
}
