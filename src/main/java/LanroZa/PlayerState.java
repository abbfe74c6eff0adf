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
	 * 3 or more gives 2, 2 gives 1, and any other value gives 0.
	 */
	public byte Colorful()
	{
		if(happyFull>=3)
			return 2;
		else
			if(happyFull==2)
				return 1;
			else
				return 0;
	}
}
