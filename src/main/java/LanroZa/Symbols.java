/*
 * Loads 41 glyph pictures at half the default pixel size and draws text by laying the glyphs left
 * to right in glyph-pixel units.
 */
package LanroZa;

import java.awt.Graphics2D;
import java.io.IOException;

public class Symbols
{
	public Picture[] alphabet;
	public Symbols() throws IOException
	{
		// 0–25 are letters from 'A' + i, 26–35 are digits 0–9, and 36–40 are . ! ? " -.
		alphabet = new Picture[41];
		for(int i=0;i<26;i++)
			alphabet[i] = new Picture("Alphabet/" + (char)('A' + i) + ".txt");
		// Digit files are named by Others.IntToString of 0–9.
		for(int i=26;i<36;i++)
			alphabet[i] = new Picture("Alphabet/" + Others.IntToString(i-26) + ".txt");
		alphabet[36] = new Picture("Alphabet/s1.txt");
		alphabet[37] = new Picture("Alphabet/s2.txt");
		alphabet[38] = new Picture("Alphabet/s3.txt");
		alphabet[39] = new Picture("Alphabet/s4.txt");
		alphabet[40] = new Picture("Alphabet/s5.txt");
		for(int i=0; i<alphabet.length; i++)
			alphabet[i].PixelSize = 2;
	}
	/**
	 * Each glyph's row count is added to left before the glyph is drawn, so the first glyph
	 * already sits its own width right of x; e.g. "AB" with 5-row glyphs draws A at x+5 and B at
	 * x+10. Spaces add 6, and other characters, such as lowercase letters, are skipped without
	 * moving.
	 */
	public void Draw(Graphics2D g2, String Text, int x, int y)
	{
		int left=0;
		for (int i=0; i< Text.length();i++)
		{
			if (Text.charAt(i)!=' ')
			{
				if (Text.charAt(i)>='A' && Text.charAt(i)<='Z')
				{
					left+=alphabet[Text.charAt(i)-'A'].getSize();
					alphabet[Text.charAt(i)-'A'].Draw(g2, x+left, y);
				}
				else if (Text.charAt(i)>='0' && Text.charAt(i)<='9')
				{
					left+=alphabet[Text.charAt(i)-'0'+26].getSize();
					alphabet[Text.charAt(i)-'0'+26].Draw(g2, x+left, y);
				}
				else if(Text.charAt(i)=='.')
				{
					left+=alphabet[36].getSize();
					alphabet[36].Draw(g2, x+left, y);
				}
				else if(Text.charAt(i)=='!')
				{
					left+=alphabet[37].getSize();
					alphabet[37].Draw(g2, x+left, y);
				}
				else if(Text.charAt(i)=='?')
				{
					left+=alphabet[38].getSize();
					alphabet[38].Draw(g2, x+left, y);
				}
				else if(Text.charAt(i)=='"')
				{
					left+=alphabet[39].getSize();
					alphabet[39].Draw(g2, x+left, y);
				}
				else if(Text.charAt(i)=='-')
				{
					left+=alphabet[40].getSize();
					alphabet[40].Draw(g2, x+left, y);
				}
			}
			else left+=6;
		}
	}
}
