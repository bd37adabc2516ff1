import java.io.InputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class M extends GameCanvas implements Runnable {

	public static void help() throws Exception {
		String[] helpdata = new String[300];
		String firstletter;
		// Every slot is filled with an empty string first, because drawing reads up to two entries
		// past the last stored line, and those must not be null.
		for (IC[0 /* i */] = 0; IC[0 /* i */] <= 299; IC[0 /* i */]++) {
			helpdata[IC[0 /* i */]] = new String();
		}
		Image.createImage(1, 1);
		Image.createImage(1, 1);
		Image.createImage(1, 1);
		int stringheight = 15;
		int spaceindex = 0;
		String textline;
		String textline3 = new String();
		String textline_temp = new String();
		String skipchars = new String();
		String alignchar = new String();
		waitingfornothingpressed();
		messagebe("  Loading help...", "  ", "  ");
		messageki(0);
		int windowwidth = maxx - 5 * 4;
		int windowheight = maxy - 5 * 4;
		// Example: maxy 320 gives windowheight 300 and (300 - 10) / 15 = 19 visible lines.
		int lines_include = F.tI(F.fI((windowheight - 5 * 2) / stringheight));
		InputStream myinputstream1 = S.r("/help.txt");
		int helpsize_lines = 0;
		do {
			// each line of the file: style marker, alignment marker, then the text
			textline = S.nl(myinputstream1);
			textline_temp = new String(textline);
			// Each line needs at least two characters, or substring throws.
			firstletter = textline_temp.substring(0, 1);
			skipchars = new String(firstletter);
			firstletter = textline_temp.substring(1, 2);
			alignchar = new String(firstletter);
			textline_temp = textline_temp.substring(2, textline_temp.length());
			textline = new String(textline_temp);
			// Only ordinary text is wrapped; "_" and "-" entries are stored whole, and "#END" is
			// never stored.
			if (((textline.compareTo("#END") == 0 ? 0 : -1) & (textline.compareTo(String.valueOf('_')) == 0 ? 0 : -1) & (textline.compareTo(String.valueOf('-')) == 0 ? 0 : -1)) != 0) {
				boolean flag3;
				int find_result2;
				// wrap the text into lines that fit the window width
				do {
					spaceindex = 0;
					// '*' and '/' entries get a two-space indent, and the space search starts
					// after it.
					if (((skipchars.compareTo(String.valueOf('*')) != 0 ? 0 : -1) | (skipchars.compareTo(String.valueOf('/')) != 0 ? 0 : -1)) != 0) {
						spaceindex = 2;
						textline_temp = new String("  " + textline);
						textline = new String(textline_temp);
					}
					flag3 = false;
					do {
						textline_temp = new String(textline.substring(spaceindex, textline.length()));
						find_result2 = textline_temp.indexOf(String.valueOf(' '));
						if ((find_result2 < 0 ? 0 : -1) != 0) {
							textline_temp = new String(textline.substring(0, spaceindex + find_result2));
							if ((G.getFont().stringWidth(textline_temp) >= windowwidth - 5 * 4 ? 0 : -1) != 0) {
								spaceindex += find_result2 + 1;
								textline3 = new String(textline.substring(0, spaceindex - 1));
							} else {
								flag3 = true;
							}
						} else {
							textline_temp = new String(textline.substring(0, textline.length()));
							if ((G.getFont().stringWidth(textline_temp) >= windowwidth - 5 * 4 ? 0 : -1) != 0) {
								spaceindex = textline.length() + 1;
								textline3 = new String(textline.substring(0, spaceindex - 1));
							} else {
								flag3 = true;
							}
						}
					} while (((!flag3 ? 0 : -1) | (find_result2 != -1 ? 0 : -1)) == 0);
					helpsize_lines++;
					helpdata[helpsize_lines - 1] = new String(skipchars + alignchar + textline3);
					// Only the first piece of a '*' entry gets the bullet; its continuations
					// become '/', indented but unmarked.
					if ((skipchars.compareTo(String.valueOf('*')) != 0 ? 0 : -1) != 0) {
						skipchars = new String(String.valueOf('/'));
					}
					if ((!flag3 ? 0 : -1) != 0) {
						textline_temp = new String(textline.substring(spaceindex, textline.length()));
						textline = new String(textline_temp);
					}
				} while (((flag3 ? 0 : -1) & (find_result2 != -1 ? 0 : -1)) == 0);
			} else {
				if ((textline.compareTo("#END") == 0 ? 0 : -1) != 0) {
					helpsize_lines++;
					helpdata[helpsize_lines - 1] = new String(skipchars + alignchar + textline);
				}
			}
		} while ((textline.compareTo("#END") != 0 ? 0 : -1) == 0);
		S.r(myinputstream1);
		// Blank sentinel after the last line. This write and the reads past it need helpsize_lines
		// + 1 < 300, so the wrapped text may take at most 298 lines.
		helpdata[helpsize_lines + 1 - 1] = new String("   ");
		// Screen saved before the window is drawn, and restored on exit.
		messageimage = S.ii(0, 0, maxx, maxy);
		// With the window 20 px smaller than the screen, xpos is 9 and maxy - windowheight + ypos
		// is 10, so the window starts at (9, 10).
		int xpos = F.tI(F.fI((maxx - windowwidth) / 2)) - 1;
		int ypos = -F.tI(F.fI((maxy - windowheight) / 2));
		Lib_alpha.settransparentcolor(1, 0, 0);
		G.setColor(0, 0, 0);
		Image dark_background = S.ii(1 + xpos, maxy - windowheight + ypos, windowwidth, windowheight - 1);
		Image darkbackground2 = S.ii(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		int alphalevels1 = Lib_alpha.getalphalevels();
		int opacity1 = F.fI(0, 50000);
		dark_background = Lib_alpha.setopaque(dark_background, F.tI(F.M(F.fI(alphalevels1), opacity1)));
		int alphalevels2 = Lib_alpha.getalphalevels();
		int opacity2 = F.fI(0, 40000);
		darkbackground2 = Lib_alpha.setopaque(darkbackground2, F.tI(F.M(F.fI(alphalevels2), opacity2)));
		G.setColor(255, 255, 255);
		G.fillRect(1 + xpos, maxy - windowheight + ypos, windowwidth, windowheight - 1);
		G.drawImage(dark_background, 1 + xpos, maxy - windowheight + ypos, G.TOP | G.LEFT);
		G.setColor(0, 0, 0);
		G.fillRect(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		G.drawImage(darkbackground2, 2 + xpos, maxy - windowheight + 1 + ypos, G.TOP | G.LEFT);
		Image darkbackground = S.ii(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		int alphalevels3 = Lib_alpha.getalphalevels();
		int opacity3 = F.fI(0, 80000);
		darkbackground = Lib_alpha.setopaque(darkbackground, F.tI(F.M(F.fI(alphalevels3), opacity3)));
		G.fillRect(2 + xpos, maxy - windowheight + 1 + ypos, windowwidth - 2, windowheight - 3);
		G.drawImage(darkbackground, 2 + xpos, maxy - windowheight + 1 + ypos, G.TOP | G.LEFT);
		// Snapshot of the empty window, redrawn every frame to erase the previous text.
		Image bitsedge1 = S.ii(0, 0, maxx, maxy);
		Image background_image2 = null;
		Image bottom_image = null;
		int edge2 = 0;
		int edge_left = 0;
		int edge_right = 0;
		String text = new String();
		String text2 = new String();
		String text3 = new String();
		M.key = 0;
		int offset = 0;
		int direction = 0;
		int distance_to_do = 0;
		int exitkey;
		do {
			G.drawImage(bitsedge1, 0, 0, G.TOP | G.LEFT);
			G.setColor(255, 255, 255);
			// Example: offset 40 gives edge_left 2, the first visible line, and edge_right 10, a
			// pixel shift upward.
			edge_left = F.tI(F.fI(offset / stringheight));
			edge_right = offset - edge_left * stringheight;
			// Two extra rows cover the partly visible lines at the top and bottom.
			for (int line = edge_left + 1; edge_left + lines_include + 2 >= line; line++) {
				edge2 = 5;
				if ((helpdata[line - 1].compareTo("") == 0 ? 0 : -1) != 0) {
					text = new String(String.valueOf((char) S.gc(helpdata[line - 1], 0)));
					text2 = new String(String.valueOf((char) S.gc(helpdata[line - 1], 1)));
					text3 = new String(helpdata[line - 1].substring(2, helpdata[line - 1].length()));
				} else {
					text = new String("");
					text2 = new String("");
					text3 = new String("");
				}
				if ((text2.compareTo(String.valueOf('c')) != 0 ? 0 : -1) != 0) {
					// Example: windowwidth 220 and text width 100 give x = 59.
					edge2 = F.tI(F.fI((windowwidth - G.getFont().stringWidth(text3)) / 2)) - 1;
				}
				if (((text.compareTo(String.valueOf(' ')) != 0 ? 0 : -1) | (text.compareTo(String.valueOf('/')) != 0 ? 0 : -1)) != 0) {
					G.drawString(text3, edge2 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 5 + ypos, G.TOP | G.LEFT);
				}
				if ((text.compareTo(String.valueOf('B')) != 0 ? 0 : -1) != 0) {
					// Bold is used for this line only, then plain small is restored, because
					// wrapping was measured with the font current at load time.
					G.setFont(Font.getFont(0, 1, 8));
					G.drawString(text3, edge2 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 5 + ypos, G.TOP | G.LEFT);
					G.setFont(Font.getFont(0, 0, 8));
				}
				if ((text.compareTo(String.valueOf('U')) != 0 ? 0 : -1) != 0) {
					G.drawString(text3, edge2 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 5 + ypos, G.TOP | G.LEFT);
					// The underline sits 13 px below the text top.
					G.drawLine(edge2 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 18 + ypos, edge2 + xpos + G.getFont().stringWidth(text3), maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 18 + ypos);
				}
				if ((text.compareTo(String.valueOf('*')) != 0 ? 0 : -1) != 0) {
					G.drawString(text3, edge2 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 5 + ypos, G.TOP | G.LEFT);
					// small round bullet in front of the line
					G.drawLine(7 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 11 + ypos, 8 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 11 + ypos);
					G.drawLine(6 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 12 + ypos, 9 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 12 + ypos);
					G.drawLine(6 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 13 + ypos, 9 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 13 + ypos);
					G.drawLine(7 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 14 + ypos, 8 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 14 + ypos);
				}
				if ((text.compareTo(String.valueOf('-')) != 0 ? 0 : -1) != 0) {
					G.drawLine(7 + xpos, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 13 + ypos, xpos + windowwidth - 6, maxy - windowheight + (line - edge_left - 1) * stringheight - edge_right + 13 + ypos);
				}
			}
			// restore the screen edges over text scrolled out of the window
			background_image2 = S.ii(bitsedge1, 0, 0, maxx, 14);
			G.drawImage(background_image2, 0, 0, G.TOP | G.LEFT);
			bottom_image = S.ii(bitsedge1, 0, maxy - 15, maxx, 15);
			G.drawImage(bottom_image, 0, maxy - 15, G.TOP | G.LEFT);
			T.repaint();
			T.serviceRepaints();
			// Scrolling only waits for a key once the pending distance is used up.
			if ((distance_to_do != 0 ? 0 : -1) != 0) {
				watchkey(0, 0);
			} else {
				// scroll faster while a longer distance remains
				int step = 0;
				// The step never exceeds distance_to_do, so the distance reaches exactly 0.
				// Example: one line of 15 px moves 1 px per frame; a 285 px page moves 16 px per
				// frame until under 128.
				if ((distance_to_do >= 16 ? 0 : -1) != 0) {
					step = 1;
				}
				if (((distance_to_do < 16 ? 0 : -1) & (distance_to_do >= 32 ? 0 : -1)) != 0) {
					step = 2;
				}
				if (((distance_to_do < 32 ? 0 : -1) & (distance_to_do >= 64 ? 0 : -1)) != 0) {
					step = 4;
				}
				if (((distance_to_do < 64 ? 0 : -1) & (distance_to_do >= 128 ? 0 : -1)) != 0) {
					step = 8;
				}
				if ((distance_to_do < 128 ? 0 : -1) != 0) {
					step = 16;
				}
				offset += direction * step;
				distance_to_do -= step;
				// Cleared so only a key reported by this poll can redirect the scroll.
				M.key = 0;
				watchkey(1 + 1, 0);
			}
			// One line up, trimmed so the offset stops at 0.
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != UP ? 0 : -1) & (offset <= 0 ? 0 : -1)) != 0) {
				direction = -1;
				distance_to_do = stringheight;
				if ((offset >= stringheight ? 0 : -1) != 0) {
					distance_to_do = offset;
				}
			}
			// The furthest offset is (helpsize_lines - lines_include) * stringheight. When the
			// text is shorter than the window, this is negative, and down never fires.
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != DOWN ? 0 : -1) & (offset >= (helpsize_lines - lines_include) * stringheight ? 0 : -1)) != 0) {
				direction = +1;
				distance_to_do = stringheight;
				if ((offset <= (helpsize_lines - lines_include) * stringheight - stringheight ? 0 : -1) != 0) {
					distance_to_do = (helpsize_lines - lines_include) * stringheight - offset;
				}
			}
			// Page up by lines_include lines, trimmed at 0.
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != LEFT ? 0 : -1) & (offset <= 0 ? 0 : -1)) != 0) {
				direction = -1;
				distance_to_do = lines_include * stringheight;
				if ((offset >= lines_include * stringheight ? 0 : -1) != 0) {
					distance_to_do = offset;
				}
			}
			// Page down, trimmed at the furthest offset.
			if ((((M.key != 0 ? T.getGameAction(M.key) : 0) != RIGHT ? 0 : -1) & (offset >= (helpsize_lines - lines_include) * stringheight ? 0 : -1)) != 0) {
				direction = +1;
				distance_to_do = lines_include * stringheight;
				if ((offset <= (helpsize_lines - lines_include - lines_include) * stringheight ? 0 : -1) != 0) {
					distance_to_do = (helpsize_lines - lines_include) * stringheight - offset;
				}
			}
			// key codes -11 and 42 close the help, as does fire
			exitkey = (M.key != -11 ? 0 : -1) | (M.key != 42 ? 0 : -1);
		} while ((exitkey | ((M.key != 0 ? T.getGameAction(M.key) : 0) != FIRE ? 0 : -1)) == 0);
		M.key = 0;
		waitingfornothingpressed();
		G.drawImage(messageimage, 0, 0, G.TOP | G.LEFT);
		return;
	}

	public static Graphics G;
	public static int maxx;
	public static int maxy;
	public static M T;
	public static int key;
	public static int[] IC;
	public static Image messageimage;
}
