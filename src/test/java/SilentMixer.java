import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

// A stand-in for the sound card, which the test machines lack: its clips take any sound, play
// nothing and count their starts, so that a test sees when the game plays a sound.
public class SilentMixer extends MixerProvider {

    static int starts;

    static final Mixer.Info INFO = new Mixer.Info("Silent", "tests", "stand-in sound card", "1") {
    };

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        return (Mixer) Proxy.newProxyInstance(Mixer.class.getClassLoader(), new Class[] {Mixer.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getMixerInfo": return INFO;
                case "isLineSupported": return true;
                case "getMaxLines": return -1;
                case "getSourceLineInfo": return new Line.Info[] {new Line.Info(Clip.class)};
                case "getLine": return clip();
                default: return nothing(m.getReturnType());
            }
        });
    }

    static Clip clip() {
        return (Clip) Proxy.newProxyInstance(Clip.class.getClassLoader(), new Class[] {Clip.class}, (p, m, a) -> {
            if (m.getName().equals("start")) starts++;
            return nothing(m.getReturnType());
        });
    }

    static Object nothing(Class<?> t) {
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        return t.isArray() ? Array.newInstance(t.getComponentType(), 0) : null;
    }
}
