/*
 * Holds a sprite read as lines of palette letters, where row i, column j is
 * Pixels.get(i).charAt(j) and 'A' is transparent. It draws the sprite as squares of PixelSize
 * screen pixels at (column + x, row + y). The colorfull byte picks the black-and-white, gray or
 * full palette for 0, 1 and 2, matching what PlayerState.Colorful returns; any other value keeps
 * g2's previous color. Intersect tests whether two sprites placed in the same grid share an opaque
 * pixel.
 */
package LanroZa;

import java.awt.Graphics2D;
import java.io.IOException;
import java.util.ArrayList;

public class Picture
{
	
	private ArrayList<String> Pixels;
	public int PixelSize;
	public boolean PixelIsAlpha(int x, int y){if (Pixels.get(x).charAt(y) == 'A') return true; else return false;}
	public int getSize(){return Pixels.size();}
	
	public Picture(String name) throws IOException
	{
		Pixels = Others.ReadAllLines(name);
		PixelSize = 4;
	}
	
	/**
	 * x3, y3 are the larger start coordinates and x4, y4 the smaller end ones, using each
	 * picture's row count as both width and height; e.g. x1=0, x2=5 with two 8-row pictures checks
	 * columns 5–7 of this and 0–2 of pict. No overlap leaves the loops empty and returns false.
	 */
	public boolean Intersect(int x1, int y1, int x2, int y2, Picture pict)
	{
		int x3 = Math.min(x1, x2) + Math.abs(x1 - x2);
		int y3 = Math.min(y1, y2) + Math.abs(y1 - y2);
		int x4 = Math.min(x1 + Pixels.size(), x2 + pict.getSize());
		int y4 = Math.min(y1 + Pixels.size(), y2 + pict.getSize());
		for(int i=0; i<x4 - x3; i++){
			for(int j=0; j<y4 - y3; j++){
				if (!this.PixelIsAlpha(y3 - y1+j,x3 - x1+i) &&
					!pict.PixelIsAlpha(y3 - y2+j,x3 - x2+i))
				 return true;
			}
		}
		return false;
	}
	
	public void Draw(Graphics2D g2, int x, int y)
	{
		// Every row must be at least as long as row 0, or charAt throws.
		for (int j = 0; j < Pixels.get(0).length(); j++)
			for (int i = 0; i < Pixels.size(); i++)
					if (FourBitColor.ColorFromChar(Pixels.get(i).charAt(j)).A == false)
					{
						g2.setColor(FourBitColor.ColorFromChar(Pixels.get(i).charAt(j)).ToAWT());
						g2.fillRect((j + x) * PixelSize,(i + y) * PixelSize,PixelSize,PixelSize);
					}
	}
	
	public void Draw(Graphics2D g2, int x, int y, byte colorfull)
	{
		for (int j = 0; j < Pixels.get(0).length(); j++)
			for (int i = 0; i < Pixels.size(); i++)
					if (FourBitColor.ColorFromChar(Pixels.get(i).charAt(j)).A == false)
					{
						switch (colorfull)
						{
							case 0:								
								g2.setColor(FourBitColor.BlackColorFromChar(Pixels.get(i).charAt(j)).ToAWT());
								break;
							case 1:
								g2.setColor(FourBitColor.GrayColorFromChar(Pixels.get(i).charAt(j)).ToAWT());
								break;
							case 2:
								g2.setColor(FourBitColor.ColorFromChar(Pixels.get(i).charAt(j)).ToAWT());
								break;
						}
						g2.fillRect((j + x) * PixelSize,(i + y) * PixelSize,PixelSize,PixelSize);
					}
	}
	
	// draws only the part from (PosX, PosY) up to (SizeX, SizeY), shifted to start at (x, y)
	public void Draw(Graphics2D g2, int x, int y, int PosX, int PosY, int SizeX, int SizeY, byte colorfull)
	{
		// SizeX and SizeY are exclusive end indices, both clamped by the row count; e.g. PosX=2,
		// SizeX=5, x=10 draws columns 2–4 at 10–12 before scaling by PixelSize.
		for (int j = Math.max(0,Math.min(PosX,Pixels.size()-1)); j < Math.max(0,Math.min(SizeX,Pixels.size())); j++)
			for (int i = Math.max(0,Math.min(PosY,Pixels.size()-1)); i < Math.max(0,Math.min(SizeY,Pixels.size())); i++)
					if (FourBitColor.ColorFromChar(Pixels.get(i).charAt(j)).A == false)
					{
						switch (colorfull)
						{
							case 0:								
								g2.setColor(FourBitColor.BlackColorFromChar(Pixels.get(i).charAt(j)).ToAWT());
								break;
							case 1:
								g2.setColor(FourBitColor.GrayColorFromChar(Pixels.get(i).charAt(j)).ToAWT());
								break;
							case 2:
								g2.setColor(FourBitColor.ColorFromChar(Pixels.get(i).charAt(j)).ToAWT());
								break;
						}
						g2.fillRect((j + x - Math.max(0,Math.min(PosX,Pixels.size()-1))) * PixelSize,(i + y - Math.max(0,Math.min(PosY,Pixels.size()-1))) * PixelSize,PixelSize,PixelSize);
					}
	}
}
