import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {
  public static Graphics G;

	public static Random RNG;

	
public static void arnyekrajzol(int dx,int dxx,int dy) throws Exception{
Image I00=Image.createImage(1,1);
Image I01=Image.createImage(1,1);
Image I10=Image.createImage(1,1);
G.setColor(0x000000);
Lib_alpha.settransparentcolor(255,255,255);
// Each strip goes to S.ii before fillRect paints it black, and the result is drawn back
// afterwards. Reordering these calls changes what is captured.
I00=S.ii(dxx+15,dy+8,1,12+dx);
I10=S.ii(dxx+16,dy+8,1,12+dx);
I01=S.ii(dxx+17,dy+8,1,12+dx);
// dx lengthens the vertical strip and moves the horizontal strips down by the same amount.
G.fillRect(dxx+15,dy+8,3,12+dx);
     int a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,60000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
// Anchor 20 is Graphics.TOP|Graphics.LEFT, so each image lands exactly on the coordinates it was
// passed to S.ii with.
G.drawImage(I00,dxx+15,dy+8,20);
G.drawImage(I10,dxx+16,dy+8,20);
G.drawImage(I01,dxx+17,dy+8,20);

I00=S.ii(dxx+7,dy+20+dx,8,1);
I10=S.ii(dxx+7,dy+21+dx,8,1);
I01=S.ii(dxx+7,dy+22+dx,8,1);
G.fillRect(dxx+7,dy+20+dx,8,3);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,60000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I00,dxx+7,dy+20+dx,20);
G.drawImage(I10,dxx+7,dy+21+dx,20);
G.drawImage(I01,dxx+7,dy+22+dx,20);

I00=S.ii(dxx+14,dy+19+dx,1,1);
I10=S.ii(dxx+15,dy+20+dx,1,1);
G.drawLine(dxx+14,dy+19+dx,dxx+15,dy+20+dx);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,60000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,80000))));
G.drawImage(I00,dxx+14,dy+19+dx,20);
G.drawImage(I10,dxx+15,dy+20+dx,20);
I10=S.ii(dxx+16,dy+20+dx,1,1);
I01=S.ii(dxx+15,dy+21+dx,1,1);
G.drawLine(dxx+16,dy+20+dx,dxx+15,dy+21+dx);
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,92000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I10,dxx+16,dy+20+dx,20);
G.drawImage(I01,dxx+15,dy+21+dx,20);

I00=S.ii(dxx+15,dy+7,1,1);
I10=S.ii(dxx+15,dy+6,1,1);
I01=S.ii(dxx+16,dy+7,1,1);
G.drawLine(dxx+15,dy+7,dxx+15,dy+7);
G.drawLine(dxx+15,dy+6,dxx+16,dy+7);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,92000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I00,dxx+15,dy+7,20);
G.drawImage(I10,dxx+15,dy+6,20);
G.drawImage(I01,dxx+16,dy+7,20);

I00=S.ii(dxx+6,dy+20+dx,1,1);
I10=S.ii(dxx+5,dy+20+dx,1,1);
I01=S.ii(dxx+6,dy+21+dx,1,1);
G.drawLine(dxx+6,dy+20+dx,dxx+6,dy+20+dx);
G.drawLine(dxx+5,dy+20+dx,dxx+6,dy+21+dx);
     a=Lib_alpha.getalphalevels();
     I00=Lib_alpha.setopaque(I00,F.tI(F.M(F.fI(a),F.fI(0,80000))));
     a=Lib_alpha.getalphalevels();
     I10=Lib_alpha.setopaque(I10,F.tI(F.M(F.fI(a),F.fI(0,92000))));
     a=Lib_alpha.getalphalevels();
     I01=Lib_alpha.setopaque(I01,F.tI(F.M(F.fI(a),F.fI(0,92000))));
G.drawImage(I00,dxx+6,dy+20+dx,20);
G.drawImage(I10,dxx+5,dy+20+dx,20);
G.drawImage(I01,dxx+6,dy+21+dx,20);
}

public static void ureskartyahely(int dxx,int dy) throws Exception{
Image I=Image.createImage(1,1);
Lib_alpha.settransparentcolor(255,255,255);
G.setColor(0x000000);
// The slot outline is 15 by 20 pixels. The top and left edges are black, and the bottom and right
// edges are white. Lines stop one pixel short, so the corners are never drawn.
I=S.ii(dxx+1,dy,13,1);
G.drawLine(dxx+1,dy,dxx+13,dy);
     int a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,60000))));
