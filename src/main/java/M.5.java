import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * All state is static and shared; G and T must be set before any drawing method runs. Columns are
 * numbered 1..7, so arrays take col - 1, and the top-row piles 4..7 take col - 4.
 */
public class M extends GameCanvas implements Runnable {
	static public Random RNG;
	static public M T;
	static public Graphics G;
	static public int KC;
	static public int[][] sav, felrakott, savy;
	static public int[] felrakotth, pakli2, savl, savh, savx;
	static public int px, py, xx, yy, kx, ky, xx2, yy2;
	static public Image hatterall, kurzoralatt, kijelolalatt, messageimage;
	static public int key, t, maxx, maxy;
	static public int pakli1n, pakli2n, pakli2elt;
	static public String beall;

	public static void hatter() throws Exception {
		// Characters 2 and 3 of beall pick the background. Values outside 1..6 draw nothing, but
		// hatterall is still taken.
		t = S.parseInt(beall.substring(2, 4));
		if (t == 1)
			G.drawImage(Image.createImage("/bg1.png"), 0, 0, 20);
		if (t == 2)
			G.drawImage(Image.createImage("/bg2.png"), 0, 0, 20);
		if (t == 3)
			G.drawImage(Image.createImage("/bg3.png"), 0, 0, 20);
		if (t == 4)
			G.drawImage(Image.createImage("/bg4.png"), 0, 0, 20);
		if (t == 5)
			G.drawImage(Image.createImage("/bg5.png"), 0, 0, 20);
		if (t == 6)
			G.drawImage(Image.createImage("/bg6.png"), 0, 0, 20);
		hatterall = S.ii(0, 0, maxx, maxy);
	}

	public static void megjelenit(int aleft, int afelul) throws Exception {
		int i = 0;
		int j = 0;

		if (aleft == 1 & afelul == 1) {
			G.drawImage(S.ii(hatterall, 10, 3, 19, 24), 10, 3, 20);
			if (pakli1n != 0) {
				kartyarajzol(0, 11, 4);
				arnyekrajzol(0, 11, 4);
			}
		}
		if (aleft == 2 & afelul == 1) {
			G.drawImage(S.ii(hatterall, 33, 3, 39, 24), 33, 3, 20);
			if (pakli2n != 0) {
				// With pakli2elt 1 or 2 the top two or three cards are fanned at 10-pixel steps,
				// which needs pakli2n of at least 2 or 3.
				if (pakli2elt == 0) {
					kartyarajzol(pakli2[pakli2n - 1], 34, 4);
					arnyekrajzol(0, 34, 4);
				}
				if (pakli2elt == 1) {
					kartyarajzol(pakli2[pakli2n - 1 - 1], 34, 4);
					arnyekrajzol(0, 34, 4);
					kartyarajzol(pakli2[pakli2n - 1], 44, 4);
					arnyekrajzol(0, 44, 4);
				}
				if (pakli2elt == 2) {
					kartyarajzol(pakli2[pakli2n - 2 - 1], 34, 4);
					arnyekrajzol(0, 34, 4);
					kartyarajzol(pakli2[pakli2n - 1 - 1], 44, 4);
					arnyekrajzol(0, 44, 4);
					kartyarajzol(pakli2[pakli2n - 1], 54, 4);
					arnyekrajzol(0, 54, 4);
				}
			}
		}
		if (aleft >= 4 & aleft <= 7 & afelul == 1) {
			G.drawImage(S.ii(hatterall, savx[aleft - 1] - 1, 3, 19, 24),
					savx[aleft - 1] - 1, 3, 20);
			// This overwrites kx and ky, so callers keep their own copies (see xx and yy).
			kartyahelye(aleft, afelul);
			if (felrakotth[aleft - 4] != 0) {
				kartyarajzol(felrakott[aleft - 4][felrakotth[aleft - 4] - 1],
						kx, 4);
				arnyekrajzol(0, kx, 4);
			} else
				ureskartyahely(kx, 4);
		}
		if (afelul >= 2) {
			G.drawImage(S.ii(hatterall, savx[aleft - 1] - 1, 31, 19, 150),
					savx[aleft - 1] - 1, 31, 20);
			int yd = 0;
			if (savh[aleft - 1] != 0) {
				// t is the shared static field, so this loop overwrites whatever hatter or hang
				// left in it.
				t = 1;
				while (savh[aleft - 1] >= t) {
					savy[aleft - 1][t - 1] = yd;
					// Cards up to savl are drawn as card 0 with a 2-pixel step, the rest with an
					// 8-pixel step. Example: savl = 2, savh = 4 gives savy 0, 2, 4, 12.
					if (t > savl[aleft - 1]) {
						kartyarajzol(sav[aleft - 1][t - 1], savx[aleft - 1],
								32 + yd);
						yd = yd + 8;
					} else {
						kartyarajzol(0, savx[aleft - 1], 32 + yd);
						yd = yd + 2;
					}
					t++;
				}
			}
			// The shadow goes at the offset of the last card in the column.
			if (savh[aleft - 1] != 0)
				arnyekrajzol(savy[aleft - 1][savh[aleft - 1] - 1],
						savx[aleft - 1], 32);
		}
	}

