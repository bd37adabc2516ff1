import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

public class M extends GameCanvas implements Runnable
{
	public static int elkezdtuk;
	public static int paklitilt;
	public static int pakliforditas;
	public static int pakli2elt;
	public static int[] savh;
	public static int[] savl;
	public static int[][] sav;
	public static int score;
	public static int scoreold;

	public static int[] felrakotth;
	public static int[][] felrakott;
	public static int idop;
	public static int idopold;
	public static int px;
	public static int py;
	public static int kivx;
	public static int kivy;
	public static int key;
	public static int[] pakli2;
	public static int[] pakli1;
	public static int pakli2n;
	public static int pakli1n;
	public static String undo;
	public static String beall;
	public static String scores;
	public static int megnyertuk;
	public static int ujjatek;

	// Saves the game state as one string of tagged two-digit fields into the "game" record store.
    public static void ment() throws Exception
	{
		String mentstr=new String();
		String hsl=new String();
		int i2=0;
		int i3=0;
		messagebe("  Saving...","  ","  ");
		// Fields are written as tags followed by values, e.g. score 120 and idop 45 give
		// "GAMESC120TI45". olvas reads each value up to the next tag, so the tag order must match
		// there.
		mentstr=mentstr+"GAMESC"+score;
		mentstr=mentstr+"TI"+idop;
		mentstr=mentstr+"EL"+elkezdtuk;
		mentstr=mentstr+"PF"+pakliforditas;
		mentstr=mentstr+"PT"+paklitilt;
		mentstr=mentstr+"PE"+pakli2elt;
		mentstr=new String(mentstr);
		hsl=new String(Integer.toString(pakli1n));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		// Two cards 7 and 12 give "P1020712": the count, then one two-digit field per card.
		mentstr=mentstr+"P1"+hsl;
		mentstr=new String(mentstr);
		for (i2=1; i2<=pakli1n; i2++)
		{
			hsl=new String(Integer.toString(pakli1[i2-1]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
		}
		hsl=new String(Integer.toString(pakli2n));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		mentstr=mentstr+"P2"+hsl;
		mentstr=new String(mentstr);
		for (i2=1; i2<=pakli2n; i2++)
		{
			hsl=new String(Integer.toString(pakli2[i2-1]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
		}
		for (i2=4; i2<=7; i2++)
		{
			// An empty foundation still writes its tag and count, e.g. "F400", because olvas looks
			// up all four tags F4 to F7.
			mentstr=mentstr+'F'+i2;
			mentstr=new String(mentstr);
			hsl=new String(Integer.toString(felrakotth[i2-4]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
			{if(!(felrakotth[i2-4]==0))
				for (i3=1;i3<=felrakotth[i2-4];i3++)
			{
				hsl=new String(Integer.toString(felrakott[i2-4][i3-1]));
				{if(hsl.length()==1) hsl=new String("0"+hsl);}
				mentstr=mentstr+hsl;
				mentstr=new String(mentstr);
			}}
		}

		for (i2=1; i2<=7; i2++)
		{
		// Each column is "S", its number, savl, savh, then savh cards. savl 3 with one card 5
		// gives "S1030105".
		String s=mentstr+"S"+i2;
		String skod=new String(s);
		hsl=new String(Integer.toString(savl[i2-1]));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		mentstr=skod+hsl;
		mentstr=new String(mentstr);

		hsl=new String(Integer.toString(savh[i2-1]));
		{if(hsl.length()==1) hsl=new String("0"+hsl);}
		mentstr=mentstr+hsl;
		mentstr=new String(mentstr);
		{if(!(savh[i2-1]==0))
			for (i3=1;i3<=savh[i2-1];i3++)
		{
			hsl=new String(Integer.toString(sav[i2-1][i3-1]));
			{if(hsl.length()==1) hsl=new String("0"+hsl);}
			mentstr=mentstr+hsl;
			mentstr=new String(mentstr);
		}}
		}
		mentstr=mentstr+"#END";
		mentstr=new String(mentstr);
    // The records are added in the order olvas reads them back: 1 settings, 2 game, 3 undo, 4
    // scores.
    RS.L("game");
    RecordStore r=RS.j("game");
    RS.L(r,beall);
    RS.L(r,mentstr);
    RS.L(r,undo);
    RS.L(r,scores);
    RS.L(r);
		waitingfornothingpressed();
		key=0;
	}

	// Loads settings, undo data, scores and the saved game; returns 0 if settings were found, else -1.
    public static int olvas() throws Exception
	{
		int f=-1;
		int i1=0;
		int i2=0;
		String olv=new String();
		String hsl=new String();
		int bk1=0;
		int bk2=0;

		messagebe("  Loading...","  ","  ");
		RecordStore r=RS.j("game");
		olv=RS.j(r,1);
		olv=new String(olv);
		// An empty settings record leaves beall unchanged and the result at -1.
		if(!(olv.compareTo("")==0))
			{
				beall=new String(olv);
				f=0;
			}
		olv=RS.j(r,2);
		olv=new String(olv);
		hsl=RS.j(r,3);
		hsl=new String(hsl);
		if(!(hsl.compareTo("")==0))
			{
				undo=new String(hsl);
			}
		hsl=RS.j(r,4);
		hsl=new String(hsl);
		if(!(hsl.compareTo("")==0))
			{
				scores=new String(hsl);
			}
      RS.L(r);
		// The game is restored only when record 2 is non-empty and the S.gc check on beall gives
		// '1'. Otherwise the piles keep their current contents.
		if((!(olv.compareTo("")==0))&(!(S.gc(beall, 11)!='1')))
		{
			score=S.parseInt(olv.substring(	olv.indexOf("SC")+2 ,olv.indexOf("TI")));
			idop=S.parseInt(olv.substring(	olv.indexOf("TI")+2 ,olv.indexOf("EL")));
			elkezdtuk=S.parseInt(olv.substring(	olv.indexOf("EL")+2 ,olv.indexOf("PF")));
			pakliforditas=S.parseInt(olv.substring(	olv.indexOf("PF")+2 ,olv.indexOf("PT")));
			paklitilt=S.parseInt(olv.substring(	olv.indexOf("PT")+2 ,olv.indexOf("PE")));
			pakli2elt=S.parseInt(olv.substring(	olv.indexOf("PE")+2 ,olv.indexOf("P1")));
			pakli1n=S.parseInt(olv.substring(	olv.indexOf("P1")+2 ,olv.indexOf("P1")+4));
			{if(!(pakli1n==0)) for (i1=1; i1<=pakli1n; i1++)
				{
				// Card i sits after the tag and the two-digit count. For i=1 that is tag index+4
				// to +6.
				bk1=S.parseInt(olv.substring(	olv.indexOf("P1")+2+2*i1 ,olv.indexOf("P1")+4+2*i1));
				pakli1[i1-1]=bk1;
				}}
			pakli2n=S.parseInt(olv.substring(	olv.indexOf("P2")+2 ,olv.indexOf("P2")+4));
			{if(!(pakli2n==0)) for (i1=1; i1<=pakli2n; i1++)
				{
				bk1=S.parseInt(olv.substring(	olv.indexOf("P2")+2+2*i1 ,olv.indexOf("P2")+4+2*i1));
				pakli2[i1-1]=bk1;
				}}
				String befejezo=new String();
				for (i1=4; i1<=7; i1++)
				{
					befejezo=String.valueOf('F');
					befejezo=new String(befejezo+i1);
					bk1=S.parseInt(olv.substring(	olv.indexOf(befejezo)+2 ,olv.indexOf(befejezo)+4));
					felrakotth[i1-4]=bk1;
					{if(!(felrakotth[i1-4]==0)) for (i2=1; i2<=felrakotth[i1-4]; i2++)
					{
					      bk2=S.parseInt(olv.substring(	olv.indexOf(befejezo)+2+2*i2 ,olv.indexOf(befejezo)+4+2*i2));
					      felrakott[i1-4][i2-1]=bk2;
					}}
				}
			for (i1=1; i1<=7; i1++)
				{
					befejezo=String.valueOf('S');
					befejezo=new String(befejezo+i1);
					bk1=S.parseInt(olv.substring(	olv.indexOf(befejezo)+2 ,olv.indexOf(befejezo)+4));
					savl[i1-1]=bk1;
					// After the tag come savl at +2..+4 and savh at +4..+6. Card i follows at
					// +4+2i.
					bk1=S.parseInt(olv.substring(	olv.indexOf(befejezo)+4 ,olv.indexOf(befejezo)+6));
					savh[i1-1]=bk1;
					{if(!(savh[i1-1]==0)) for (i2=1; i2<=savh[i1-1]; i2++)
					{
					      bk2=S.parseInt(olv.substring(	olv.indexOf(befejezo)+4+2*i2 ,olv.indexOf(befejezo)+6+2*i2));
					      sav[i1-1][i2-1]=bk2;
					}}
				}
		}
			// The cursor, selection and "old" values are reset even when no game was loaded.
			waitingfornothingpressed();
			key=0;
			px=1;
			py=1;
			kivx=-1;
			kivy=-1;
			megnyertuk=0;
			scoreold=-1;
			idopold=-1;
			ujjatek=0;
			messageki(1);
			return f;
	}

	// Checks an 8-character code against a 16-digit device code; returns 1 if it matches.
	public static int kodell(String helyj, String serj) throws Exception
	{
		int valasz=0;
		int sorsz=0;
		String kellett=new String();
		String talallan=new String();
		String serkod=new String();
		int d=0;
		String e=new String();
		kellett="5743857430957896439857430958749057751430971571039827431927432144";
		kellett=kellett+"3589732957132532532132150312505770574859074389571435043571340954";
		kellett=kellett+"7654643001876430963645789652432649651096532438726450436132684358";
		kellett=kellett+"3532563510326503615073286432164302160983759043561032664398294595";
		kellett=new String(kellett);
		// Any other lengths return 0 without checking.
		if((helyj.length()==16)&(serj.length()==8))
		{
			for (int logyne=1 ; logyne<=new String(helyj.substring(0 ,8)).length(); logyne++)
			{
				serkod=helyj.substring(0 ,8);
				serkod=new String(serkod);
				// The digits of the first 8 characters are summed into an index. Eight digits sum
				// to at most 72 and sixteen to at most 144, so sorsz+2 stays inside the
				// 256-character table.
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			// Each of the four digit sums picks two characters of kellett. The four pairs, in this
			// order, form the 8-character code compared with serj.
			e=kellett.substring(	sorsz ,sorsz+2);
			e=new String(e);
			talallan=new String(e);
			sorsz=0;
			for (int logyne=1 ; logyne<=new String(helyj.substring(8 ,16)).length(); logyne++)
			{
				serkod=helyj.substring(8 ,16);
				serkod=new String(serkod);
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			e=kellett.substring(	sorsz ,sorsz+2);
			talallan=talallan+e;
			talallan=new String(talallan);
			sorsz=0;
			for (int logyne=1 ; logyne<=new String(helyj.substring(0 ,16)).length(); logyne++)
			{
				serkod=helyj.substring(0 ,16);
				serkod=new String(serkod);
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			e=kellett.substring(	sorsz ,sorsz+2);
			talallan=talallan+e;
			talallan=new String(talallan);
			sorsz=0;
			for (int logyne=1 ; logyne<=new String(helyj.substring(0 ,12)).length(); logyne++)
			{
				serkod=helyj.substring(0 ,12);
				serkod=new String(serkod);
				sorsz=sorsz+S.parseInt(String.valueOf((char)S.gc(serkod,logyne-1)));
			}
			e=kellett.substring(	sorsz ,sorsz+2);
			talallan=talallan+e;
			talallan=new String(talallan);
			d=talallan.compareTo(serj);
			if(d==0)	valasz=1;else valasz=0;
			return valasz;
		}
		return valasz;
	}

	// Builds a 16-digit device code from the phone's IMEI, trying several vendor properties.
 	public static String kodszed() throws Exception
	{
		int logyne=0;
		int d=0;
		String b=new String();
		String tmp=new String();
    String ret=new String();
    String hash=new String();
		// The vendor properties are tried in this order. The first non-empty value wins, and null
		// is treated as empty.
		String gikod=System.getProperty("com.siemens.IMEI");
      if(gikod==null) gikod=new String();
		 gikod=new String(gikod);
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("com.samsung.imei");
      if(gikod==null) gikod=new String();
		    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("com.sonyericsson.imei");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("IMEI");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
			gikod=System.getProperty("com.motorola.IMEI");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
		{if(gikod.compareTo("")==0)
		{
		  gikod=System.getProperty("com.nokia.mid.imei");
	      if(gikod==null) gikod=new String();
			    gikod=new String(gikod);
		}}
	    hash="uiyio5347859by98b8yb9y489305b28943y45987t98nvh598hn";
	    hash=new String(hash);
	    tmp="";
	    tmp=new String(tmp);
	    for (logyne=1 ; logyne<=new String(gikod).length(); logyne++)
	    {
	      // Only decimal digits are kept, so separators or letters in the property value are
	      // dropped.
	      if("0123456789".indexOf(String.valueOf((char)S.gc(gikod, logyne-1)))>=0)
	      {
	        tmp=tmp+(char)S.gc(gikod, logyne-1);
	        tmp=new String(tmp);
	      }
	    }
	    gikod=new String(tmp);
	    for (logyne=1 ; logyne<=new String(gikod).length(); logyne++)
	    {
	      d=S.parseInt(String.valueOf((char)S.gc(gikod, logyne-1)));
      	d=d+S.gc(hash, logyne-1);
	    	b=Integer.toString(d);
	      b=new String(b);
	      tmp=S.gc(gikod, S.gc(b, b.length()-1), logyne-1);
	      gikod=tmp;
	      gikod=new String(gikod);
	    }
       // At least 16 characters must remain here, or substring throws. A phone that reports no
       // IMEI fails at this point.
       tmp=gikod.substring(0, 16);
	    ret=new String(tmp);
	    return ret;
	}
}