G.drawImage(I,dxx+1,dy,20);
G.setColor(0xffffff);
I=S.ii(dxx+1,dy+19,13,1);
G.drawLine(dxx+1,dy+19,dxx+13,dy+19);
     a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,69999))));
G.drawImage(I,dxx+1,dy+19,20);
G.setColor(0x000000);
I=S.ii(dxx,dy+1,1,18);
G.drawLine(dxx,dy+1,dxx,dy+18);
     a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,60000))));
G.drawImage(I,dxx,dy+1,20);
G.setColor(0xffffff);
I=S.ii(dxx+14,dy+1,1,18);
G.drawLine(dxx+14,dy+1,dxx+14,dy+18);
     a=Lib_alpha.getalphalevels();
     I=Lib_alpha.setopaque(I,F.tI(F.M(F.fI(a),F.fI(0,69999))));
G.drawImage(I,dxx+14,dy+1,20);
}
public static int   kpakli[];
/*0 uresseg
1 tele */
public static int   pakli1[];
public static int   pakli1n,pakli2n,pakli2elt;
public static int   savl[];
public static int   savh[];
public static int   savx[];
public static int   savy[][];
public static int   sav[][];
public static int   kpaklin;
public static int   felrakott[][];
public static int   felrakotth[];
public static int   kx,ky;
public static int   px,py;
public static int   kivx,kivy;
public static int   megnyertuk,elkezdtuk;
public static int   pakliforditas,paklitilt;
public static int   score,scoreold,idop,idopold,ujjatek;
public static String undo,beall,scores;

/* draws a random card that is still in the deck and removes it from there */
public static int egylapkihuz() throws Exception{
       int lap=0;
       // Masking with -1>>>1 clears the sign bit, so cel runs from 1 to kpaklin. For example, a
       // masked value of 100 with 52 cards left gives 100%52+1 = 49, which picks the 49th
       // remaining card. With kpaklin at 0 the modulo throws ArithmeticException.
       int cel=(RNG.nextInt()&(-1>>>1))%kpaklin+1;
       int i=0;
       int db=0;
       do {
                i++;
                // ++db runs only when the slot is still full, so db counts remaining cards. The
                // returned card is the 1-based slot number, and the loop always scans all 52
                // slots.
                if (kpakli[i-1]==1 && ++db==cel) {
                        kpakli[i-1]=0;
                        kpaklin--;
                        lap=i;
                }
       } while (i!=52);
       return lap;
}

  public static void registerscores() throws Exception{
       int newrecord=0;
       String result1=new String ();
       String result2=new String ();
// Chars 7 to 9 of beall choose the timed bonus. Requiring idop>=30 avoids division by zero and
// caps the bonus at 700000/30 = 23333. For example, idop 100 gives 7000.
if (((beall.substring(7,10).compareTo("101")))==0 && idop>=30 ) {
int tg=F.tI(F.fI(700000/idop));
score=score+tg;
     ask(" cYour bonus score is","Bc"+tg,"  ","OK","","");
}

String smp=new String(""+score);
result2=new String(smp);
smp=new String(""+idop);
result1=new String(smp);
// Chars 4 to 9 of beall select one slot in scores. Every marker (SC1 to SC8, the B markers and
// #END) must be present in that order, or substring throws. Only a strictly higher score replaces
// the stored one.
if ( (beall.substring(4,10)).compareTo("100100")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC1")+3,scores.indexOf("SC2")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC1")+3)
                         +result2+scores.substring(scores.indexOf("SC2"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("100101")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC2")+3,scores.indexOf("SC2B")));
        if(score>oldscore){
        // The score field is rewritten first. The SC2B index is then searched again because the
        // string length has changed. The time goes between SC2B and SC3.
        scores=new String(                      scores.substring(0,scores.indexOf("SC2")+3)
                         +result2+scores.substring(scores.indexOf("SC2B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC2B")+4)
                         +result1+scores.substring(scores.indexOf("SC3"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("010100")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC3")+3,scores.indexOf("SC4")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC3")+3)
                         +result2+scores.substring(scores.indexOf("SC4"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("010101")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC4")+3,scores.indexOf("SC4B")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC4")+3)
                         +result2+scores.substring(scores.indexOf("SC4B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC4B")+4)
                         +result1+scores.substring(scores.indexOf("SC5"),scores.length()));
        newrecord=1;
}
}
if ( (beall.substring(4,10)).compareTo("100010")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC5")+3,scores.indexOf("SC6")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC5")+3)
                         +result2+scores.substring(scores.indexOf("SC6"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("100011")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC6")+3,scores.indexOf("SC6B")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC6")+3)
                         +result2+scores.substring(scores.indexOf("SC6B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC6B")+4)
                         +result1+scores.substring(scores.indexOf("SC7"),scores.length()));
        newrecord=1;
}
}
if ( (beall.substring(4,10)).compareTo("010010")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC7")+3,scores.indexOf("SC8")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC7")+3)
                         +result2+scores.substring(scores.indexOf("SC8"),scores.length()));
        newrecord=1;
       }
}
if ( (beall.substring(4,10)).compareTo("010011")==0){
        int oldscore=S.parseInt(scores.substring(scores.indexOf("SC8")+3,scores.indexOf("SC8B")));
        if(score>oldscore){
        scores=new String(                      scores.substring(0,scores.indexOf("SC8")+3)
                         +result2+scores.substring(scores.indexOf("SC8B"),scores.length()));
        scores=new String(                      scores.substring(0,scores.indexOf("SC8B")+4)
                         +result1+scores.substring(scores.indexOf("#END"),scores.length()));
        newrecord=1;
}
}
if (newrecord==1)  ask("BcYou have got","Bcthe high score!","  ","OK","","");
       }