	public static void hang(String n) throws Exception {
		boolean on = S.gc(beall, 10) == '1';
		// Each P.a call is made only if the previous one returned nonzero, and t is bumped only
		// when all three did. Nothing plays unless character 10 of beall is '1'.
		if (on & P.a("/" + n + ".wav", "audio/x-wav") != 0)
			if (P.a(1) != 0)
				if (P.a() != 0)
					t = t + 1;
	}

	public static void kurzorkirak() throws Exception {
		int yd = 0;
		int nhr = 0;

		kartyahelye(px, py);
		// kx and ky are copied because later kartyahelye calls overwrite them, and kurzorlevesz
		// restores at xx and yy.
		xx = kx;
		yy = ky;
		// nhr counts the cards below the cursor row. For savh = 5 and py = 3, nhr = 3, so the
		// frame grows by 24 pixels.
		if (py >= 2)
			if (py < savh[px - 1] + 1)
				nhr = savh[px - 1] + 1 - py;

		// The area is stored before the frame is drawn, so kurzorlevesz can put it back. yd is
		// always 0 here.
		kurzoralatt = S.ii(xx - 2, yy - 2, 19, 25 + yd * 8 + nhr * 8);

		G.setColor(0, 128, 255);
		G.drawRect(xx - 1, yy - 1, 16, 21 + yd * 8 + nhr * 8);
		G.setColor(94, 174, 255);
		G.drawLine(xx - 1, yy - 1, xx - 1, yy - 1);
		G.drawLine(xx + 15, yy - 1, xx + 15, yy - 1);
		G.drawLine(xx - 1, yy + 20 + yd * 8 + nhr * 8, xx - 1, yy + 20 + yd
				* 8 + nhr * 8);
		G.drawLine(xx + 15, yy + 20 + yd * 8 + nhr * 8, xx + 15, yy + 20 + yd
				* 8 + nhr * 8);
		G.setColor(185, 185, 185);
		G.drawRect(xx - 2, yy - 2, 18, 23 + yd * 8 + nhr * 8);
		G.setColor(255, 255, 255);
		G.drawLine(xx - 2, yy - 2, xx - 2, yy - 2);
		G.drawLine(xx + 16, yy - 2, xx + 16, yy - 2);
		G.drawLine(xx - 2, yy + 21 + yd * 8 + nhr * 8, xx - 2, yy + 21 + yd
				* 8 + nhr * 8);
		G.drawLine(xx + 16, yy + 21 + yd * 8 + nhr * 8, xx + 16, yy + 21 + yd
				* 8 + nhr * 8);
	}

	public static void kurzorlevesz() throws Exception {
		G.drawImage(kurzoralatt, xx - 2, yy - 2, 20);
	}

