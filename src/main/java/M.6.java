import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {

    public static int t;
    public static int score;
    public static String undo;
    public static String beall;
    public static int idop;
    public static int elkezdtuk;
    public static int hanyhuzas;
    public static int pakliforditas;
    public static int paklitilt;
    public static int[][] felrakott;
    public static int[] felrakotth;
    public static int[][] sav;
    public static int[] pakli1;
    public static int[] pakli2;
    public static int pakli1n;
    public static int px;
    public static int pakli2n;
    public static int pakli2elt;
    public static int[] savl;
    public static int[] savh;

    /**
     * Returns 1 for cards 1-13 and 27-39 and 2 for 14-26 and 40-52. Two cards may stack in a
     * column only when these values differ. 0 and anything above 52 give 0.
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
     * Returns the rank 1-13 within the card's block of 13, e.g. 40 gives 1 and 52 gives 13.
     * Returns 0 for 0 or anything outside 1-52.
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
     * Returns which block of 13 the card is in (1-4). Foundation moves require equal values here.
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
        // An empty string means there is nothing to undo, and the method returns 0.
        if (!(undo.compareTo("") == 0)) {
            String undost = undo;
            undost1 = new String(undost);
            // SC, PF, PT and PE have variable width and end at the next tag, so the tags must keep
            // the order elrakundohoz writes them in. TI and EL only serve as end markers here.
            score = S.parseInt(undost1.substring(undost1.indexOf("SC") +
                    2, undost1.indexOf("TI")));
            pakliforditas = S.parseInt(undost1.substring(undost1.indexOf("PF") +
                    2, undost1.indexOf("PT")));
            paklitilt = S.parseInt(undost1.substring(undost1.indexOf("PT") +
                    2, undost1.indexOf("PE")));
            pakli2elt = S.parseInt(undost1.substring(undost1.indexOf("PE") +
                    2, undost1.indexOf("P1")));
            // Each count is two digits, followed by that many two-digit cards. For example
            // "P103051240" means three cards: 5, 12 and 40.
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
            // Each foundation block is F4..F7, then a two-digit count, then the cards. indexOf
            // finds the tags because every other field is digits only.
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
            // Each column block is Sn, then two digits for savl, two digits for savh, then savh
            // cards.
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
            // This penalty is applied after score has been restored, so it stays.
            if (S.gc(beall, 7) == '1') pontoz(-2);
            // Only one snapshot is kept, so a second undo right after this one returns 0.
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
        undost3 = "UNDO";
        // Only digits may follow a tag. A count or card of 100 or more would shift every
        // fixed-width read in undoz.
        undost3 += "SC" + score;
        undost3 += "TI" + idop;
        undost3 += "EL" + elkezdtuk;
        undost3 += "PF" + pakliforditas;
        undost3 += "PT" + paklitilt;
        undost3 += "PE" + pakli2elt;
        undoSt = new String(undost3);
        undost3 = new String(String.valueOf(pakli1n));
        // Counts and cards are padded to two digits because undoz reads them by fixed offsets.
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
        undo = new String(undoSt);
    }

    /**
     * Moves from source (x1,y1) to target (x2,y2). Row 1 means a pile and row y>1 means column
     * card y-1. Returns 0 and counts a move on success, or -1 if nothing moved.
     */
    public static int atrak(int x1, int y1, int x2, int y2) throws Exception {
        int hiba = 0;
        int htlp = 0;
        int y1t = 0;
        if (y1 > 1) {
            // Number of cards from row y1 to the top of the column. For example, with savh 5 and
            // y1 4, this gives 3.
            y1t = savh[x1 - 1] + 2 - y1;
            // Row savh+1 is the column's top card. Since & binds tighter than |, the test is
            // (colours differ and rank is one lower) or (column is empty and rank is 13).
            if (y2 > 1 && ((kartyaszin(kartya(x1, y1)) != kartyaszin(kartya(x2, savh[x2 - 1] + 1))) &
                    (kartyaszam(kartya(x1, y1)) + 1 == kartyaszam(kartya(x2, savh[x2 - 1] + 1))) |
                    (savh[x2 - 1] == 0) & (kartyaszam(kartya(x1, y1)) == 13))) {
                // The snapshot is taken before any array changes, so undo restores the state
                // before the move.
                elrakundohoz();
                hiba = 1;
                for (t = 1; y1t >= t; t++) {
                    sav[x2 - 1][savh[x2 - 1] + t - 1] = sav[x1 - 1][y1 - 2 + t - 1];
                    sav[x1 - 1][y1 - 2 + t - 1] = 0;
                }
                savh[x2 - 1] += y1t;
                savh[x1 - 1] -= y1t;
            }
            // Only a single top card (y1t == 1) may go to foundation x2 (4-7). It must match the
            // block and be one rank higher, or be rank 1 on an empty foundation.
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
                if (S.gc(beall, 7) == '1') pontoz(10);
                if (S.gc(beall, 8) == '1') pontoz(5);
            }
        }
        // Column 2, row 1 is the top of pakli2.
        if (y1 == 1 & x1 == 2) {
            if (y2 > 1 && ((kartyaszin(kartya(x1, y1)) != kartyaszin(kartya(x2, savh[x2 - 1] + 1))) &
                    (kartyaszam(kartya(x1, y1)) + 1 == kartyaszam(kartya(x2, savh[x2 - 1] + 1))) |
                    (savh[x2 - 1] == 0) & (kartyaszam(kartya(x1, y1)) == 13))) {
                elrakundohoz();
                hiba = 1;
                sav[x2 - 1][savh[x2 - 1] + 1 - 1] = pakli2[pakli2n - 1];
                pakli2[pakli2n - 1] = 0;
                savh[x2 - 1] += 1;
                pakli2n--;
                // pakli2elt counts down with each card taken but never goes below 0.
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
        // Moving a card from a foundation back to a column uses the same stacking rule.
        if (y1 == 1 & x1 >= 4 & x1 <= 7 & y2 > 1) {
            if ((kartyaszin(kartya(x1, y1)) != kartyaszin(kartya(x2, savh[x2 - 1] + 1))) &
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
        // The y1 and y2 tests keep the branches mutually exclusive, so at most one move happens
        // per call.
        if (hiba == 1)
            htlp = 0;
        else
            htlp = -1;
        if (hiba == 1) hanyhuzas++;
        return htlp;
    }

    /**
     * Draws from pakli1 onto pakli2. When pakli1 is empty, it turns pakli2 back over instead.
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
            // In this mode up to three cards are drawn, and pakli2elt ends at 0, 1 or 2.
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
            if (paklitilt > 0) hang("hiba");
            // Returns without change when pakli2 is empty or paklitilt is already 1 or more.
            if (!(pakli2n != 0 & paklitilt < 1)) return;
            hang("lapothuz");
            elrakundohoz();
            // Copies in reverse, e.g. [a,b,c] becomes [c,b,a], so the first card drawn earlier is
            // drawn first again.
            for (t = 1; pakli2n >= t; t++) {
                pakli1[t - 1] = pakli2[pakli2n - t + 1 - 1];
            }
            // Only the first 24 slots are cleared.
            for (t = 1; 24 >= t; t++) {
                pakli2[t - 1] = 0;
            }
            pakli1n = pakli2n;
            pakli2n = 0;
            pakli2elt = 0;
            if (S.gc(beall, 7) == '1') {
                if (S.gc(beall, 4) == '1') pontoz(-100);
                if (S.gc(beall, 5) == '1') {
                    // The penalty applies from the fourth turn onward.
                    if (++pakliforditas >= 4) pontoz(-20);
                }
            }
            if (S.gc(beall, 8) == '1') {
                if (S.gc(beall, 5) == '1') paklitilt++;
            }
        }
    }

    /**
     * Also clears the undo string, so no earlier move can be undone after this.
     */
    public static void savfelfordit(int i) throws Exception {
        savl[px - 1] -= 1;
        if (S.gc(beall, 7) == '1') pontoz(5);
        undo = new String("");
    }
}
