package LanroZa;

public class PlayerState
{
	public int x;
	public int y;
	public int happyFull;
	
	public PlayerState(int PosX, int PosY)
	{
		x=PosX;
		y=PosY;
		happyFull=3;
		
	}
	
	/**
	 * Any value other than 3 or 2, including above 3, gives 0.
	 */
	public byte Colorful()
	{
		if(happyFull==3)
			return 2;
		else
			if(happyFull==2)
				return 1;
			else
				return 0;
	}
}
