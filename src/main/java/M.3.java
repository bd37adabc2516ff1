import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {

	public static Image messageimage;
	public static int key;

	public static Image kartyak;

	// Each text line starts with a style char (' ' plain, 'B' bold, 'U' underlined)
	// and an alignment char ('c' centres the line); the text follows from index 2.
	public static int ask(String s, String sa, String sb, String o1, String o2, String o3) throws Exception {
		Image.createImage(1, 1);
		Image.createImage(1, 1);
		Image.createImage(1, 1);
		int option = 0;
		int x = 0;
		int y = 0;
		int i = 0;

		int[] ww = new int[1 + 3];
		int[] xx = new int[1 + 3];
		int h = 0;
		int lines = 0;
		int ww0 = 0;
		String o = new String();
		String oo = new String();
		String ooo = new String();
		String style;
		waitingfornothingpressed();

		// Redrawn at 0,0 just before returning, so whatever the dialog painted over is put back.
		messageimage = S.ii(0, 0, maxx, maxy);

		if (S.gc(s, 0) == 'B') {
			G.setFont(Font.getFont(0, 1, 8));
		} else {
			G.setFont(Font.getFont(0, 0, 8));
		}
		String ss = s.substring(2, s.length());
		int width = G.getFont().stringWidth(ss);
		if (ww0 < width) {
			ww0 = width;
		}

		if (S.gc(sa, 0) == 'B') {
			G.setFont(Font.getFont(0, 1, 8));
		} else {
			G.setFont(Font.getFont(0, 0, 8));
		}
		String ssa = sa.substring(2, sa.length());
		width = G.getFont().stringWidth(ssa);
		if (ww0 < width) {
			ww0 = width;
		}

		if (S.gc(sb, 0) == 'B') {
			G.setFont(Font.getFont(0, 1, 8));
		} else {
			G.setFont(Font.getFont(0, 0, 8));
		}
		String ssb = sb.substring(2, sb.length());
		width = G.getFont().stringWidth(ssb);
		if (ww0 < width) {
			ww0 = width;
		}

		option = 0;
		o = new String(o1);
		// Options are expected to fill from o1 upward: option counts up to the last non-empty one,
		// so an empty o1 with a set o2 still gives two buttons.
		if (o1.compareTo("") != 0) {
			option = 1;
		}

		if (o2.compareTo("") != 0) {
			oo = new String(o + o2);
			o = new String(oo);
			option = 2;
		}
		if (o3.compareTo("") != 0) {
			ooo = new String(o + o3);
			o = new String(ooo);
			option = 3;
		}

		// Button row width is the option text plus 10 padding per button and 10 gap between
		// buttons. Three 30-pixel labels give 90 + 30 + 20 = 140.
		width = G.getFont().stringWidth(o) + option * 10 + (option - 1) * 10;

		if (ww0 < width) {
			ww0 = width;
		}

		ww0 = ww0 + 10;

		ww[0 + 1] = G.getFont().stringWidth(o1) + 10;

		ww[1 + 1] = G.getFont().stringWidth(o2) + 10;

		ww[2 + 1] = G.getFont().stringWidth(o3) + 10;

		// width still holds the button row width here, so the first button starts where the row is
		// centred in the box. ww and xx are used from index 1 only.
		xx[0 + 1] = 1 + F.tI(F.fI((ww0 - width) / 2));

		xx[1 + 1] = xx[0 + 1] + ww[1] + 10;

		xx[2 + 1] = xx[1 + 1] + ww[2] + 10;

		lines = 1;
		// A line made only of the two prefix characters counts as absent. A non-blank sb alone
		// still gives three lines.
		if (sa.compareTo("  ") != 0) {
			lines = 2;
		}
		if (sb.compareTo("  ") != 0) {
			lines = 3;
		}

		if (option > 0) {
			// 15 pixels per text row. With options there are two more rows (a gap and the
			// buttons), plus 10 padding. Two lines with options: 15 * 4 + 10 = 70.
			h = 15 * (lines + 2) + 10;
		} else {
			h = 15 * lines + 10;
		}

		x = -1 + F.tI(F.fI((maxx - ww0) / 2));
		// y is negative, so maxy - h + y puts the box top halfway down the free space. maxy 200
		// and h 70 give y = -65 and a top at 65.
		y = -F.tI(F.fI((maxy - h) / 2));

		Lib_alpha.settransparentcolor(1, 0, 0);
		G.setColor(0, 0, 0);
		Image frame = S.ii(1 + x, maxy - h + y, ww0, h - 1);
		Image inner = S.ii(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		int levels = Lib_alpha.getalphalevels();
		int ratio = F.fI(0, 50000);
		Image frameAlpha = Lib_alpha.setopaque(frame, F.tI(F.M(F.fI(levels), ratio)));
		levels = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 40000);
		Image innerAlpha = Lib_alpha.setopaque(inner, F.tI(F.M(F.fI(levels), ratio)));
		G.setColor(255, 255, 255);
		G.fillRect(1 + x, maxy - h + y, ww0, h - 1);
		G.drawImage(frameAlpha, 1 + x, maxy - h + y, Graphics.LEFT | Graphics.TOP);
		G.setColor(0, 0, 0);
		G.fillRect(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		G.drawImage(innerAlpha, 2 + x, maxy - h + 1 + y, Graphics.LEFT | Graphics.TOP);
		inner = S.ii(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		levels = Lib_alpha.getalphalevels();
		ratio = F.fI(0, 40000);
		innerAlpha = Lib_alpha.setopaque(inner, F.tI(F.M(F.fI(levels), ratio)));
		G.fillRect(2 + x, maxy - h + 1 + y, ww0 - 2, h - 3);
		G.drawImage(innerAlpha, 2 + x, maxy - h + 1 + y, Graphics.LEFT | Graphics.TOP);
		G.setColor(255, 255, 255);

		i = 5;
		ooo = String.valueOf((char) S.gc(s, 0));
		style = new String(ooo);
		ooo = String.valueOf((char) S.gc(s, 1));
		oo = new String(ooo);
		ooo = s.substring(2, s.length());
		o = new String(ooo);
		if (oo.compareTo(String.valueOf('c')) == 0) {
			i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
		}

		if (style.compareTo(String.valueOf(' ')) == 0) {
			G.drawString(o, i + x, maxy - h + y + 0 * 15 + 5, Graphics.LEFT | Graphics.TOP);
		}

		// Bold text is wider, so the centred position is measured again with the bold font. The
		// plain font is restored after drawing so later measuring uses it.
		if (style.compareTo(String.valueOf('B')) == 0) {
			G.setFont(Font.getFont(0, 1, 8));
			if (oo.compareTo(String.valueOf('c')) == 0) {
				i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
			}
			G.drawString(o, i + x, maxy - h + y + 0 * 15 + 5, Graphics.LEFT | Graphics.TOP);
			G.setFont(Font.getFont(0, 0, 8));
		}

		if (style.compareTo(String.valueOf('U')) == 0) {
			G.drawString(o, i + x, maxy - h + y + 0 * 15 + 5, Graphics.LEFT | Graphics.TOP);
			// Text is drawn at +5, so +18 puts the underline 13 pixels below the text top.
			G.drawLine(i + x, maxy - h + y + 0 * 15 + 18, i + x
					+ G.getFont().stringWidth(o), maxy - h + y + 0 * 15 + 18);
		}

		if (lines > 1) {
			i = 5;
			ooo = String.valueOf((char) S.gc(sa, 0));
			style = new String(ooo);
			ooo = String.valueOf((char) S.gc(sa, 1));
			oo = new String(ooo);
			ooo = sa.substring(2, sa.length());
			o = new String(ooo);
			if (oo.compareTo(String.valueOf('c')) == 0) {
				i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
			}

			if (style.compareTo(String.valueOf(' ')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 1 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
			}

			if (style.compareTo(String.valueOf('B')) == 0) {
				G.setFont(Font.getFont(0, 1, 8));
				if (oo.compareTo(String.valueOf('c')) == 0) {
					i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
				}
				G.drawString(o, i + x, maxy - h + y + 1 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.setFont(Font.getFont(0, 0, 8));
			}

			if (style.compareTo(String.valueOf('U')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 1 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.drawLine(i + x, maxy - h + y + 1 * 15 + 18, i + x
						+ G.getFont().stringWidth(o), maxy - h + y + 1 * 15
						+ 18);
			}
		}

		if (lines > 2) {
			i = 5;
			ooo = String.valueOf((char) S.gc(sb, 0));
			style = new String(ooo);
			ooo = String.valueOf((char) S.gc(sb, 1));
			oo = new String(ooo);
			ooo = sb.substring(2, sb.length());
			o = new String(ooo);
			if (oo.compareTo(String.valueOf('c')) == 0) {
				i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
			}

			if (style.compareTo(String.valueOf(' ')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 2 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
			}

			if (style.compareTo(String.valueOf('B')) == 0) {
				G.setFont(Font.getFont(0, 1, 8));
				if (oo.compareTo(String.valueOf('c')) == 0) {
					i = F.tI(F.fI((ww0 - G.getFont().stringWidth(o)) / 2));
				}
				G.drawString(o, i + x, maxy - h + y + 2 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.setFont(Font.getFont(0, 0, 8));
			}

			if (style.compareTo(String.valueOf('U')) == 0) {
				G.drawString(o, i + x, maxy - h + y + 2 * 15 + 5, Graphics.LEFT
						| Graphics.TOP);
				G.drawLine(i + x, maxy - h + y + 2 * 15 + 18, i + x
						+ G.getFont().stringWidth(o), maxy - h + y + 2 * 15
						+ 18);
			}
		}

		key = 0;
		i = 1;

		do {

			// The button row is kept before the highlight is drawn and restored after each key.
			// That way the next pass redraws the highlight on an unmarked row.
			Image row = S.ii(3 + x, maxy - h + y + (lines + 1) * 15 + 5, ww0 - 4, 15);

			Image button = S.ii(xx[i] + x,
					maxy - h + y + (lines + 1) * 15 + 5, ww[i], 15);
			levels = Lib_alpha.getalphalevels();
			ratio = F.fI(0, 69999);
			Image buttonAlpha = Lib_alpha.setopaque(button, F.tI(F.M(F.fI(levels), ratio)));
			G.setColor(1, 128, 254);
			G.fillRect(xx[i] + x, maxy - h + y + (lines + 1) * 15 + 5,
					ww[i], 15);

			G.drawImage(buttonAlpha, xx[i] + x, maxy - h + y
					+ (lines + 1) * 15 + 5, Graphics.LEFT | Graphics.TOP);

			G.setColor(0, 128, 255);

			if (i == 1) {
				G.drawString(o1, xx[0 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 2) {
				G.drawString(o2, xx[1 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 3) {
				G.drawString(o3, xx[2 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			G.setColor(255, 255, 255);

			if (i == 1) {
			} else {
				G.drawString(o1, xx[0 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 2) {
			} else {
				G.drawString(o2, xx[1 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			if (i == 3) {
			} else {
				G.drawString(o3, xx[2 + 1] + x + 5, maxy - h + y + 5
						+ (lines + 1) * 15, Graphics.LEFT | Graphics.TOP);
			}

			T.repaint();
			T.serviceRepaints();
			watchkey(0, 0);

			G.drawImage(row, 3 + x, maxy - h + y + (lines + 1) * 15 + 5,
					Graphics.LEFT | Graphics.TOP);

			// LEFT and RIGHT move the highlight but keep it within 1..option.
			if ((key != 0 ? T.getGameAction(key)
					: 0) == LEFT
							& i > 1) {
				i--;
			}

			if ((key != 0 ? T.getGameAction(key)
					: 0) == RIGHT
							& i < option) {
				i++;
			}

		} while (!(key == -11 | key == 42 | (key != 0 ? T
				.getGameAction(key) : 0) == FIRE));
		if ((key != 0 ? T.getGameAction(key) : 0) != FIRE) {
			i = -1;
		}
		key = 0;
		G.drawImage(messageimage, 0, 0, Graphics.LEFT | Graphics.TOP);

		return i;
	}

	public static void kartyarajzol(int k, int x, int y) throws Exception {
		int i = 0;
		if (k == 0) {
			G.drawImage(
					S.ii(
							kartyak,
							(S.parseInt(String.valueOf((char) S.gc(beall,
																1))) - 1) * 15 + 1,
							101, 13, 18), x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
		}

		if (k < 0) {
			// Negative k picks column -k - 1 of the row at y 101. k = -1 gives x 1.
			G.drawImage(S.ii(kartyak, 1 +
					(k + 1) * -15, 101, 13, 18), x + 1, y + 1,
					Graphics.LEFT | Graphics.TOP);
		}

		if (k > 0) {
			// Cards sit 11 to a row, 15 pixels apart across and 20 down. k = 13 gives row (13 - 1)
			// / 11 = 1 and column 1, so the source is (16, 21).
			i = F.tI(F.fI((k - 1) / 11));
			G.drawImage(S.ii(kartyak, 1 +
					(k - i * 11 - 1) * 15, i * 20 + 1, 13, 18),
					x + 1, y + 1, Graphics.LEFT | Graphics.TOP);
		}

		// The four lines draw a one-pixel frame around the 13x18 card, leaving the corners open.
		G.setColor(0, 0, 0);
		G.drawLine(x + 1, y, x + 13, y);
		G.drawLine(x + 1, y + 19, x + 13, y + 19);
		G.drawLine(x, y + 1, x, y + 18);
		G.drawLine(x + 14, y + 1, x + 14, y + 18);
	}

	public static int maxy;

	public static int maxx;

	public static M T;

	public static Graphics G;

	public static String beall;
}
