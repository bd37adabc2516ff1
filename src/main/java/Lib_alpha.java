/*
 * Image helpers that rewrite pixel arrays. One swaps an exact RGB colour and makes every pixel
 * opaque. The other gives all pixels one alpha level, except those matching a colour key set
 * beforehand with settransparentcolor, which become fully transparent.
 */
import javax.microedition.lcdui.Image;

class Lib_alpha {

    public static int getalphalevels() {
        return FW.fw.display.numAlphaLevels();
    }

    public static Image replacecolor(Image image, int r1, int g1, int b1, int r2, int g2, int b2) {
        // Despite its name, this is a full alpha byte, so every pixel of the result is opaque.
        int transparent = 0xff000000;
        int find = getrgbcolor(r1, g1, b1);
        int set = getrgbcolor(r2, g2, b2);
        int rgb[];
        rgb = new int[image.getWidth() * image.getHeight()];

        image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int tmp;

        for (int i = 0; i < rgb.length; i++) {
            tmp = rgb[i];
            // Alpha is dropped so the comparison uses RGB only.
            tmp = tmp & 0xffffff;

            if (tmp == find) {
                tmp = set;
            }
            rgb[i] = tmp | transparent;
        }
        return Image.createRGBImage(rgb, image.getWidth(), image.getHeight(), true);
    }
    
    // has bits above 24, so it matches no pixel until a colour is set
    private static int transparent=0xcafebabe;
    
    public static void settransparentcolor(int r,int g,int b) {
        Lib_alpha.transparent=getrgbcolor(r,g,b);
    }
    
    private static int getrgbcolor(int r, int g, int b) {
        // Each channel is masked to 8 bits, e.g. (255, 0, 16) gives 0xFF0010.
        return (((r & 0xff) << 16) | ((g & 0xff) << 8) | ((b & 0xff) << 0));
    }
    
    public static Image setopaque(Image i,int opaque) {
        // Only values 0 to 255 fit the alpha byte, e.g. 128 gives 0x80000000.
        int o = opaque << 24;

        int rgb[];
        rgb = new int[i.getWidth() * i.getHeight()];
        
 
        i.getRGB(rgb, 0, i.getWidth(), 0, 0, i.getWidth(), i.getHeight());
        int tmp;
        for (int s = 0; s < rgb.length; s++) {
            tmp = rgb[s];
            tmp = tmp & 0xffffff;
            
            if ((tmp==transparent)) 
            {
                // Zero alpha makes a keyed pixel fully transparent.
                tmp=0;
            }
            else tmp = tmp | o;
            
            rgb[s] = (tmp);
        }
        return Image.createRGBImage(rgb, i.getWidth(), i.getHeight(), true);
    }
}
