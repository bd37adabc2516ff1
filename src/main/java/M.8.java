import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Modal dialogs drawn straight onto the shared Graphics G. Each one keeps a copy of the screen and
 * draws it back on exit.
 */
public class M extends GameCanvas implements Runnable {
    public static M T;
    public static Graphics G;
    public static String beall;
    public static int key;
    public static int jatek1;
    public static int maxx;
    public static int maxy;
    public static Image messageimage;

    /**
     * Registration dialog. It shows the status and serial. When unregistered, it takes up to 8
     * digits, and FIRE checks them against the serial.
     */
    public static void register() throws Exception {
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        String x = new String();
        waitingfornothingpressed();
        int w = maxx - 20;
        // Eight text rows of 15 px plus a 10 px margin, so h = 130. Row n's text sits at maxy - h
        // + n*15 + 5 + dy.
        int h = 15 * 8 + 10;
        F.tI(F.fI((h - 10) / 15));
        // This must come before any drawing: msbe is drawn back over the whole screen when the
        // dialog closes.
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
        // Anchor 20 is TOP|LEFT (16|4), as on every drawImage/drawString here.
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
            // When registered, beall must have at least 20 characters; characters 12 to 19 are
            // shown as the code.
            G.drawString(" " + beall.substring(12, 20), 5 + sx, maxy - h + 7 * 15 + 5 + dy, 20);
        }
        T.repaint();
        T.serviceRepaints();
        if (jatek1 == 0) {
            do {
                watchkey(0, 0);
                //soros kód beírása
                if ((key >= 48) & (key <= 57) & (x.length() < 8)) {
                    // Fades the new digit in from gray 15 (i=1) to 255 (i=25) before it joins x.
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
                    char tmp = (char) key;
                    x = new String(x + tmp);
                }
                //soros kód törlése
                if (((key == -8) | (key == 35)) & (x.length() > 0)) {
                    // key now holds the value drawn below as the fading character.
                    key = S.gc(x, x.length() - 1);
                    x = new String(x.substring(0, x.length() - 1));
                    for (int i = 25; i >= 0; i--) {
                        G.drawImage(codeBack, 10, maxy - h + 7 * 15 + 5 + dy, 20);
                        G.setColor(255, 255, 255);
                        G.drawString(" " + x, 5 + sx, maxy - h + 7 * 15 + 5 + dy, 20);
                        G.setColor(i * 10 + 5, i * 10 + 5, i * 10 + 5);
                        // At i=0 the character is not drawn, so the row ends without it.
                        if (i != 0) {
                            G.drawString(String.valueOf((char) key), G.getFont().stringWidth(" " + x) + 5 + sx,
                                    maxy - h + 7 * 15 + 5 + dy, 20);
                        }
                        T.repaint();
                        T.serviceRepaints();
                    }
                    // Cleared so the exit test below does not act on the deleted character.
                    key = 0;
                }
            } while (!((key == -11) | (key == 42) | (key != 0 && T.getGameAction(key) == FIRE)));
        }
        if (jatek1 == 0) {
            // Only FIRE submits; the other exit keys close without checking.
            if (key != 0 && T.getGameAction(key) == FIRE) {
                messagebe("  Checking code...", String.valueOf('%'), "  ");
                // 1001 steps with a 1 ms sleep each, so the check takes at least about a second.
                for (int i = 0; i <= 1000; i++) {
                    messagefoly(1000, i);
                    Thread.sleep(1);
                }
                messageki(1);
                if (kodell(kod, x) == 1) {
                    ask(" cRegistration successful!", "  ", "  ", "OK", "", "");
                    // The first 12 characters of beall are kept and the digits are appended, so 8
                    // digits give the 20 characters read at line 75.
                    beall = new String(beall.substring(0, 12) + x);
                    jatek1 = 1;
                } else {
                    ask("BcWrong code!", "  ", "  ", "OK", "", "");
                }
            }
        } else {
            do {
                watchkey(0, 0);
            } while (!((key == -11) | (key == 42) | (key != 0 && T.getGameAction(key) == FIRE)));
        }
        // Clearing key and waiting for release keeps the closing press from reaching the caller.
        key = 0;
        waitingfornothingpressed();
        G.drawImage(msbe, 0, 0, 20);
    }

    /**
     * About dialog: the same frame as register, with 10 rows, so h = 160.
     */
    public static void about() throws Exception {
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        Image.createImage(1, 1);
        waitingfornothingpressed();
        int w = maxx - 20;
        int h = 15 * 10 + 10;
        F.tI(F.fI((h - 10) / 15));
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
        G.setFont(Font.getFont(0, 1, 8));
        G.drawString("Solitaire", 5 + sx, maxy - h + 0 * 15 + 5 + dy, 20);
        G.setFont(Font.getFont(0, 0, 8));
        G.drawString("version " + "1.00 / R0465", 5 + sx, maxy - h + 1 * 15 + 5 + dy, 20);
        G.drawString("Copyright \u00a9 2011", 5 + sx, maxy - h + 3 * 15 + 5 + dy, 20);
        G.drawString("Example Games", 5 + sx, maxy - h + 4 * 15 + 5 + dy, 20);
        G.drawString("All rights reserved", 5 + sx, maxy - h + 6 * 15 + 5 + dy, 20);
        G.drawString("www.examplegames.example", 5 + sx, maxy - h + 8 * 15 + 5 + dy, 20);
        G.drawString("info@examplegames.example", 5 + sx, maxy - h + 9 * 15 + 5 + dy, 20);
        // The logo is loaded on every call; a missing resource makes createImage throw.
        G.drawImage(Image.createImage("/logo.png"), sx + w - 45, maxy - h + 3 * 15 + 5 + dy, 20);
        T.repaint();
        T.serviceRepaints();
        do {
            watchkey(0, 0);
        } while (!((key == -11) | (key == 42) | (key != 0 && T.getGameAction(key) == FIRE)));
        key = 0;
        waitingfornothingpressed();
        G.drawImage(messageimage, 0, 0, 20);
    }
}
