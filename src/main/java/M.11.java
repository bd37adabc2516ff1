import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {
  public static Graphics G;
  public static int[] IC;
  public static String beall;
  public static int d1;
  public static int kilep;
  public static int key;
  public static int ujjatek;
  public static M T;
  public static int maxx;
  public static int maxy;

  public static Image messageimage;

  public static void diag2() throws Exception {

    Image imagerepresentation = Image.createImage( 1, 1 );
    Image inner_represent = Image.createImage( 1, 1 );
    Image sima = Image.createImage( 1, 1 );
    

    int kor_x = 0;
    int kor_y = 0;
    int letrejott = 0;
    int imgkep = 0;
    int imgtiszta = 0;
    int tmpsotet = 0;
    int tomb_x = 0;
    int tomb_y = 0;
    
    String temp = new String();
    
    waitingfornothingpressed();
        
    
    // messageimage is drawn back at 0,0 on exit, covering everything this dialog draws.
    messageimage = S.ii(  0,0,maxx,maxy );
      
    int fx, fy, aHeight, aWidth;
    aWidth = 77;
    aHeight = 84;
    
    fx = F.tI(F.fI((maxx - aWidth)/2));
    fy = F.tI(F.fI((maxy - aHeight)/2));

    Lib_alpha.settransparentcolor(1, 0, 0);
      
    G.setColor(  0,0,0  );
    Image takaras = S.ii(  1 + fx, fy, aWidth, aHeight-1  );
    Image tombe = S.ii(  2 + fx, 1 + fy, aWidth-2, aHeight-3  );
      
     
          
    int vil = Lib_alpha.getalphalevels();
    int onkeny = F.fI(0, 50000);
    Image pukkak = Lib_alpha.setopaque(  takaras, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 40000);
    Image fillb = Lib_alpha.setopaque(  tombe, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    G.setColor(  255,255,255  );
    // The white border and the black interior are each filled solid first. Then the image from the
    // same rectangle is laid over it through Lib_alpha.setopaque.
    G.fillRect(  1 + fx, fy, aWidth, aHeight-1  );
    G.drawImage(  pukkak, 1 + fx, fy, Graphics.TOP|Graphics.LEFT  );
    
    G.setColor(  0,0,0  );
    G.fillRect(  2 + fx, 1 + fy, aWidth-2, aHeight-3  );
    G.drawImage(  fillb, 2 + fx, 1 + fy, Graphics.TOP|Graphics.LEFT  );
    
    Image fillc = S.ii(  2 + fx, 1 + fy, aWidth-2, aHeight-3  );
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 80000);
    Image filld = Lib_alpha.setopaque(  fillc, F.tI(F.M(F.fI(vil), onkeny ) )  );    
    // The colour is still black from the earlier setColor. fillc is taken after the first pass, so
    // this second pass layers onto that result.
    G.fillRect(  2 + fx,1 + fy,aWidth-2,aHeight-3  );    
    G.drawImage(  filld, 2 + fx, 1 + fy, Graphics.TOP|Graphics.LEFT  );    
      
    
    
      
    
    
    
    G.setColor(  255,255,255  );
    G.drawString(  "Deck", F.tI(F.fI((maxx - G.getFont().stringWidth("Deck"))/2)), 5 + fy, Graphics.TOP|Graphics.LEFT  );
    
    kartyarajzol(  -1, 9 + fx,28 + fy  );
    kartyarajzol(  -2, 32 + fx,28 + fy  );
    kartyarajzol(  -3, 55 + fx,28 + fy  );
      
    kartyarajzol(  -4,9 + fx,56 + fy  );
    kartyarajzol(  -5,32 + fx,56 + fy  );
    kartyarajzol(  -6,55 + fx,56 + fy  );
   
    
    // deck number 1..6 -> column 1..3, row 1..2
    tomb_x = S.parseInt(  beall.substring(  0, 2  ));
    if (  tomb_x < 4  ){
      tomb_y = 1;
    }
    else{
      tomb_y = 2;
      tomb_x = tomb_x - 3;
    };
    
    key = 0;
    do {
      // The 19x24 image at the cursor cell is taken before the frame goes on and drawn back after
      // the key wait, so moving the cursor leaves no old frame behind. Cells are 23 px apart
      // across and 28 px down, starting 2 px up and left of each card drawn above.
      inner_represent =  S.ii(  7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,19,24  );
      G.setColor(  0,128,255  );
      G.drawRect(  7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,18,23  );

      G.setColor(  94,174,255  );
      // Each drawLine has equal ends, so these plot only the four corner pixels of the 18x23 frame
      // in a lighter blue.
      G.drawLine(  7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy  );
      G.drawLine(  25 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,25 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy  );
      G.drawLine(  7 + (tomb_x-1) * 23 + fx, 49 + (tomb_y-1) * 28 + fy,7 + (tomb_x-1) * 23 + fx,49 + (tomb_y-1) * 28 + fy  );
      G.drawLine(  25 + (tomb_x-1) * 23 + fx,49 + (tomb_y-1) * 28 + fy,25 + (tomb_x-1) * 23 + fx,49 + (tomb_y-1) * 28 + fy  );
          
      M.T.repaint(  ); 
      M.T.serviceRepaints(  );
    watchkey(0,0);
    
      
      G.drawImage(  inner_represent, 7 + (tomb_x-1) * 23 + fx,26 + (tomb_y-1) * 28 + fy,Graphics.TOP|Graphics.LEFT  );
      // Movement stops at the grid edges instead of wrapping.
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.UP  &&  tomb_y > 1  ){
        tomb_y = tomb_y - 1;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.DOWN  &&  tomb_y < 2  ){
        tomb_y = tomb_y + 1;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.LEFT  &&  tomb_x > 1  ){
        tomb_x = tomb_x - 1;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.RIGHT  &&  tomb_x < 3  ){
        tomb_x = tomb_x + 1;
      }
    }
    while (  !(key==-11  ||  key==Canvas.KEY_STAR  ||  key!=0  &&  M.T.getGameAction(  key  )==Canvas.FIRE)  );
    // Only FIRE stores the choice; -11 and KEY_STAR leave beall and kilep untouched. Row 2 adds 3
    // back and a single digit is padded, so deck 5 is written as "05" over the first two
    // characters.
    if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.FIRE  ){
      if (  tomb_y == 2  ){
        tomb_x = tomb_x + 3;
      }
      
      temp = new StringBuffer().append(  ""  ).append(  tomb_x  ).toString(  );
      temp = new String(temp);
if (  temp.length()==1  ){
      temp = new StringBuffer().append(  String.valueOf(  '0'  )  ).append(  temp  ).toString(  );
      temp = new String(temp);
}
      beall = new StringBuffer().append(  temp  ).append(  beall.substring(  2, beall.length()  )  ).toString(  );
      beall = new String(beall);
      kilep = 4;
    }
    
    key = 0;
    waitingfornothingpressed();
    G.drawImage(  messageimage,  0,0, Graphics.TOP|Graphics.LEFT  );
  
  }

  public static void diag1() throws Exception {
    
    String[] valaszok = new String[15];
    // IC[0] is the loop counter here, so IC must already hold at least one element.
    // valaszok[12..14] stay empty because only hossz = 12 lines are used.
    IC[0] = 0;
    do{
      valaszok[IC[0]] = new String();
IC[0]++;
} while ((IC[0] <= 14));
    int[] valtozas = new int[15];
    Image kep = Image.createImage( 1, 1 );
    Image kep2 = Image.createImage( 1, 1 );
    Image tmpfontbe = Image.createImage( 1, 1 );
    Image inner_represent = Image.createImage( 1, 1 );
    

    int kor_x = 0;
    int kor_y = 0;
    int letrejott = 0;
    int imgkep = 0;
    int imgtiszta = 0;
    int tmpsotet = 0;
    int tomb_x = 0;
    int tomb_y = 0;
    int ablakwidth = 0;
    int hossz = 0;
    int ci = 0;
    
    waitingfornothingpressed();
        
    
    // lapszerint is drawn back at 0,0 on exit, covering the whole panel.
    Image lapszerint = S.ii(  0,0,maxx,maxy  );
    hossz = 12; //hányjavaslat lapszerint
    valaszok[0] = " Draw";
    valaszok[1] = "rDraw one";
    valaszok[2] = "rDraw three";
    valaszok[3] = String.valueOf(  '-'  );
    valaszok[4] = " Scoring";
    valaszok[5] = "rNone";
    valaszok[6] = "rStandard";
    valaszok[7] = "rVegas";
    valaszok[8] = "cTimed game";
    valaszok[9] = String.valueOf(  '-'  );
    valaszok[10] = "cPlay sounds";
    valaszok[11] = "cSave game on exit";
    // valtozas is indexed by line number minus one, while beall holds the digits at positions
    // 4..11. Line 2 "Draw one" reads position 4, line 9 "Timed game" position 9, and line 12 "Save
    // game on exit" position 11. Each digit must be 0 or 1, as only those values draw a marker.
    valtozas[1] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 4)  )  );
    valtozas[2] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 5)  )  );
    valtozas[5] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 6)  )  );
    valtozas[6] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 7)  )  );
    valtozas[7] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 8)  )  );
    valtozas[8] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 9)  )  );
    valtozas[10] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 10)  )  );
    valtozas[11] = S.parseInt(  String.valueOf(  (char) S.gc(beall, 11)  )  );
        
    for (  int i = 1; i <= hossz; i++  ){
       String temp = valaszok[i-1];
       ci = G.getFont().stringWidth(  temp  );
      // Radio and checkbox lines reserve 15 px more for their marker, which is drawn at x 7 with
      // the text starting at 20.
      if (  (  "rc".indexOf(  String.valueOf(  (char) S.gc(valaszok[i-1], 0)  )  ) != -1  )  ){
        ci = ci + 15;
      }
      
      if (  ablakwidth < ci  ){
        ablakwidth = ci;
      }
    }
    ablakwidth = ablakwidth + 10;
    
    int fx, fy, aHeight, aWidth;
    aWidth = ablakwidth;
    // Each line is 15 px tall, plus 5 px of margin above and below, so 12 lines give 190 px.
    aHeight = 15 * hossz + 10;
    fx = F.tI(F.fI((maxx - aWidth)/2)) -1;
    // fy is the negated centring offset, so maxy - aHeight + fy places the panel's top about half
    // the spare height down.
    fy = - F.tI(F.fI((maxy - aHeight)/2));

    Lib_alpha.settransparentcolor(1, 0, 0);      
      
    G.setColor(  0,0,0  );
    Image takaras = S.ii(  1 + fx, maxy - aHeight + fy, aWidth, aHeight-1  );
    Image tombe = S.ii(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
      
     
          
    int vil = Lib_alpha.getalphalevels();
    int onkeny = F.fI(0, 50000);
    Image pukkak = Lib_alpha.setopaque(  takaras, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 40000);
    Image fillb = Lib_alpha.setopaque(  tombe, F.tI(F.M(F.fI(vil), onkeny ) )  );
    
    G.setColor(  255,255,255  );
    G.fillRect(  1 + fx, maxy - aHeight + fy, aWidth, aHeight-1  );
    G.drawImage(  pukkak, 1 + fx, maxy - aHeight + fy, Graphics.TOP|Graphics.LEFT  );
    
    G.setColor(  0,0,0  );
    G.fillRect(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
    G.drawImage(  fillb, 2 + fx, maxy - aHeight + 1 + fy, Graphics.TOP|Graphics.LEFT  );
    
    Image fillc = S.ii(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
    vil = Lib_alpha.getalphalevels();
    onkeny = F.fI(0, 80000);
    Image filld = Lib_alpha.setopaque(  fillc, F.tI(F.M(F.fI(vil), onkeny ) )  );    
    G.fillRect(  2 + fx,maxy - aHeight + 1 + fy,aWidth-2,aHeight-3  );    
    G.drawImage(  filld, 2 + fx, maxy - aHeight + 1 + fy, Graphics.TOP|Graphics.LEFT  );    
      
    
    // kepreg2 is taken after the panel background is finished and before any text is drawn. It is
    // the base for every full redraw and for each highlight.
    Image kepreg2 = S.ii(  2 + fx, maxy - aHeight + 1 + fy, aWidth-2, aHeight-3  );
    key = 0;
    letrejott = 1;    
    do {
      // letrejott = 1 redraws every line over kepreg2. It is set after each toggle so that markers
      // on the other lines of a radio group are redrawn too.
      if (  letrejott==1  ){//{show valasztek ill def jelezes
        G.drawImage(  kepreg2, 2 + fx, maxy - aHeight + 1 + fy, Graphics.TOP|Graphics.LEFT  );
        
        G.setColor(  255,255,255  );          

        for (  int i = 1; i <= hossz; i++  ){
          if (  (  S.gc(valaszok[i-1], 0)==32  )  ){// default betuszin
            G.drawString(  valaszok[i-1].substring(  1, valaszok[i-1].length()  ), 5 + fx, maxy - aHeight + (i-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
          }
          
          if (  (  S.gc(valaszok[i-1], 0)==114  )  ){//radio betuszin
            G.drawString(  valaszok[i-1].substring(  1, valaszok[i-1].length()  ), 20 + fx, maxy - aHeight + (i-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[i-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_be.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[i-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_ki.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          
          if (  (  S.gc(valaszok[i-1], 0)==99  )  ){//checkbox betuszin
            G.drawString(  valaszok[i-1].substring(  1, valaszok[i-1].length()  ), 20 + fx, maxy - aHeight + (i-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[i-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_be.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[i-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_ki.png"  ), 7 + fx, maxy - aHeight + (i-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          
        }
        
        letrejott = 0;
      }
      
      
      inner_represent = S.ii(  3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, aWidth-4, 15  );
      // The offset into kepreg2 is the screen position minus kepreg2's own origin (2 + fx, maxy -
      // aHeight + 1 + fy): 1 across and (d1-1)*15 + 4 down. The highlight is therefore built from
      // the bare panel, never from an earlier highlight.
      Image fille = S.ii(  kepreg2, 1, (d1-1) * 15 + 4, aWidth-4, 15  );
          
      vil = Lib_alpha.getalphalevels();
      onkeny = F.fI(0, 69999);
      Image filleg = Lib_alpha.setopaque(  fille, F.tI(F.M(F.fI(vil), onkeny ) )  );    
      
      G.setColor(  1,128,254  );      
      G.fillRect(  3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, aWidth-4, 15  );
      G.drawImage(  filleg, 3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );    
        
      G.setColor(  0,128,255  );
          
          
      if (  (  S.gc(valaszok[d1-1], 0)==32  )  ){// default betuszin
            G.drawString(  valaszok[d1-1].substring(  1, valaszok[d1-1].length()  ), 5 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
          }
          
          if (  (  S.gc(valaszok[d1-1], 0)==114  )  ){//radio betuszin
            G.drawString(  valaszok[d1-1].substring(  1, valaszok[d1-1].length()  ), 20 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[d1-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_be.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[d1-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/rgomb_ki.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          
          if (  (  S.gc(valaszok[d1-1], 0)==99  )  ){//checkbox betuszin
            G.drawString(  valaszok[d1-1].substring(  1, valaszok[d1-1].length()  ), 20 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
            if (  (  valtozas[d1-1]==1  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_be.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
            if (  (  valtozas[d1-1]==0  )  ){
              G.drawImage(  Image.createImage(  "/cgomb_ki.png"  ), 7 + fx, maxy - aHeight + (d1-1) * 15 + 8 + fy, Graphics.TOP|Graphics.LEFT  );
            }
            
          }
          

        
    M.T.repaint(  ); 
    M.T.serviceRepaints(  );
    watchkey(0,0);
    
      
      
      G.drawImage(  inner_represent, 3 + fx, maxy - aHeight + (d1-1) * 15 + 5 + fy, Graphics.TOP|Graphics.LEFT  );
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.UP  ){//{fel jelolo
        ci = d1;
        // The cursor wraps between line 1 and line hossz and skips every line not starting with
        // 'r' or 'c'. Without such a line this loop would never end. d1 must be in 1..hossz on
        // entry.
        do {
          ci = ci - 1;
          if (  ci < 1  ){
            ci = hossz;
          }
        }
        while (  !(  (  "rc".indexOf(  String.valueOf(  (char) S.gc(valaszok[ci-1], 0)  )  ) != -1  )  )  );
        d1 = ci;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.DOWN  ){//{le jelolo
        ci = d1;
        do {
          ci = ci + 1;
          if (  ci > hossz  ){
            ci = 1;
          }
        }
        while (  !(  (  "rc".indexOf(  String.valueOf(  (char) S.gc(valaszok[ci-1], 0)  )  ) != -1  )  )  );
        d1 = ci;
      }
      
      if (  key!=0  &&  M.T.getGameAction(  key  )==Canvas.FIRE  ){//{valasztek ill def

        if (  S.gc(valaszok[d1-1], 0)==99  ){//checkbox
          waitingfornothingpressed();
          int mehet = 0;
          // Line 9 is "Timed game". It toggles only when ujjatek is already non-zero or when ask
          // returns 2 to start a new game. Setting ujjatek afterwards means later changes in this
          // dialog are not asked again.
          if (  (  d1 != 9  )  ){//ha az amiszamit_van kiveve
            mehet = 1;
          }
          
          if (  (  d1 == 9  )  ){// timed game: changing it needs a new game
            if (  !(  (  ujjatek != 0  )  )  ){
              if (  (  ask(  " cStart a new game?","  ","  ","No","Yes",""  )==2  )  ){
                registerscores(  );
                mehet = 1;
              }
              
            }
            else{
              mehet = 1;
            };
          }
          
          if (  mehet == 1  ){
            hang(  "check"  );
            if (  valtozas[d1-1]==0  ){
              valtozas[d1-1] = 1;
            }
            else{
              valtozas[d1-1] = 0;
            };
            letrejott = 1;
            
            if (  (  d1 == 9  )  ){
              ujjatek = 1;
            }
            
          }
          
        }
        
        // A radio line that is already on is skipped, so choosing it again neither asks for a new
        // game nor clears its group.
        if (  S.gc(valaszok[d1-1], 0)==114  &&  valtozas[d1-1]!=1  ){//radio gomb
          int mehet = 0;
          if (  !(  (  ujjatek != 0  )  )  ){
            if (  (  ask(  " cStart a new game?","  ","  ","No","Yes",""  )==2  )  ){
              registerscores(  );
              mehet = 1;
            }
            
          }
          else{
            mehet = 1;
          };
          if (  mehet == 1  ){
            hang(  "radio"  );
            // clear the whole radio group around the selected line
            ci = d1;
            // ci walks up from the chosen line and stops on the first non-radio line above it, so
            // every radio group needs a header line before it or valaszok[ci-1] goes out of range.
            // For d1 = 3, ci stops at line 1 (" Draw"); for d1 = 8 (Vegas) it stops at line 5.
            do {
              ci = ci - 1;
            }
            while (  S.gc(valaszok[ci-1], 0)==114  );
            int vege = d1;
            while (  ++vege < hossz  &&  S.gc(valaszok[vege-1], 0)==114  ){}
            // vege ends one past the group unless the group runs up to line hossz, so this step
            // pulls it back to the group's last radio line. For d1 = 3, vege reaches 4 ("-") and
            // drops to 3.
            if (  vege > hossz  ||  S.gc(valaszok[vege-1], 0)!=114  ){
              vege = vege - 1;
            }
            
            // The range starts at the header line, so the header's slot in valtozas is zeroed too;
            // header lines never read it.
            for (  int i = ci; i <= vege; i++  ){
              valtozas[i-1] = 0;
            }
            valtozas[d1-1] = 1;
            letrejott = 1;
            ujjatek = 1;
          }
          
        }
        
      }
      
    }
    while (  !(  key==-11  ||  key==Canvas.KEY_STAR  )  );
    // write the settings back into beall, positions 4..11
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[2-1]  ).toString(), 0), 4  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[3-1]  ).toString(), 0), 5  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[6-1]  ).toString(), 0), 6  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[7-1]  ).toString(), 0), 7  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[8-1]  ).toString(), 0), 8  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[9-1]  ).toString(), 0), 9  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[11-1]  ).toString(), 0), 10  );
    beall = new String(beall);
    beall = S.gc(  beall, S.gc(new StringBuffer().append(  valtozas[12-1]  ).toString(), 0), 11  );
    beall = new String(beall);
    
    key = 0;
    waitingfornothingpressed();
    G.drawImage(  lapszerint,  0,0, Graphics.TOP|Graphics.LEFT  );
  }


}
