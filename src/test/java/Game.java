import java.util.Map;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

// Starts the MIDlet FW in MicroEmulator's headless host and plays it by keys, as a player does.
public class Game {

    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6, STAR = 42, HASH = 35;

    static void boot() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
    }

    // The first start: the welcome box, then the dealt game.
    static void bootPastWelcome() throws Exception {
        boot();
        waitFor("udvozlo");
        key(FIRE, "R");
    }

    // A second start in the same host, with the same record stores.
    static void restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    }

    static StackTraceElement[] stack() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement s : e.getValue()) {
                if (s.getClassName().equals("M") && s.getMethodName().equals("run")) return e.getValue();
            }
        }
        return new StackTraceElement[0];
    }

    // The M method that waits for a key, sleeping in watchkey, or "" while the game is busy or has
    // ended.
    static String waiting() {
        StackTraceElement[] st = stack();
        String last = "";
        if (st.length < 2 || !st[0].getMethodName().equals("sleep") || !st[1].getMethodName().equals("watchkey")) return "";
        for (StackTraceElement s : st) {
            if (!s.getClassName().equals("M")) continue;
            if (last.equals("watchkey")) return s.getMethodName();
            last = s.getMethodName();
        }
        return "";
    }

    static boolean inside(String method) {
        for (StackTraceElement s : stack()) {
            if (s.getClassName().equals("M") && s.getMethodName().equals(method)) return true;
        }
        return false;
    }

    // Waits until the game waits for a key in the named method.
    static void waitFor(String method) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        do {
            if (System.currentTimeMillis() > end) throw new AssertionError("waits in '" + waiting() + "', not in " + method);
            Thread.sleep(40);
        } while (!method.equals(waiting()) || !method.equals(waiting()));
    }

    static void waitEnd() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (stack().length > 0) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the game goes on");
            Thread.sleep(5);
        }
    }

    // Presses and releases a key, then, unless then is null, waits until the game waits for a key
    // in the method then.
    static void key(int code, String then) throws Exception {
        M.T.keyPressed(code);
        Thread.sleep(30);
        M.T.keyReleased(code);
        if (then != null) waitFor(then);
    }

    static void keys(String then, int... codes) throws Exception {
        for (int c : codes) key(c, then);
    }

    // Chooses entry n of the main menu (left soft key).
    static void menu(int n, String then) throws Exception {
        key(SOFT, "menu0");
        while (M.c0 != n) key(DOWN, "menu0");
        key(FIRE, then);
    }

    // Chooses line n of the Options dialog and closes it with '*'.
    static void option(int n, String then) throws Exception {
        menu(6, "diag1");
        while (M.d1 != n) key(DOWN, "diag1");
        key(FIRE, "diag1");
        key(STAR, then);
    }

    // Types a service code: '*', '#', then the digits, the last one without waiting.
    static void code(String digits) throws Exception {
        keys("R", STAR, HASH);
        for (int i = 0; i < digits.length() - 1; i++) key(digits.charAt(i), "R");
        key(digits.charAt(digits.length() - 1), null);
    }

    // Sets the draw, scoring and timing flags (beall chars 4 to 9) and deals anew by *#25.
    static void mode(String flags) throws Exception {
        M.beall = M.beall.substring(0, 4) + flags + M.beall.substring(10);
        code("25");
        waitFor("R");
    }

    // Empties every pile, with the cursor on the stock.
    static void clear() {
        for (int i = 0; i < 7; i++) col(i + 1, 0);
        for (int i = 0; i < 4; i++) M.felrakotth[i] = 0;
        M.pakli1n = 0;
        M.pakli2n = 0;
        M.pakli2elt = 0;
        M.undo = "";
        at(1, 1);
    }

    // Lays column c: the first down cards face down, the rest face up.
    static void col(int c, int down, int... cards) {
        for (int i = 0; i < cards.length; i++) M.sav[c - 1][i] = cards[i];
        M.savl[c - 1] = down;
        M.savh[c - 1] = cards.length;
    }

    static void stock(int... cards) {
        for (int i = 0; i < cards.length; i++) M.pakli1[i] = cards[i];
        M.pakli1n = cards.length;
    }

    static void waste(int... cards) {
        for (int i = 0; i < cards.length; i++) M.pakli2[i] = cards[i];
        M.pakli2n = cards.length;
    }

    static void foundation(int f, int... cards) {
        for (int i = 0; i < cards.length; i++) M.felrakott[f - 4][i] = cards[i];
        M.felrakotth[f - 4] = cards.length;
    }

    static void at(int x, int y) {
        M.px = x;
        M.py = y;
    }

    static int[] column(int c) {
        return java.util.Arrays.copyOf(M.sav[c - 1], M.savh[c - 1]);
    }
}
