import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * T and G are shared by every static method here, so both must be set before any message method
 * runs.
 */
public class M extends GameCanvas implements Runnable{
    public static M T;
    public static Graphics G;
    
    public static int folyx,folysz,folymost,folyy;
    
    public static int maxx,maxy;
    
    public static Image messageimage;
    public static Image messagefolyimage;
    
    // Draws a translucent message box with up to three lines. Each line starts with a style char
    // (' ', 'B' bold, 'U' underlined) and an alignment char ('c' centred); "%" as the second line
    // turns the box into a progress bar.
    public static void messagebe(String s1,String s2,String s3) throws Exception{
        Image i0=Image.createImage(1,1);
        Image i1=Image.createImage(1,1);
        Image i2=Image.createImage(1,1);
        
        int hol=0;
        int bx=0,by=0;
        
        int mert=0;
        
        int x,y;
        String sorx;
        
        int szo;
        
        String sor1="",sor2="",sor3="";
            
        waitingfornothingpressed();
        
        // The whole screen is saved before the box is drawn so that messageki can put it back
        // afterwards.
        messageimage=S.ii(0,0,maxx,maxy);
        
        // In progress mode only the first line is drawn and s2 and s3 are not parsed; the box is
        // maxx-30 wide and 55 high (10+15*3).
        if(s2.compareTo("%")==0){
            bx=maxx-30;
            mert=1;
            by=10+15*3;
        }
        else{
            if(S.gc(s1,0)=='B')G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            else G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            // Every line needs at least its two style characters, or substring(2) throws
            // StringIndexOutOfBoundsException.
            sorx=s1.substring(2,s1.length());
            if(bx<G.getFont().stringWidth(sorx))bx=G.getFont().stringWidth(sorx);
    
            if(S.gc(s2,0)=='B')G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            else G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            sorx=s2.substring(2,s2.length());
            if(bx<G.getFont().stringWidth(sorx))bx=G.getFont().stringWidth(sorx);
    
            if(S.gc(s3,0)=='B')G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            else G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            sorx=s3.substring(2,s3.length());
            if(bx<G.getFont().stringWidth(sorx))bx=G.getFont().stringWidth(sorx);
    
            // Adds a 5 pixel margin on each side of the widest line.
            bx=bx+10;
            mert=1;
            // A line of exactly two spaces counts as blank. A non-blank third line still gives
            // three rows when the second is blank. For example, two lines give by=40.
            if(s2.compareTo("  ")==0);
            else mert=2;
            if(s3.compareTo("  ")==0);
            else mert=3;
            by=10+15*mert;
        }
        
        hol=maxx;
        hol=hol-bx;
        hol=hol/2;
        hol=F.fI(hol);
        hol=F.tI(hol)-1;
        x=hol;

        y=maxy-by;
        y=y/2;
        y=F.fI(y);
        // y is kept negated, and every draw adds maxy-by back to get the box's top edge.
        y=-F.tI(y);
        
        folyx=x+5;
        folysz=bx-10;
        // This puts the bar 27 pixels below the box top, under the first text row.
        folyy=y+maxy-by+(15*2)+5-8;
        // No computed width equals this value, so the first messagefoly call always draws.
        folymost=-1000;
        
        Lib_alpha.settransparentcolor(1,0,0);

        G.setColor(0,0,0);
        // Each area is captured before being painted over and then redrawn on top through
        // Lib_alpha, so the old screen shows through the white frame and the black interior.
        i0=S.ii(x+1,y+maxy-by,bx,by-1);
        i1=S.ii(x+2,y+maxy-by+1,bx-2,by-3);
        i0=Lib_alpha.setopaque(i0,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,50000))));
        i1=Lib_alpha.setopaque(i1,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,40000))));
        G.setColor(255,255,255);
        G.fillRect(x+1,y+maxy-by,bx,by-1);
        // 20 is Graphics.TOP|Graphics.LEFT (16+4).
        G.drawImage(i0,x+1,y+maxy-by,20);
        G.setColor(0,0,0);
        G.fillRect(x+2,y+maxy-by+1,bx-2,by-3);
        G.drawImage(i1,x+2,y+maxy-by+1,20);
        
        // The interior is captured again after the first blend, so the backdrop is blended a
        // second time.
        i2=S.ii(x+2,y+maxy-by+1,bx-2,by-3);
        i2=Lib_alpha.setopaque(i2,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,40000))));
        G.fillRect(x+2,y+maxy-by+1,bx-2,by-3);
        G.drawImage(i2,x+2,y+maxy-by+1,20);
        
        G.setColor(255,255,255);
        hol=5;       
        szo=15;
        sorx="";
        sorx=sorx+(char)S.gc(s1,0);
        sor1=new String(sorx);
        sorx="";
        sorx=sorx+(char)S.gc(s1,1);
        sor2=new String(sorx);
        sorx=s1.substring(2,s1.length());
        sor3=new String(sorx);
        if(sor2.compareTo("c")==0){
            hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
        }
        if(sor1.compareTo(" ")==0)G.drawString(sor3,x+hol,y+maxy-by+szo*0+5,Graphics.TOP|Graphics.LEFT);
        if(sor1.compareTo("B")==0){
            G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
            if(sor2.compareTo("c")==0){
                hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
            }
            G.drawString(sor3,x+hol,y+maxy-by+szo*0+5,Graphics.TOP|Graphics.LEFT);
            // Restores the plain font after a bold line so that later lines measure and draw in
            // plain.
            G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
        }
        if(sor1.compareTo("U")==0){
            G.drawString(sor3,x+hol,y+maxy-by+szo*0+5,Graphics.TOP|Graphics.LEFT);
            // Draws the underline 18 pixels below the row's top edge, at the same x offset as the
            // text.
            G.drawLine(x+hol,y+maxy-by+szo*0+18,x+hol+G.getFont().stringWidth(sor3),y+maxy-by+szo*0+18);
        }
        if(mert>1){
            hol=5;       
            szo=15;
            sorx="";
            sorx=sorx+(char)S.gc(s2,0);
            sor1=new String(sorx);
            sorx="";
            sorx=sorx+(char)S.gc(s2,1);
            sor2=new String(sorx);
            sorx=s2.substring(2,s2.length());
            sor3=new String(sorx);
            if(sor2.compareTo("c")==0){
                hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
            }
            if(sor1.compareTo(" ")==0)G.drawString(sor3,x+hol,y+maxy-by+szo*1+5,Graphics.TOP|Graphics.LEFT);
            if(sor1.compareTo("B")==0){
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                if(sor2.compareTo("c")==0){
                    hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
                }
                G.drawString(sor3,x+hol,y+maxy-by+szo*1+5,Graphics.TOP|Graphics.LEFT);
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            }            
            if(sor1.compareTo("U")==0){
                G.drawString(sor3,x+hol,y+maxy-by+szo*1+5,Graphics.TOP|Graphics.LEFT);
                G.drawLine(x+hol,y+maxy-by+szo*1+18,x+hol+G.getFont().stringWidth(sor3),y+maxy-by+szo*1+18);
            }
        }  
        if(mert>2){
            hol=5;       
            szo=15;
            sorx="";
            sorx=sorx+(char)S.gc(s3,0);
            sor1=new String(sorx);
            sorx="";
            sorx=sorx+(char)S.gc(s3,1);
            sor2=new String(sorx);
            sorx=s3.substring(2,s3.length());
            sor3=new String(sorx);
            if(sor2.compareTo("c")==0){
                hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
            }
            if(sor1.compareTo(" ")==0)G.drawString(sor3,x+hol,y+maxy-by+szo*2+5,Graphics.TOP|Graphics.LEFT);
            if(sor1.compareTo("B")==0){
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                if(sor2.compareTo("c")==0){
                    hol=F.tI(F.fI((bx-G.getFont().stringWidth(sor3))/2));
                }
                G.drawString(sor3,x+hol,y+maxy-by+szo*2+5,Graphics.TOP|Graphics.LEFT);
                G.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
            }
            if(sor1.compareTo("U")==0){
                G.drawString(sor3,x+hol,y+maxy-by+szo*2+5,Graphics.TOP|Graphics.LEFT);
                G.drawLine(x+hol,y+maxy-by+szo*2+18,x+hol+G.getFont().stringWidth(sor3),y+maxy-by+szo*2+18);
            }
            
        }  
        
        if(s2.compareTo("%")==0){
            G.drawRect(folyx,folyy,folysz+1,15);
            // Saves the empty bar interior, folysz by 14 pixels, so each update can blend it over
            // the new fill.
            messagefolyimage=S.ii(folyx+1,folyy+1,folysz,14);
        }
        
        T.repaint();
        T.serviceRepaints();
    }
    public static void messageki(int beko) throws Exception{
        G.drawImage(messageimage,0,0,20);
        
        // With any other beko value the screen is restored but not repainted, which leaves the
        // repaint to the caller.
        if(beko==1){
            T.repaint();
            T.serviceRepaints();
        }
    }    
    public static void messagefoly(int max,int hanyu) throws Exception{
        int uj=0;
        Image i0=Image.createImage(1,1);
        
        uj=folysz;
        // The multiplication comes before the division to keep integer precision. For example,
        // folysz=136, hanyu=3 and max=10 give 40. If max is 0, an ArithmeticException is thrown.
        uj=uj*hanyu;
        uj=uj/max;
        
        // Redraws only when the filled width has changed, which saves repaints for small steps.
        if(folymost==uj){
        }
        else{
            i0=messagefolyimage;
            i0=Lib_alpha.setopaque(i0,F.tI(F.M(F.fI(Lib_alpha.getalphalevels()),F.fI(0,69999))));
            
            G.setColor(1,128,254);
            G.fillRect(folyx+1,folyy+1,uj,14);    
            G.drawImage(i0,folyx+1,folyy+1,20);    
            T.repaint();
            T.serviceRepaints();
            folymost=uj;
        }
    }
}
