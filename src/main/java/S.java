import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// String, image and resource helpers.
public class S {

    public static int gc(String s, int i) {
        return s.charAt(i);
    }

    // s with the character at i replaced by c.
    public static String gc(String s, int c, int i) {
        return s.substring(0, i) + (char) c + s.substring(i + 1);
    }

    // A w x h copy of the screen image M.I from (x, y).
    public static Image ii(int x, int y, int w, int h) {
        return ii(M.I, x, y, w, h);
    }

    // Parts outside src stay blank.
    public static Image ii(Image src, int x, int y, int w, int h) {
        Image i = Image.createImage(w, h);
        i.getGraphics().drawImage(src, -x, -y, Graphics.TOP | Graphics.LEFT);
        return i;
    }

    public static int parseInt(String s) {
        return Integer.parseInt(s);
    }

    // The next line without its end.
    public static String nl(InputStream in) throws Exception {
        StringBuffer b = new StringBuffer();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') b.append((char) c);
        }
        return b.toString();
    }
}