	public static void kijelolkirak() throws Exception {
		int yd = 0;
		int nhr = 0;

		Image imgg = Image.createImage(1, 1);
		kartyahelye(px, py);
		xx2 = kx;
		yy2 = ky;
		if (py >= 2)
			if (py < savh[px - 1] + 1) {
				nhr = 0;
				nhr = savh[px - 1] + 1 - py;
			}
		// Stored before the white fill below, so kijelollevesz can restore the unmarked cards.
		kijelolalatt = S.ii(xx2 - 1, yy2 - 1, 19, 23 + yd * 8 + nhr * 8);
		Lib_alpha.settransparentcolor(255, 255, 255);
		imgg = S.ii(xx2 - 1, yy2 - 1, 17, 22 + yd * 8 + nhr * 8);
		G.setColor(255, 255, 255);
		G.fillRect(xx2 - 1, yy2 - 1, 17, 22 + yd * 8 + nhr * 8);

		// draw the selected cards back half transparent
		int mm = Lib_alpha.getalphalevels();
		int maxm = F.fI(mm);
		int oo = F.fI(1, 4999);
		int aa = F.M(maxm, oo);
		int ii = F.tI(aa);

		imgg = Lib_alpha.setopaque(imgg, ii);
		G.drawImage(imgg, xx2 - 1, yy2 - 1, 20);
		hang("felvesz");
	}

	public static void kijelollevesz() throws Exception {
		G.drawImage(kijelolalatt, xx2 - 1, yy2 - 1, 20);
		hang("letesz");
	}

	public static void showfeltolt() throws Exception {
		int i = 0;
		int j = 0;

		// Pile 4 gets 1..13, pile 5 gets 14..26, pile 6 gets 27..39 and pile 7 gets 40..52.
		for (j = 1; 13 >= j; j++) {
			felrakott[4 - 4][j - 1] = j;
		}
		for (j = 1; 13 >= j; j++) {
			felrakott[5 - 4][j - 1] = j + 13;
		}
		for (j = 1; 13 >= j; j++) {
			felrakott[6 - 4][j - 1] = j + 2 * 13;
		}
		for (j = 1; 13 >= j; j++) {
			felrakott[7 - 4][j - 1] = j + 3 * 13;
		}
		felrakotth[4 - 4] = 13;
		felrakotth[5 - 4] = 13;
		felrakotth[6 - 4] = 13;
		felrakotth[7 - 4] = 13;
	}

