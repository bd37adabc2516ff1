/*
 * Keeps one Player in p: a(resource, type) closes the previous one and realizes a new one from a
 * class resource, a(n) sets its loops and a() starts it.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Sound player; each call returns 1 on success and 0 on any failure.
public class P {

    public static Player p;

    public static int a(String resource, String type) {
        try {
            if (p != null) p.close();
            p = Manager.createPlayer(P.class.getResourceAsStream(resource), type);
            p.realize();
            return 1;
        } catch (Exception x) {
            return 0;
        }
    }

    /**
     * While p is still null, this and a() fail inside the try and return 0.
     */
    public static int a(int n) {
        try {
            p.setLoopCount(n);
            return 1;
        } catch (Exception x) {
            return 0;
        }
    }

    public static int a() {
        try {
            p.start();
            return 1;
        } catch (Exception x) {
            return 0;
        }
    }
}