public static void kioszt() throws Exception{
px=1;
py=1;
kivx=-1;
kivy=-1;
megnyertuk=0;
elkezdtuk=0;
pakliforditas=0;
paklitilt=0;
// If both chars 4 and 5 are '1', paklitilt ends as -1 because char 5 is checked last.
if (S.gc(beall,7)=='1')  score=0;
if (S.gc(beall,8)=='1')  {
score=-52;
if (S.gc(beall,4)=='1') paklitilt=1;
if (S.gc(beall,5)=='1') paklitilt=-1;
}


scoreold=-1;
idop=0;
idopold=-1;
ujjatek=0;
undo=new String("");

        // The full deck must be restored before any egylapkihuz call.
        for(int i=1;i<=52;i++) {
                kpakli[i-1]=1;
        }
        kpaklin=52;
        for(int i=4;i<=7;i++) {
                // Only the first entry of each felrakott row is cleared.
                felrakott[i-4][1-1]=0;
        }
        for(int i=4;i<=7;i++) {
                felrakotth[i-4]=0;
        }

        // Columns take 1+2+...+7 = 28 cards and pakli1 takes 24. That is exactly 52, so kpaklin
        // ends at 0; dealing any more cards would divide by zero.
        sav[1-1][1-1]=egylapkihuz();
        for(int j1=1;j1<=2;j1++) {
                sav[2-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=3;j1++) {
                sav[3-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=4;j1++) {
                sav[4-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=5;j1++) {
                sav[5-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=6;j1++) {
                sav[6-1][j1-1]=egylapkihuz();
        }
        for(int j1=1;j1<=7;j1++) {
                sav[7-1][j1-1]=egylapkihuz();
        }
        // Column i holds i cards. savl is one less than savh.
        for(int i=1;i<=7;i++) {  savl[i-1]=i-1;  }
        for(int i=1;i<=7;i++) {  savh[i-1]=i;  }

        for(int i=1;i<=24;i++) {
                pakli1[i-1]=egylapkihuz();
        }
        pakli1n=24;
        pakli2n=0;
        pakli2elt=0;

}
/* screen position of a card: first row is fixed, lower rows follow savy */
public static void kartyahelye(int sav,int savh) throws Exception{
kx=savx[sav-1];
// The top card of column 2 shifts right by 10 pixels per pakli2elt.
if (sav==2 && savh==1) kx=kx+pakli2elt*10;
if (savh==1) ky=4;
// savy is indexed by savh-2, so savy[][0] belongs to the second card. With savh below 1, ky keeps
// its previous value.
if (savh>1) ky=32+savy[sav-1][savh-1-1];
}

}