	public static void show1(int menu) throws Exception {
		int i = 0;
		int k = 0;
		int b = 0;
		int j = 0;
		int ix = 0;
		int iy = 0;
		int ih = 0;

		waitingfornothingpressed();
		b = 4;
		// The piles give up cards in turn 4, 5, 6, 7, 4 and so on. This stops on key -11 or 42, or
		// as soon as the next pile in turn is empty, so uneven heights end it early.
		do {
			if ((menu == 1) & (felrakotth[b - 4] > 1))
				kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1 - 1],
						savx[b - 1], 4);
			if ((menu == 1) & (felrakotth[b - 4] == 1))
				G.drawImage(S.ii(hatterall, savx[b - 1] - 1, 3, 19, 24),
						savx[b - 1] - 1, 3, 20);
			if ((menu == 1) & (felrakotth[b - 4] == 1))
				ureskartyahely(savx[b - 1], 4);
			if (menu == 1)
				messageimage = S.ii(0, 0, maxx, maxy);
			if ((menu == 1) & (felrakotth[b - 4] > 0))
				kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
						savx[b - 1], 4);

			ix = F.fI(savx[b - 1]);
			iy = F.fI(4);
			ih = F.fI((RNG.nextInt() & Integer.MAX_VALUE) % 10 * -1);
			boolean fel = false;
			int siu = F.D(F.fI(((RNG.nextInt() & Integer.MAX_VALUE) % 15) + 5),
					F.fI(10));
			if ((RNG.nextInt() & Integer.MAX_VALUE) % 4 == 0)
				siu = F.M(siu, F.fI(-1));

			do {
				if (menu == 1)
					G.drawImage(S.ii(messageimage, F.tI(ix), F.tI(iy), 15, 20),
							F.tI(ix), F.tI(iy), 20);
				if (fel == false)
					ih = ih + F.fI(1);
				fel = false;
				iy = iy + ih;
				ix = ix - siu;
				// At the floor of 200 the vertical step is reversed with 2 taken off, and the next
				// increment is skipped once.
				if ((iy >= F.fI(200)) & (ih > F.fI(0))) {
					ih = -ih + F.fI(2);
					fel = true;
				}
				if (iy > F.fI(200))
					iy = F.fI(200);

				kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
						F.tI(ix), F.tI(iy));
				T.repaint();
				T.serviceRepaints();
				key = KC;
				KC = 0;
			} while (!((key == -11) | (key == 42) | (ix < F.fI(-15))
					| (ix > F.fI(maxx))));

			felrakotth[b - 4] = felrakotth[b - 4] - 1;
			b = b + 1;
			if (b > 7)
				b = 4;
		} while (!((key == -11) | (key == 42) | (felrakotth[b - 4] == 0)));
		waitingfornothingpressed();
	}

	public static void show3() throws Exception {
		int i = 0;
		int k = 0;
		int m = 0;
		int j = 0;
		int ix = 0;
		int iy = 0;
		int a2 = 0;
		int a = 0;
		int b = 0;
		int d = 0;
		int x = 0;
		int i2 = 0;

		waitingfornothingpressed();
		while (true) {
			j = ((RNG.nextInt() & Integer.MAX_VALUE) % 4) + 4;
			if (felrakotth[j - 4] != 0) {
				if (felrakotth[j - 4] > 1)
					kartyarajzol(felrakott[j - 4][felrakotth[j - 4] - 1 - 1],
							savx[j - 1], 4);
				if (felrakotth[j - 4] == 1)
					G.drawImage(S.ii(hatterall, savx[j - 1] - 1, 3, 19, 24),
							savx[j - 1] - 1, 3, 20);
				if (felrakotth[j - 4] == 1)
					ureskartyahely(savx[j - 1], 4);
				messageimage = S.ii(0, 0, maxx, maxy);
				if (felrakotth[j - 4] > 0)
					kartyarajzol(felrakott[j - 4][felrakotth[j - 4] - 1],
							savx[j - 1], 4);

				do {
					i = ((RNG.nextInt() & Integer.MAX_VALUE) % 4) + 4;
				} while (felrakotth[i - 4] == 0);
				ix = F.fI(savx[i - 1]);
				iy = F.fI(4);

				// look for another non-empty pile to the right or to the left
				b = 0;
				// This needs at least two non-empty piles, or it never ends. Piles 4 and 7 force
				// the search inward.
				do {
					d = (RNG.nextInt() & Integer.MAX_VALUE) % 2;
					if (i == 4)
						d = 0;
					if (i == 7)
						d = 1;
					x = i;
					if (d == 0)
						do {
							x++;
						} while (!((felrakotth[x - 4] != 0) | (x >= 7)));
					if (d == 1)
						do {
							x--;
						} while (!((felrakotth[x - 4] != 0) | (x <= 4)));

					if (felrakotth[x - 4] != 0)
						b = x;
				} while (!(b != 0));

				k = F.fI(Math.abs(b - i) * 2);
				if (i < b)
					i2 = 1;
				if (i > b)
					i2 = -1;
				do {
					G.drawImage(S.ii(messageimage, F.tI(ix), 4, 15, 20),
							F.tI(ix), 4, 20);
					if (i2 == 1)
						ix = ix + k;
					if (i2 == -1)
						ix = ix - k;
					// The card turns back within 14 pixels of pile b. The loop ends once it is
					// back at its own column.
					if (((i < b) & (ix >= F.fI(savx[b - 1] - 14)))
							| ((i > b) & (ix <= F.fI(savx[b - 1] + 14))))
						if (i2 == 1)
							i2 = -1;
						else
							i2 = 1;

					kartyarajzol(felrakott[i - 4][felrakotth[i - 4] - 1],
							F.tI(ix), 4);
					if ((i < b) & (ix >= F.fI(savx[b - 1] - 15)))
						kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
								F.tI(ix + F.fI(15)), 4);
					if ((i > b) & (ix <= F.fI(savx[b - 1] + 15)))
						kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
								F.tI(ix - F.fI(15)), 4);
					T.repaint();
					T.serviceRepaints();

					if ((i < b) & (ix >= F.fI(savx[b - 1] - 15)))
						G.drawImage(
								S.ii(messageimage, F.tI(ix + F.fI(15)), 4, 15,
										20), F.tI(ix + F.fI(15)), 4, 20);
					if ((i > b) & (ix <= F.fI(savx[b - 1] + 15)))
						G.drawImage(
								S.ii(messageimage, F.tI(ix - F.fI(15)), 4, 15,
										20), F.tI(ix - F.fI(15)), 4, 20);
					key = KC;
					KC = 0;
				} while (!((key == -11) | (key == 42)
						| ((i < b) & (ix <= F.fI(savx[i - 1])) | ((i > b) & (ix >= F
								.fI(savx[i - 1]))))));

				if (felrakotth[b - 4] > 1)
					kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1 - 1],
							savx[b - 1], 4);
				if (felrakotth[b - 4] == 1)
					G.drawImage(S.ii(hatterall, savx[b - 1] - 1, 3, 19, 24),
							savx[b - 1] - 1, 3, 20);
				if (felrakotth[b - 4] == 1)
					ureskartyahely(savx[b - 1], 4);
				messageimage = S.ii(0, 0, maxx, maxy);

				x = F.fI(savx[b - 1]);
				iy = F.fI(4);
				k = F.fI(0);

				boolean fel = false;
				if (!((key == 5) | (key == -11)))
					do {
						G.drawImage(S.ii(messageimage, savx[b - 1],
								F.tI(iy), 15, 20), savx[b - 1], F.tI(iy), 20);

						if (fel == false)
							k = k + F.fI(1);
						fel = false;
						iy = iy + k;

						kartyarajzol(felrakott[b - 4][felrakotth[b - 4] - 1],
								savx[b - 1], F.tI(iy));
						T.repaint();
						T.serviceRepaints();

						key = KC;
						KC = 0;
					} while (!((key == -11) | (key == 42) | (iy > F.fI(220))));

				i2 = 0;
				while (!((++i2 >= 1000) | (key == -11) | (key == 42))) {
				}

				// Pile b loses its top card. The method returns once at most one pile still has
				// cards.
				felrakotth[b - 4] = felrakotth[b - 4] - 1;
				m = 0;
				for (j = 4; 7 >= j; j++) {
					if (felrakotth[j - 4] > 0)
						m++;
				}
				if ((key == -11) | (key == 42) | (m <= 1)) {
					waitingfornothingpressed();
					return;
				}
			}
		}
	}

	public static int kartya(int col, int row) throws Exception {
		int ret = 0;
		// Row 2 and below read sav at index row - 2. Empty piles, and row 1 of columns 1 and 3,
		// give 0.
		if (row > 1)
			if (savh[col - 1] > 0)
				ret = sav[col - 1][row - 1 - 1];
			else
				ret = 0;
		if (row == 1 & col == 2)
			if (pakli2n > 0)
				ret = pakli2[pakli2n - 1];
			else
				ret = 0;
		if (row == 1 & col >= 4 & col <= 7)
			if (felrakotth[col - 4] > 0)
				ret = felrakott[col - 4][felrakotth[col - 4] - 1];
			else
				ret = 0;
		return ret;
	}
}
