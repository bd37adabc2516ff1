import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {
   public static M T;
   public static Graphics G;
   public static int[] IC;
   public static String beall;
   public static int c0;
   public static int hanyhuzas;
   public static int kilep;
   public static int key;
   public static int maxx;
   public static int maxy;
   public static Image messageimage;
   public static int t3;
   public static int ujjatek;
   
   /*
  ===========================================================
  User menu
  */
  public static int menu0() throws Exception
  {
    int selected_option_length=0;
    int st=0;
    int ddt=0;
    int d0=0;
    int i=0;
    int pp;
    String f="";
    String[] p=new String[10];
    Image background=null;
    Image reserve=null;
    Image z5=null;
    Image s5=null;
    int lava_reverse=0;
    int lava_s=0;
    
    IC[0]=0;
    do
    {
      p[IC[0]]=new String();
      IC[0]=IC[0]+1;
    }
    while(IC[0]<=9);
    
    Image.createImage(1,1);
    Image.createImage(1,1);
    Image.createImage(1,1);
    
    waitingfornothingpressed();
    
    background=S.ii(0,0,maxx,maxy);
    
    kilep=0;
    selected_option_length=8;
    
    // A leading '>' (char 62) marks an entry that opens a submenu and gets a small arrow at the
    // right edge. The first character of every entry is always stripped before drawing, so each
    // entry needs exactly one prefix character.
    p[1-1]=">Aid  #";
    p[2-1]=" New game...";
    p[3-1]=" High scores...";
    p[4-1]=" Deck...";
    p[5-1]=" Background...";
    p[6-1]=" Options...";
    
    p[7-1]=">Help";
    p[8-1]=" Exit";
    
    // width of the widest menu entry
    d0=0;
    i=1;
    
    while(selected_option_length>=i)
    {
      f=p[i-1];
      
      if((d0>=G.getFont().stringWidth(f) ? 0 : -1)!=0)
      {
        f=p[i-1];
        d0=G.getFont().stringWidth(f);
      }
      
      i=i+1;
    }
	
    // The panel is the widest entry plus 10 px wide, and 15 px per row plus 10 tall, so 8 rows
    // give st = 130.
    ddt=d0+10;
    i=15*selected_option_length+10;
    st=i;
    
    Lib_alpha.settransparentcolor(1,0,0);
    G.setColor(0, 0, 0);
    
    reserve=S.ii(1,maxy-st,ddt,st-1);
    z5=S.ii(2,maxy-st+1,ddt-2,st-3);
    
    lava_reverse=Lib_alpha.getalphalevels();
    lava_s=F.fI(0,50000);
    reserve=Lib_alpha.setopaque(reserve,F.tI(F.M(F.fI(lava_reverse),lava_s)));
    
    lava_reverse=Lib_alpha.getalphalevels();
    lava_s=F.fI(0,40000);
    z5=Lib_alpha.setopaque(z5,F.tI(F.M(F.fI(lava_reverse),lava_s)));
    
    G.fillRect(1,maxy-st,ddt,st-1);
    G.drawImage(reserve,1,maxy-st,20);
    G.fillRect(2,maxy-st+1,ddt-2,st-3);
    G.drawImage(z5,2,maxy-st+1,20);
    
    // Captured again after the frame is drawn, so that line 158 can wipe the previous highlight on
    // every pass.
    z5=S.ii(2,maxy-st+1,ddt-2,st-3);
    hang("menu_be");
    do
    {
      // c0 must already be between 1 and 8 on entry, because it is used here before any key can
      // change it.
      s5=S.ii(3,maxy-st+(c0-1)*15+5,ddt-4,15);
      
      lava_reverse=Lib_alpha.getalphalevels();
      lava_s=F.fI(0,69999);
      s5=Lib_alpha.setopaque(s5,F.tI(F.M(F.fI(lava_reverse),lava_s)));
      
      G.setColor(255, 255, 255);
      
      i=1;
      while(selected_option_length>=i)
      {
        G.drawString(p[i-1].substring(1,p[i-1].length()),5,maxy-st+(i-1)*15+5,20);
        
        if((S.gc(p[i-1],0)==62 ? -1 : 0)!=0)
        {
          G.drawLine(ddt-7,maxy-st+(i-1)*15+10,ddt-7,maxy-st+(i-1)*15+14);
          G.drawLine(ddt-6,maxy-st+(i-1)*15+11,ddt-6,maxy-st+(i-1)*15+13);
          G.drawLine(ddt-5,maxy-st+(i-1)*15+12,ddt-5,maxy-st+(i-1)*15+12);
        }
        
        i=i+1;
      }
      
      G.setColor(1, 128, 254);
      G.fillRect(3,maxy-st+(c0-1)*15+5,ddt-4,15);
      G.drawImage(s5,3,maxy-st+(c0-1)*15+5,20);
      
      G.setColor(0, 128, 255);
      G.drawString(p[c0-1].substring(1,p[c0-1].length()),5,maxy-st+(c0-1)*15+5,20);
      
      if((S.gc(p[c0-1],0)==62 ? -1 : 0)!=0)
      {
        G.drawLine(ddt-7,maxy-st+(c0-1)*15+10,ddt-7,maxy-st+(c0-1)*15+14);
        G.drawLine(ddt-6,maxy-st+(c0-1)*15+11,ddt-6,maxy-st+(c0-1)*15+13);
        G.drawLine(ddt-5,maxy-st+(c0-1)*15+12,ddt-5,maxy-st+(c0-1)*15+12);
      }
      
      T.repaint();
      T.serviceRepaints();
      
      watchkey(0,0);
      
      G.drawImage(z5,2,maxy-st+1,20);
      
      // FIRE or RIGHT greys out all entries while the chosen dialog or submenu is on screen.
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)|
      ((key!=0?T.getGameAction(key):0)==5?-1:0)
      )!=0)
      {
        G.setColor(80, 80, 80);
        i=1;
        
        while(selected_option_length>=i)
        {
          G.drawString(p[i-1].substring(1,p[i-1].length()),5,maxy-st+(i-1)*15+5,20);
          
          if((S.gc(p[i-1],0)==62 ? -1 : 0)!=0)
          {
            G.drawLine(ddt-7,maxy-st+(i-1)*15+10,ddt-7,maxy-st+(i-1)*15+14);
            G.drawLine(ddt-6,maxy-st+(i-1)*15+11,ddt-6,maxy-st+(i-1)*15+13);
            G.drawLine(ddt-5,maxy-st+(i-1)*15+12,ddt-5,maxy-st+(i-1)*15+12);
          }
          
          i=i+1;
        }
      }
      
      if((((key!=0?T.getGameAction(key):0)==1?-1:0))!=0)
      {
        // UP on the first entry wraps to the last one, and DOWN on the last wraps back to the
        // first.
        c0=c0-1;
        if((c0>=1 ? 0 : -1)!=0)
        c0=selected_option_length;
      }
      
      if((((key!=0?T.getGameAction(key):0)==6?-1:0))!=0)
      {
        c0=c0+1;
        if((c0<=selected_option_length ? 0 : -1)!=0)
        c0=1;
      }
      
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==2 ? -1 : 0)
      )!=0)
      {
        if((ask(" cStart new game?","  ","  ","No","Yes","")==2 ? -1 : 0)!=0)
        {
          registerscores();
          
          ujjatek=1;
        }
      }
      
      // & binds tighter than |, so this reads as (FIRE and entry 1) or (RIGHT and entry 1).
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==1 ? -1 : 0)
      |
      ((key!=0?T.getGameAction(key):0)==5?-1:0)&
      (c0==1 ? -1 : 0)
      )!=0)
      kilep=menu2(20,maxy-st+(c0-1)*15-10);
      
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==7 ? -1 : 0)
      |
      ((key!=0?T.getGameAction(key):0)==5?-1:0)&
      (c0==7 ? -1 : 0)
      )!=0)
      {
        menu1(20,maxy-st+(c0-1)*15-10);
      }
      
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==3 ? -1 : 0)
      )!=0)
      diag4();
      
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==4 ? -1 : 0)
      )!=0)
      diag2();
      
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==6 ? -1 : 0)
      )!=0)
      diag1();
      
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==5 ? -1 : 0)
      )!=0)
      diag3();
      
      if((
      ((key!=0?T.getGameAction(key):0)==8?-1:0)&
      (c0==8 ? -1 : 0)
      )!=0)
      {
        if((ask(" cAre you sure?","  ","  ","No","Yes","")==2 ? -1 : 0)!=0)
        {
          kilep=1;
        }
      }
      
      pp=(key==-11?-1:0)|
      (key==49?-1:0)|
      (key==42?-1:0);
      
      // Any FIRE ends the menu, even when the dialog it opened was cancelled. 49 and 42 are the
      // '1' and '*' key codes.
      pp=pp|
      ((key!=0?T.getGameAction(key):0)==8?-1:0)|
      (key==-6?-1:0)|
      (kilep>0 ? -1 : 0)|
      (ujjatek==1 ? -1 : 0);
    }
    while(pp==0);
    
    // Restores the screen captured on entry, so nothing of the panel stays on screen.
    G.drawImage(background,0,0,20);
    
    // The closing sound plays only when the menu is not ending the program.
    if((kilep==1 ? 0 : -1)!=0)
    hang("menu_ki");
    
    return kilep;
  }
  
	public static void ujjatekkezd() throws Exception
  {
    messagebe("  Dealing...","  ","  ");
    kioszt();
    hatter();
    
    megjelenit(1,1);
    megjelenit(2,1);
    
    // Index 3 is left out of this first pass. The second pass below covers all of 1..7.
    t3=4;
    while(7>=t3)
    {
      megjelenit(t3,1);
      
      t3=t3+1;
    }
    
    t3=1;
    while(7>=t3)
    {
      megjelenit(t3,2);
      
      t3=t3+1;
    }
    
    // beall must have at least 10 characters or substring throws. idotabla runs only when
    // characters 7..9 are not "000".
    if((beall.substring(7,10).compareTo("000")==0 ? 0 : -1)!=0)
    idotabla();
    
    hanyhuzas=0;
    
    T.repaint();
    T.serviceRepaints();
    
    hang("uj_jatek");
  }
  
  /*
  Welcome box shown on the first start
  */
	public static void udvozlo() throws Exception
  {
    Image ell=null;
    Image pollution=null;
    Image nice=null;
    int lava6=0;
    int y_row=0;
    int oray=0;
    int y_y=0;
    int y_x=0;
    int lava_reverse=0;
    int lava_s=0;
    int pp;
    String water="";
    
    Image.createImage(1,1);
    Image.createImage(1,1);
    
    Thread.sleep(3000);
    
    waitingfornothingpressed();
    
    oray=maxx-20;
    // The box is 8 rows of 15 px plus 10, so 130 px tall, matching the menu panel.
    y_row=15*8+10;
    F.tI(F.fI((y_row-10)/15));
    
    messageimage=S.ii(0,0,maxx,maxy);
    
    // y_y centres the box horizontally, and the negative y_x lifts it from the bottom edge to the
    // vertical centre. With maxx=176 and maxy=208: oray=156, y_y=9, y_x=-39, and the box top is
    // 208-130-39 = 39.
    y_y=F.tI(F.fI((maxx-oray)/2))-1;
    y_x=-F.tI(F.fI((maxy-y_row)/2));
    
    Lib_alpha.settransparentcolor(1,0,0);
    G.setColor(0, 0, 0);
    
    ell=S.ii(1+y_y,maxy-y_row+y_x,oray,y_row-1);
    pollution=S.ii(2+y_y,maxy-y_row+1+y_x,oray-2,y_row-3);
    
    lava_reverse=Lib_alpha.getalphalevels();
    lava_s=F.fI(0,50000);
    ell=Lib_alpha.setopaque(ell,F.tI(F.M(F.fI(lava_reverse),lava_s)));
    
    lava_reverse=Lib_alpha.getalphalevels();
    lava_s=F.fI(0,40000);
    pollution=Lib_alpha.setopaque(pollution,F.tI(F.M(F.fI(lava_reverse),lava_s)));
    
    
    G.setColor(255,255,255);
    G.fillRect(1+y_y,maxy-y_row+y_x,oray,y_row-1);
    G.drawImage(ell,1+y_y,maxy-y_row+y_x,20);
    
    G.setColor(0,0,0);
    G.fillRect(2+y_y,maxy-y_row+1+y_x,oray-2,y_row-3);
    G.drawImage(pollution,2+y_y,maxy-y_row+1+y_x,20);
    
    nice=S.ii(2+y_y,maxy-y_row+1+y_x,oray-2,y_row-3);
    
    
    lava_reverse=Lib_alpha.getalphalevels();
    lava_s=F.fI(0,80000);
    nice=Lib_alpha.setopaque(nice,F.tI(F.M(F.fI(lava_reverse),lava_s)));
    
    
    G.fillRect(2+y_y,maxy-y_row+1+y_x,oray-2,y_row-3);
    G.drawImage(nice,2+y_y,maxy-y_row+1+y_x,20);
    
    
    G.setColor(255,255,255);
    
    water=new String("Welcome to");
    // Each line is centred within the box width, using the width of the font that is current at
    // that moment.
    lava6=F.tI(F.fI((oray-G.getFont().stringWidth(water))/2));
    G.drawString(water,lava6+y_y,maxy-y_row+0*15+5+y_x,20);
    
    // Headings use the bold small font, and the plain small font is set back straight after.
    G.setFont(Font.getFont(0,1,8));
    water=new String("Solitaire!");
    lava6=F.tI(F.fI((oray-G.getFont().stringWidth(water))/2));
    G.drawString(water,lava6+y_y,maxy-y_row+2*15+5+y_x,20);
    G.setFont(Font.getFont(0,0,8));
    
    water=new String("You are using the");
    lava6=F.tI(F.fI((oray-G.getFont().stringWidth(water))/2));
    G.drawString(water,lava6+y_y,maxy-y_row+4*15+5+y_x,20);
    water=new String("program at first time.");
    lava6=F.tI(F.fI((oray-G.getFont().stringWidth(water))/2));
    G.drawString(water,lava6+y_y,maxy-y_row+5*15+5+y_x,20);
    
    G.setFont(Font.getFont(0,1,8));
    water=new String("Have fun!!!");
    lava6=F.tI(F.fI((oray-G.getFont().stringWidth(water))/2));
    G.drawString(water,lava6+y_y,maxy-y_row+7*15+5+y_x,20);
    G.setFont(Font.getFont(0,0,8));
    
    T.repaint();
    T.serviceRepaints();
    
    do
    {
      watchkey(0,0);
      pp=(key==-11?-1:0)|(key==42?-1:0)|((key!=0?T.getGameAction(key):0)==8?-1:0);
    }
    while(pp==0);
    
    // Clears the dismissing key so the caller does not act on it, then waits until the key is
    // released.
    key=0;
    
    waitingfornothingpressed();
    
    // Puts back the screen saved before the box was drawn.
    G.drawImage(messageimage,0,0,20);
  }

}
