import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {

	public static M T; // this canvas
	public static Graphics G; // canvas g

	/**
	 * Characters 2 and 3 hold the background number 01 to 06, and characters 4 to 9 hold the mode
	 * code matched in diag4.
	 */
	public static String beall;

	/**
	 * Set to 2 by diag3 only when a background is chosen with FIRE.
	 */
	public static int kilep;

	public static int key;

	public static int maxx; // max screen size x
	public static int maxy; // max screen size y

	public static Image messageimage;

	// score
	public static String scores; // read all
									// high
									// scores

	// high scores dialog
	public static void diag4() throws Exception {

		Image kilepeshatterkep = Image.createImage(1, 1);
		Image alphakilep = Image.createImage(1, 1);
		Image kilephatterkep = Image.createImage(1, 1);

		Image oldhatterkep = Image.createImage(1, 1);

		String okgomb = new String("");
		String iptalgomb = new String("");
		String txt = new String("");

		int[] gombxhossza = new int[2];
		int[] gombxstart = new int[2];

		M.waitingfornothingpressed();

		// Whole screen saved here and drawn back when the dialog closes.
		oldhatterkep = S.ii(0, 0, maxx, maxy);

		okgomb = new String("OK");
		iptalgomb = new String("Clear All");

		String cc = new String("");

		int kilepesszelesseg = 150;
		int kilepesmagassag = 205;
		int kilepesxbal = F.tI(F.fI((maxx - kilepesszelesseg) / 2));
		int kilepesybal = F.tI(F.fI((maxy - kilepesmagassag) / 2));

		// Each button is its caption plus 5 px on both sides, since the caption is drawn at start
		// + 5.
		gombxhossza[1 - 1] = M.G.getFont().stringWidth(okgomb) + 10;
		gombxhossza[2 - 1] = M.G.getFont().stringWidth(iptalgomb) + 10;

		// both captions with their padding plus the gap between the buttons
		int osszhossz = M.G.getFont().stringWidth(okgomb + iptalgomb) + 20
				+ 10;
		// Centres both buttons and the 10 px gap between them. For example, with captions 20 and
		// 50 px wide, osszhossz = 100, so button 1 starts at (150 - 100) / 2 + 1 = 26 and button 2
		// at 26 + 30 + 10 = 66.
		gombxstart[1 - 1] = F.tI(F.fI((kilepesszelesseg - osszhossz) / 2)) + 1;
		gombxstart[2 - 1] = gombxstart[1 - 1] + gombxhossza[1 - 1] + 10;

		Lib_alpha.settransparentcolor(1, 0, 0);

		M.G.setColor(0, 0, 0);

		// Both areas are captured before the fills below paint over them. Capturing them
		// afterwards would only copy the fill colour.
		alphakilep = S.ii(kilepesxbal + 1, kilepesybal, kilepesszelesseg,
				kilepesmagassag - 1);
		kilephatterkep = S.ii(kilepesxbal + 2, kilepesybal + 1,
				kilepesszelesseg - 2, kilepesmagassag - 3);

		int alphaszint = Lib_alpha.getalphalevels();
		int dxx = F.fI(0, 50000);
		Image ddd = Lib_alpha.setopaque(alphakilep, F.tI(F.M(
				F.fI(alphaszint), dxx)));

		alphaszint = Lib_alpha.getalphalevels();
		dxx = F.fI(0, 40000);
		Image fff = Lib_alpha.setopaque(kilephatterkep, F.tI(F.M(
				F.fI(alphaszint), dxx)));

		M.G.setColor(255, 255, 255);
		M.G.fillRect(kilepesxbal + 1, kilepesybal, kilepesszelesseg,
				kilepesmagassag - 1);
		M.G.drawImage(ddd, kilepesxbal + 1, kilepesybal, 20);

		M.G.setColor(0, 0, 0);
		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, kilepesszelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(fff, kilepesxbal + 2, kilepesybal + 1, 20);

		Image ggg = S.ii(kilepesxbal + 2, kilepesybal + 1,
				kilepesszelesseg - 2, kilepesmagassag - 3);
		alphaszint = Lib_alpha.getalphalevels();
		dxx = F.fI(0, 80000);
		ggg = Lib_alpha.setopaque(ggg, F.tI(F.M(F.fI(alphaszint), dxx)));

		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, kilepesszelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(ggg, kilepesxbal + 2, kilepesybal + 1, 20);

		// empty dialog body, redrawn before the scores are listed again
		kilepeshatterkep = S.ii(kilepesxbal + 2, kilepesybal + 1,
				kilepesszelesseg - 2, kilepesmagassag - 3);

		int selected = 1;

		int exit;

		M.key = 0;
		// Repeats only when exit is 1, which happens after Clear All, so the list is drawn again
		// from the blank panel.
		do {

			M.G.drawImage(kilepeshatterkep, kilepesxbal + 2, kilepesybal + 1,
					20);

			M.G.setColor(255, 255, 255);
			M.G.drawString("High scores", F.tI(F.fI((maxx - M.G.getFont()
					.stringWidth("High Scores")) / 2)), kilepesybal + 5,
					Graphics.TOP | Graphics.LEFT);

			// the current game setting is highlighted
			String se = beall.substring(4, 4 + 6);
			if (se.compareTo("100100") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/St", kilepesxbal + 6, kilepesybal + 25,
					Graphics.TOP | Graphics.LEFT);

			// Each field runs from the end of its marker to the start of the next, so the markers
			// must stay in the order SC1, SC2, SC2B, SC3 … SC8B, #END. Each plain marker must come
			// before its B variant, or indexOf("SC2") would match inside "SC2B".
			String xx = scores.substring(scores.indexOf("SC1") + 3,
					scores.indexOf("SC2"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt), kilepesybal + 25,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("100101") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/St/Ti", kilepesxbal + 6, kilepesybal + 25 + 20,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC2") + 3,
					scores.indexOf("SC2B"));
			txt = new String(xx);
			// (char) 47 is '/'. Its width is left out of the measurement, so the first value stays
			// right-aligned 47 px from the edge and the slash follows it.
			M.G.drawString(txt + (char) 47, kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt), kilepesybal + 45,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC2B") + 4,
					scores.indexOf("SC3"));
			txt = new String(xx);
			// The second value of the row is right-aligned 5 px from the panel's right edge.
			M.G.drawString(
					txt,
					kilepesxbal + kilepesszelesseg - 5
							- M.G.getFont().stringWidth(txt), kilepesybal + 45,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010100") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/St", kilepesxbal + 6, kilepesybal + 45 + 20,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC3") + 3,
					scores.indexOf("SC4"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt), kilepesybal + 65,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010101") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/St/Ti", kilepesxbal + 6, kilepesybal + 65 + 20,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC4") + 3,
					scores.indexOf("SC4B"));
			txt = new String(xx);
			M.G.drawString(txt + (char) 47, kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt), kilepesybal + 85,
					Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC4B") + 4,
					scores.indexOf("SC5"));
			txt = new String(xx);
			M.G.drawString(
					txt,
					kilepesxbal + kilepesszelesseg - 5
							- M.G.getFont().stringWidth(txt), kilepesybal + 85,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("100010") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/Vg", kilepesxbal + 6, kilepesybal + 85 + 20,
					Graphics.TOP | Graphics.LEFT);

			int xxx = S.parseInt(scores.substring(scores.indexOf("SC5") + 3,
					scores.indexOf("SC6")));
			// The sign is put before the dollar sign, so 300 shows as "$300" and -52 as "-$52".
			int absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			String ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt), kilepesybal + 105,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("100011") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D1/Vg/Ti", kilepesxbal + 6, kilepesybal + 85 + 20
					+ 20, Graphics.TOP | Graphics.LEFT);

			xxx = S.parseInt(scores.substring(scores.indexOf("SC6") + 3,
					scores.indexOf("SC6B")));
			absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt + (char) 47, kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt),
					kilepesybal + 105 + 20, Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC6B") + 4,
					scores.indexOf("SC7"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 5
					- M.G.getFont().stringWidth(txt), kilepesybal + 105 + 20,
					Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010010") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/Vg", kilepesxbal + 6,
					kilepesybal + 105 + 20 + 20, Graphics.TOP | Graphics.LEFT);

			xxx = S.parseInt(scores.substring(scores.indexOf("SC7") + 3,
					scores.indexOf("SC8")));
			absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 47
					- M.G.getFont().stringWidth(txt),
					kilepesybal + 105 + 20 + 20, Graphics.TOP | Graphics.LEFT);

			se = beall.substring(4, 4 + 6);
			if (se.compareTo("010011") == 0) {
				M.G.setColor(0, 128, 255);
			} else {
				M.G.setColor(255, 255, 255);
			}
			M.G.drawString("D3/Vg/Ti", kilepesxbal + 6, kilepesybal + 105 + 20
					+ 20 + 20, Graphics.TOP | Graphics.LEFT);

			xxx = S.parseInt(scores.substring(scores.indexOf("SC8") + 3,
					scores.indexOf("SC8B")));
			absxxx = Math.abs(xxx);

			cc = new StringBuffer().append(absxxx).toString();
			cc = new String(cc);

			ia2 = String.valueOf('$');
			ia2 = ia2 + cc;
			cc = new String(ia2);

			if (xxx < 0) {
				String ialt = String.valueOf('-');
				cc = new String(ialt + cc);
			}

			txt = cc;
			M.G.drawString(txt + (char) 47, kilepesxbal + kilepesszelesseg
					- 47 - M.G.getFont().stringWidth(txt), kilepesybal + 105
					+ 20 + 20 + 20, Graphics.TOP | Graphics.LEFT);

			xx = scores.substring(scores.indexOf("SC8B") + 4,
					scores.indexOf("#END"));
			txt = new String(xx);
			M.G.drawString(txt, kilepesxbal + kilepesszelesseg - 5
					- M.G.getFont().stringWidth(txt), kilepesybal + 105 + 20
					+ 20 + 20, Graphics.TOP | Graphics.LEFT);

			// set to 1 when the scores were cleared and have to be listed again
			exit = 0;

			// The inner loop ends on key -11 or 42, on FIRE with OK selected, or after Clear All.
			// Since & binds tighter than |, the selected == 1 test applies only to FIRE.
			do {

				// The button strip is saved before the highlight is drawn, and it is drawn back
				// after each key so no stale highlight remains.
				Image kit = S.ii(kilepesxbal + 3, kilepesybal + 185,
						kilepesszelesseg - 4, 15);
				Image ikonkep = S.ii(gombxstart[selected - 1] + kilepesxbal,
						kilepesybal + 185, gombxhossza[selected - 1], 15);

				alphaszint = Lib_alpha.getalphalevels();
				dxx = F.fI(0, 69999);
				Image kitiktop = Lib_alpha.setopaque(ikonkep, F.tI(F.M(
						F.fI(alphaszint), dxx)));

				M.G.setColor(1, 128, 254);
				M.G.fillRect(gombxstart[selected - 1] + kilepesxbal,
						kilepesybal + 185, gombxhossza[selected - 1], 15);

				M.G.drawImage(kitiktop, gombxstart[selected - 1] + kilepesxbal,
						kilepesybal + 185, 20);

				M.G.setColor(0, 128, 255);

				if (selected == 1) {
					M.G.drawString(okgomb, gombxstart[1 - 1] + kilepesxbal + 5,
							kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				if (selected == 2) {
					M.G.drawString(iptalgomb, gombxstart[2 - 1] + kilepesxbal
							+ 5, kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				M.G.setColor(255, 255, 255);

				if (selected != 1) {
					M.G.drawString(okgomb, gombxstart[1 - 1] + kilepesxbal + 5,
							kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				if (selected != 2) {
					M.G.drawString(iptalgomb, gombxstart[2 - 1] + kilepesxbal
							+ 5, kilepesybal + 185, Graphics.TOP | Graphics.LEFT);
				}

				// Pushes the drawing to the display and waits for it before blocking on a key.
				M.T.repaint();
				M.T.serviceRepaints();

				M.watchkey(0, 0);

				// Restored before the key is acted on, so the next pass highlights only the new
				// selection.
				M.G.drawImage(kit, kilepesxbal + 3, kilepesybal + 185, 20);

				// A zero key maps to action 0 rather than going to getGameAction, which throws
				// IllegalArgumentException for a key code that is not valid.
				if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.LEFT
						& (selected > 1)) {
					selected = selected - 1;
				}
				if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.RIGHT
						& (selected < 2)) {
					selected = selected + 1;
				}
				if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE
						& (selected == 2)) {

					if (M.ask(" cClear all scores?", "  ", "  ", "No", "Yes", "") == 2) {
						// The reset string keeps every marker in the order the parsing above
						// relies on.
						scores = new String("SC10SC20SC2B0SC30SC40SC4B0SC5-52SC6-52SC6B0SC7-52SC8-52SC8B0#END");
					}
					// Set whether or not the scores were cleared, so the list is redrawn in both
					// cases.
					exit = 1;

				}

			} while (!(M.key == -11 | M.key == 42
					| (M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE
					& (selected == 1) | exit == 1));

		} while (exit != 0);

		// Cleared so the key that closed the dialog is not left in M.key.
		M.key = 0;

		waitingfornothingpressed();
		M.G.drawImage(oldhatterkep, 0, 0, 20);

	} // diag4

	// background picture chooser dialog
	public static void diag3() throws Exception {
		Image messageviewimage = Image.createImage(1, 1);
		Image alphamessageview = Image.createImage(1, 1);
		Image mesphatteragain = Image.createImage(1, 1);

		int szelesseg = 0;
		int kilepesmagassag = 0;

		String hi = new String("");

		M.waitingfornothingpressed();

		// Whole screen saved here and drawn back at the end.
		M.messageimage = S.ii(0, 0, maxx, maxy);

		szelesseg = 107;
		kilepesmagassag = 106;

		int kilepesxbal = F.tI(F.fI((maxx - szelesseg) / 2)) - 1;
		int kilepesybal = F.tI(F.fI((maxy - kilepesmagassag) / 2));

		Lib_alpha.settransparentcolor(1, 0, 0);

		M.G.setColor(0, 0, 0);

		alphamessageview = S.ii(kilepesxbal + 1, kilepesybal, szelesseg,
				kilepesmagassag - 1);
		mesphatteragain = S.ii(kilepesxbal + 2, kilepesybal + 1,
				szelesseg - 2, kilepesmagassag - 3);

		int alphaszint = Lib_alpha.getalphalevels();
		int dxx = F.fI(0, 50000);
		Image ddd = Lib_alpha.setopaque(alphamessageview, F.tI(F.M(
				F.fI(alphaszint), dxx)));

		alphaszint = Lib_alpha.getalphalevels();
		dxx = F.fI(0, 40000);
		Image fff = Lib_alpha.setopaque(mesphatteragain, F.tI(F.M(
				F.fI(alphaszint), dxx)));

		M.G.setColor(255, 255, 255);
		M.G.fillRect(kilepesxbal + 1, kilepesybal, szelesseg,
				kilepesmagassag - 1);
		M.G.drawImage(ddd, kilepesxbal + 1, kilepesybal, 20);

		M.G.setColor(0, 0, 0);
		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, szelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(fff, kilepesxbal + 2, kilepesybal + 1, 20);

		messageviewimage = S.ii(kilepesxbal + 2, kilepesybal + 1,
				szelesseg - 2, kilepesmagassag - 3);

		alphaszint = Lib_alpha.getalphalevels();
		dxx = F.fI(0, 80000);
		Image ggg = Lib_alpha.setopaque(messageviewimage, F.tI(F.M(
				F.fI(alphaszint), dxx)));

		M.G.fillRect(kilepesxbal + 2, kilepesybal + 1, szelesseg - 2,
				kilepesmagassag - 3);
		M.G.drawImage(ggg, kilepesxbal + 2, kilepesybal + 1, 20);

		M.G.setColor(255, 255, 255);

		hi = "Background";
		M.G.drawString(hi, F.tI(F.fI((maxx - M.G.getFont().stringWidth(hi)) / 2)),
				kilepesybal + 5, Graphics.TOP | Graphics.LEFT);

		// Thumbnails form a 3 by 2 grid with a 33 px column pitch and a 39 px row pitch.
		Image kep = Image.createImage("/bg1t.png");
		M.G.drawImage(kep, kilepesxbal + 9, kilepesybal + 28, 20);

		kep = Image.createImage("/bg2t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 33, kilepesybal + 28, 20);

		kep = Image.createImage("/bg3t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 2 * 33, kilepesybal + 28, 20);

		kep = Image.createImage("/bg4t.png");
		M.G.drawImage(kep, kilepesxbal + 9, kilepesybal + 28 + 39, 20);

		kep = Image.createImage("/bg5t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 33, kilepesybal + 28 + 39, 20);

		kep = Image.createImage("/bg6t.png");
		M.G.drawImage(kep, kilepesxbal + 9 + 2 * 33, kilepesybal + 28 + 39, 20);

		// column (1..3) and row (1..2) of the current background
		int selected = S.parseInt(beall.substring(2, 4));
		int selected2 = 1;
		// Background numbers 1 to 6 map to this grid row by row. For example, 5 becomes column 2,
		// row 2.
		if (selected >= 4) {
			selected2 = 2;
			selected = selected - 3;
		}

		int exit = 0;

		M.key = 0;

		do {

			// drawRect with size 28 by 34 touches 29 by 35 pixels, so this snapshot covers exactly
			// the frame and erases it once the key is read.
			Image kicsikep = S.ii(kilepesxbal + 7 + (selected - 1) * 33,
					kilepesybal + 26 + (selected2 - 1) * 39, 29, 35);

			M.G.setColor(0, 128, 255);
			M.G.drawRect(kilepesxbal + 7 + (selected - 1) * 33, kilepesybal
					+ 26 + (selected2 - 1) * 39, 28, 34);

			// lighter corner pixels of the selection frame
			M.G.setColor(94, 174, 255);

			// Start and end are the same point, so each call sets one corner pixel. The corners
			// are at offsets 7 and 7 + 28 = 35, and 26 and 26 + 34 = 60.
			M.G.drawLine(kilepesxbal + 7 + (selected - 1) * 33, kilepesybal
					+ 26 + (selected2 - 1) * 39, kilepesxbal + 7
					+ (selected - 1) * 33, kilepesybal + 26 + (selected2 - 1)
					* 39);

			M.G.drawLine(kilepesxbal + 35 + (selected - 1) * 33, kilepesybal
					+ 26 + (selected2 - 1) * 39, kilepesxbal + 35
					+ (selected - 1) * 33, kilepesybal + 26 + (selected2 - 1)
					* 39);

			M.G.drawLine(kilepesxbal + 7 + (selected - 1) * 33, kilepesybal
					+ 60 + (selected2 - 1) * 39, kilepesxbal + 7
					+ (selected - 1) * 33, kilepesybal + 60 + (selected2 - 1)
					* 39);

			M.G.drawLine(kilepesxbal + 35 + (selected - 1) * 33, kilepesybal
					+ 60 + (selected2 - 1) * 39, kilepesxbal + 35
					+ (selected - 1) * 33, kilepesybal + 60 + (selected2 - 1)
					* 39);

			M.T.repaint();
			M.T.serviceRepaints();

			M.watchkey(0, 0);
			M.G.drawImage(kicsikep, kilepesxbal + 7 + (selected - 1) * 33,
					kilepesybal + 26 + (selected2 - 1) * 39, 20);

			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.UP
					& (selected2 > 1)) {
				selected2 = selected2 - 1;
			}
			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.DOWN
					& (selected2 < 2)) {
				selected2 = selected2 + 1;
			}
			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.LEFT
					& (selected > 1)) {
				selected = selected - 1;
			}
			if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.RIGHT
					& (selected < 3)) {
				selected = selected + 1;
			}
			// Keys -11 and 42 also leave the loop, but only FIRE stores the choice below.
			if (M.key == -11 | M.key == 42
					| (M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE) {
				exit = 1;
			}
		} while (exit != 1);

		if ((M.key != 0 ? T.getGameAction(M.key) : 0) == M.FIRE) {
			if (selected2 == 2) {
				// Converts back to 1 to 6. For example, column 2 in row 2 gives 5, stored as "05".
				selected = selected + 3;
			}

			String szo = new String("" + selected);

			if (szo.length() == 1) {
				szo = "0" + szo;
			}

			// Only characters 2 and 3 of beall are replaced. The first two characters and
			// everything from index 4 on are kept.
			szo = beall.substring(0, 2) + szo;

			String valt = beall.substring(4, beall.length());

			szo = szo + valt;
			beall = new String(szo);
			kilep = 2;
		}

		M.key = 0;

		waitingfornothingpressed();
		M.G.drawImage(messageimage, 0, 0, 20);

	} // diag3

}
