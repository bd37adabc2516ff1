import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M
        extends GameCanvas
        implements Runnable {

    public static Random RNG;

    public static Image I;
    public static M T;
    public static Graphics G;
    public static int KC;
    public static int KP;
    public static int[] IC;
    public static int[] kpakli;
    public static int[][] felrakott;
    public static int billidozito;
    public static String beall;
    public static int csillagidozito;
    public static int c0;
    public static int c1;
    public static int c2;
    public static int csillagidozitoindit;
    public static int duplakattidozito;
    public static int d1;
    public static int elkezdtuk;
    public static int[] felrakotth;
    public static int hiba;
    public static int folyx;
    public static int folysz;
    public static int folymost;
    public static int folyy;
    public static Image hatterall;
    public static int hanyhuzas;
    public static int kilep;
    public static int key;
    public static Image idoimage;
    public static Image kartyak;
    public static int idop;
    public static int idopold;
    public static int jatek1;
    public static int keyold;
    public static Image kijelolalatt;
    public static int kivx;
    public static int kivy;
    public static int kpaklin;
    public static int[][] sav;
    public static int[] pakli1;
    public static int melyik;
    public static int marvolt;
    public static int kx;
    public static Image kurzoralatt;
    public static int ky;
    public static int maxx;
    public static int maxy;
    public static int megnyertuk;
    public static Image messageimage;
    public static Image messagefolyimage;
    public static int[] pakli2;
    public static int pakli1n;
    public static int px;
    public static int pakli2n;
    public static int pakli2elt;
    public static int pakliforditas;
    public static int paklitilt;
    public static int py;
    public static int[][] savy;
    public static int[] savl;
    public static int[] savh;
    public static int[] savx;
    public static int t;
    public static String ssor;
    public static int secondold;
    public static String scores;
    public static int score;
    public static int scoreold;
    public static int tt;
    public static int t2;
    public static int t3;
    public static int ujjatek;
    public static String undo;
    public static int volthiba;
    public static int xx;
    public static int yy;
    public static int xx2;
    public static int yy2;

    public M() {

        // false keeps keyPressed and keyReleased events coming, which KC and KP rely on.
        super(false);
        setFullScreenMode(true);

    }

    public void paint(Graphics g) {
        // The screen only shows what has been drawn into I.
        g.drawImage(I, 0, 0, g.TOP | g.LEFT);
    }

    public void run() {
        try {
            // Any exception from R ends the thread without a report.
            R();
        } catch (Exception x) {
        }
    }

    public void keyPressed(int keyCode) {
        KC = keyCode;
        KP = keyCode;

    }

    public void keyReleased(int keyCode) {
        // KP holds only the latest key, so releasing any key zeroes it even while another is still
        // held.
        KP = 0;
    }

    // Returns 1 once at least mint milliseconds have passed since the time stamp ez.
    public static int letelt(int ez, int mint)
            throws Exception {
        int hanyvolt = 0;
        int gsz = 0;
        int letelt = 0;
        int oz = ez;

        hanyvolt = (int) System.currentTimeMillis();
        letelt = 0;
        if (hanyvolt < oz) {
            gsz = -1;
        } else {
            gsz = 0;
        }
        if (gsz != 0) {
            // If the truncated clock reads below the stamp, the stamp is taken as set before the
            // int wrapped. It is moved down by Integer.MAX_VALUE before comparing. Example: stamp
            // 1000 and mint 250 give 0 until the clock reaches 1250.
            oz = oz - Integer.MAX_VALUE;
        }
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

        RNG = new Random();

        // Column x positions are 23 pixels apart: 11 + 23 * i.
        savx[0] = 11;
        savx[1] = 34;
        savx[2] = 57;
        savx[3] = 80;
        savx[4] = 103;
        savx[5] = 126;
        savx[6] = 149;

        // ssor must stay four characters long, since watchkey reads substring(2, 4).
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

        String beall_str = "01011010001011111111";
        beall = new String(beall_str);
        undo = new String("");
        scores = new String("SC10SC20SC2B0SC30SC40SC4B0SC5-52SC6-52SC6B0SC7-52SC8-52SC8B0#END");

        kartyak = Image.createImage("/kartyak.png");
    }

    public static void waitingfornothingpressed()
            throws Exception {

        // Spins until KP is 0, i.e. until no key is held.
        for (int t = 0; t == 0;
                t = (KP != 0 ? 0 : -1)) {
            Thread.sleep(1);
        }
    }

    public static void pontoz(int won)
            throws Exception {
        String d = "";
        int v1 = 0;
        int v2 = 0;
        int piros = 0;

        score = score + won;
        d = beall;
        v1 = S.gc(d, 7);
        v2 = 49;
        // Flags here are -1 for true and 0 for false, so & and | combine them as logical and/or.
        // With S.gc(beall, 7) equal to 49, score is never left below 0.
        piros = (v1 != v2 ? 0 : -1);
        v1 = score;
        v2 = 0;
        v1 = v1 < v2 ? -1 : 0;
        piros = piros & v1;
        if (piros != 0) {
            score = 0;
        }
    }

    public static void idomutat()
            throws Exception {
        String id = "";
        int v1 = 0;
        int v2 = 0;
        int gsz = 0;
        char rakerj = ' ';
        String kiir0 = "";
        int sh = 0;
        String ki = "";

        id = new String();

        // Nothing is drawn unless a flag at positions 7 to 9 of beall is not '0'. The default
        // beall has "000" there.
        v1 = beall.substring(7, 10).compareTo("000");
        v2 = 0;
        gsz = (v1 == v2 ? 0 : -1);
        if (gsz != 0) {
            // Drawing the saved empty bar first erases the previous text.
            G.drawImage(idoimage, 0, maxy - 20, Graphics.TOP | Graphics.LEFT);
            G.setColor(255, 255, 255);
            sh = S.gc(beall, 7);
            v1 = sh;
            v2 = 49;
            gsz = (v1 != v2 ? 0 : -1);
            if (gsz != 0) {
                int idop = score;
                String s1 = new StringBuffer().append("Score: ").append(idop).toString();
                G.drawString(s1, 5, maxy - 17, Graphics.TOP | Graphics.LEFT);
            }
            sh = S.gc(beall, 8);
            v1 = sh;
            v2 = 49;
            gsz = (v1 != v2 ? 0 : -1);
            if (gsz != 0) {
                int idop = Math.abs(score);
                String s1 = new StringBuffer().append(idop).toString();
                kiir0 = new String(s1);
                rakerj = '$';
                String s2 = String.valueOf(rakerj);
                // Example: score -12 shows as "Score: -$12". If flags 7 and 8 are both set, this
                // is drawn over the plain score.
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
                int idop = M.idop;
                String s1 = new StringBuffer().append("Time: ").append(idop).toString();
                int idop1 = idop;
                int width = G.getFont().stringWidth(new StringBuffer().append("Time: ").append(idop1).toString());
                // Right-aligned with a 5 pixel margin.
                G.drawString(s1, maxx - width - 5, maxy - 17, Graphics.TOP | Graphics.LEFT);
            }
            M m = T;

            m.repaint();
            m.serviceRepaints();
        }
    }

    public static void idotabla()
            throws Exception {
        int v1 = 0;
        int v2 = 0;

        Image m = Image.createImage(1, 1);
        m = Image.createImage(1, 1);

        Lib_alpha.settransparentcolor(255, 255, 255);

        G.setColor(0, 0, 0);
        // Both strips are captured before the fills below and then drawn over them with reduced
        // opacity, which makes the bar translucent.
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
        // The finished bar is kept so idomutat can restore it before every redraw.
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
        while (t == 0) {
            key = KP;
            Thread.sleep(1);
            v1 = csin;
            v2 = 1;
            gsz = (v1 != v2 ? 0 : -1);
            if (gsz != 0) {
                v1 = elkezdtuk;
                v2 = 1;
                gsz = v1 != v2 ? 0 : -1;
                stime = System.currentTimeMillis();
                Calendar cal = Calendar.getInstance();
                // Drops the milliseconds, so only a change of the seconds field counts.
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
                    // idop advances once per wall-clock second while elkezdtuk is 1 and flag 9 of
                    // beall is set. With flag 7 also set, each new value ending in 0 costs two
                    // points, e.g. going from 19 to 20.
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
                v1 = idop;
                v2 = idopold;
                v1 = v1 != v2 ? -1 : 0;
                if (v1 != 0) {
                    // Redraws only when time or score changed since the last drawing.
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
            if (gsz != 0) {
                // With no key held, keyold is cleared so the next press counts as new.
                keyold = 0;
            }
            // Repeat delay: a key equal to keyold is dropped until 250 ms after billidozito, and
            // billidozito is only reset on a new key. Holding a key thus gives one press, a 250 ms
            // pause, then a press on every call.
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
            v3 = 0;
            v2 = v2 == v3 ? 0 : -1;
            v1 = v1 & v2;
            v2 = csin2;
            v3 = 1;
            v2 = v2 != v3 ? 0 : -1;
            v1 = v1 & v2;
            // Opens only when the "*#" timer is set, has run 2000 ms, and csin2 is 1.
            // csillagidozitoindit becomes 2, so the check below does not restart the timer. The
            // key that closes the menu stays in key and ends the outer loop.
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
                M m = T;

                m.repaint();
                m.serviceRepaints();
                csillagidozitoindit = 2;
                do {
                    key = KP;
                    Thread.sleep(1);
                } while (key == 0);
                G.drawImage(messageimage, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            // The loop ends on any key, or after one pass when csin is 2.
            t = key != 0 ? -1 : 0;
            t = t | (csin != 2 ? 0 : -1);
        }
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
        // Only '0' to '9', '*' and '#' (codes 48 to 57, 42 and 35) enter the window.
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
                // ssor is a four-character window of recent keys: the oldest is dropped and the
                // new one appended. For example, "    " followed by '*' and '#' gives "  *#".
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
            // While "*#" is anywhere in the window the key is cleared. So the '#' that completes
            // "*#" and the next two window keys never reach the caller.
            v1 = ssor.indexOf("*#") != -1 ? -1 : 0;
            if (v1 != 0) {
                key = 0;
            }
        }
        v1 = key;
        v2 = -11;
        gsz = v1 != v2 ? 0 : -1;
        if (gsz != 0) {
            // A key code of -11 empties the window.
            ssor = new String("    ");
        }
        v1 = csillagidozitoindit;
        v2 = 0;
        v1 = v1 != v2 ? 0 : -1;
        // When the last two keys in the window are "*#" and no service timer is running, the timer
        // starts. The menu opens if 2000 ms then pass before another digit, '*', '#' or -11 moves
        // "*#" out of ssor.
        v1 = v1 & (ssor.substring(2, 4).compareTo("*#") != 0 ? 0 : -1);
        if (v1 != 0) {
            csillagidozitoindit = 1;
            csillagidozito = (int) System.currentTimeMillis();
        }
        v1 = csillagidozitoindit;
        v2 = 0;
        v1 = v1 == v2 ? 0 : -1;
        // Any other window content cancels the timer; -1 marks it unused.
        v1 = v1 & (ssor.substring(2, 4).compareTo("*#") == 0 ? 0 : -1);
        if (v1 != 0) {
            csillagidozitoindit = 0;
            csillagidozito = -1;
        }
    }
}
