import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// The MIDlet: starts the game canvas M on its own thread.
public class FW extends MIDlet {

    public static FW fw;
    public Display display;

    protected void startApp() {
        if (display != null) return;
        fw = this;
        display = Display.getDisplay(this);
        M.T = new M();
        // M.paint draws M.I, so a blank one stands until M.R() makes the screen image.
        M.I = Image.createImage(1, 1);
        display.setCurrent(M.T);
        new Thread(M.T).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
