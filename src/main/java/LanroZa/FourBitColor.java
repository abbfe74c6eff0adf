/*
 * Represents one palette color as integer RGB plus a transparency flag, and holds a shared static
 * palette of sixteen opaque colors and one transparent Alpha entry. Lookup methods turn a byte
 * 0–16 or a letter 'A'–'Q' into a palette entry, and letter 'A' + n gives the same color as number
 * n. The two reduced lookups fold the same letters into black and white or into grays. Any input
 * outside these ranges gives Black, and Picture checks A on a letter's entry before asking for its
 * AWT color.
 */
package LanroZa;

import java.awt.Color;

public class FourBitColor
{
	public int R, G, B;
	/**
	 * True marks a transparent color; among the palette entries only Alpha sets it.
	 */
	public boolean A;
	
	public FourBitColor(int red, int green, int blue, boolean alpha)
	{
		this.R = red;
		this.G = green;
		this.B = blue;
		this.A = alpha;
	}
	public FourBitColor(int red, int green, int blue)
	{
		this.R = red;
		this.G = green;
		this.B = blue;
		this.A = false;
	}
	public FourBitColor(boolean alpha)
	{
		this.R = 0;
		this.G = 0;
		this.B = 0;
		this.A = alpha;
	}
	
	/**
	 * Ignores A, so Alpha converts to opaque black and callers must skip transparent entries
	 * first; components outside 0–255 make the AWT constructor throw IllegalArgumentException.
	 */
	public Color ToAWT()
	{
		return new Color(R,G,B);
	}
	
	/**
	 * Negative bytes and values above 16 fall through to Black, for example
	 * ColorFromNum((byte)17).
	 */
	public static FourBitColor ColorFromNum(byte cl)
	{
		switch (cl)
		{
		case 0:	return Alpha;
		case 1:	return Black;
		case 2:	return Gray25;
		case 3:	return Gray50;
		case 4:	return White;
		case 5:	return DarkRed;
		case 6:	return Red;
		case 7:	return Pink;
		case 8:	return Teal;
		case 9:	return Green;
		case 10:return BrightGreen;
		case 11:return Turquoise;
		case 12:return DarkBlue;
		case 13:return Violet;
		case 14:return Blue;
		case 15:return DarkYellow;
		case 16:return Yellow;
		}
		return Black;
	}
	public static FourBitColor ColorFromChar(char cl)
	{
		switch (cl)
		{
		case 'A':	return Alpha;
		case 'B':	return Black;
		case 'C':	return Gray25;
		case 'D':	return Gray50;
		case 'E':	return White;
		case 'F':	return DarkRed;
		case 'G':	return Red;
		case 'H':	return Pink;
		case 'I':	return Teal;
		case 'J':	return Green;
		case 'K':	return BrightGreen;
		case 'L':	return Turquoise;
		case 'M':	return DarkBlue;
		case 'N':	return Violet;
		case 'O':	return Blue;
		case 'P':	return DarkYellow;
		case 'Q':	return Yellow;
		}
		return Black;
	}
	/**
	 * Maps each letter to Black or White by shade, e.g. 'C' Gray25 and 'H' Pink go to White while
	 * 'D' Gray50 and 'F' DarkRed go to Black; 'A' stays transparent.
	 */
	public static FourBitColor BlackColorFromChar(char cl)
	{
		switch (cl)
		{
		case 'A':	return Alpha;
		case 'B':	return Black;
		case 'C':	return White;
		case 'D':	return Black;
		case 'E':	return White;
		case 'F':	return Black;
		case 'G':	return White;
		case 'H':	return White;
		case 'I':	return Black;
		case 'J':	return Black;
		case 'K':	return White;
		case 'L':	return White;
		case 'M':	return Black;
		case 'N':	return Black;
		case 'O':	return Black;
		case 'P':	return Black;
		case 'Q':	return White;
		}
		return Black;
	}
	/**
	 * Folds the letters onto Black, Gray25, Gray50 and White, e.g. 'G' Red becomes Gray50 and 'K'
	 * BrightGreen becomes White.
	 */
	public static FourBitColor GrayColorFromChar(char cl)
	{
		switch (cl)
		{
		case 'A':	return Alpha;
		case 'B':	return Black;
		case 'C':	return Gray25;
		case 'D':	return Gray50;
		case 'E':	return White;
		case 'F':	return Black;
		case 'G':	return Gray50;
		case 'H':	return Gray25;
		case 'I':	return Gray50;
		case 'J':	return Gray50;
		case 'K':	return White;
		case 'L':	return White;
		case 'M':	return Black;
		case 'N':	return Gray50;
		case 'O':	return Gray50;
		case 'P':	return Gray50;
		case 'Q':	return White;
		}
		return Black;
	}
	
	/**
	 * Palette entries are public, mutable and shared, so changing a field such as Black.R changes
	 * every lookup that returns that entry.
	 */
	public static FourBitColor Black =new FourBitColor(0,0,0);
	public static FourBitColor Gray25 =new FourBitColor(192,192,192);
	public static FourBitColor Gray50 =new FourBitColor(128,128,128);
	public static FourBitColor White =new FourBitColor(255,255,255);
	public static FourBitColor DarkRed =new FourBitColor(128,0,0);
	public static FourBitColor Red =new FourBitColor(255,0,0);
	public static FourBitColor Pink =new FourBitColor(255,0,255);
	public static FourBitColor Teal =new FourBitColor(0,128,128);
	public static FourBitColor Green =new FourBitColor(0,128,0);
	public static FourBitColor BrightGreen =new FourBitColor(0,255,0);
	public static FourBitColor Turquoise =new FourBitColor(0,255,255);
	public static FourBitColor DarkBlue =new FourBitColor(0,0,128);
	public static FourBitColor Violet =new FourBitColor(128,0,128);
	public static FourBitColor Blue =new FourBitColor(0,0,255);
	public static FourBitColor DarkYellow =new FourBitColor(128,128,0);
	public static FourBitColor Yellow =new FourBitColor(255,255,0);
	public static FourBitColor Alpha =new FourBitColor(true);
}
