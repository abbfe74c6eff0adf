/*
 * Steers a creature one step per axis toward or away from the nearer player and applies its effect
 * once a player comes within touching range. update only sets dx and dy and leaves x and y alone,
 * except when use moves the mob off to (-50,-50).
 */
package LanroZa;

public class Mob
{
	public int x;
	public int y;
	public int dx;
	public int dy;
	public int viewDistance;
	public boolean isAgressive;
	public boolean dangerous;
	
	public Mob(int xx, int yy, int dist, boolean agr, boolean dng)
	{
		x = xx;
		y = yy;
		dangerous = dng;
		viewDistance = dist;
		isAgressive =agr;
	}
	
	/**
	 * Aggressive harmless mobs change nothing here and stay in place; every other kind is removed
	 * by moving it to (-50,-50).
	 */
	public void use(PlayerState player)
	{
		if (dangerous)
		{
			player.happyFull--;
			Music.Play("Soundtracks/LifeDec.mp3");
		}
		else
			if(!isAgressive)
			{
				player.happyFull++;
				Music.Play("Soundtracks/LifeInc.mp3");
			}
		if(!isAgressive || dangerous)
		{
			x=-50;
			y=-50;
		}
	}

	public void update(PlayerState player)
	{
		dx = 0;
		dy = 0;
		// Squared distance, so the contact test below 100 means within 10 units, e.g. offset (3,4)
		// gives 25; the view test compares with viewDistance squared, e.g. 20 gives 400.
		int length = (player.x - x) * (player.x - x) + (player.y - y) * (player.y - y);
		if (length < 100)
			use(player);
		else if (length < viewDistance*viewDistance)
		{
			if (isAgressive)
			{
				if (player.x != x)
				{
					if (player.x > x)
						dx = 1;
					else
						dx = -1;
				}
				if (player.y != y)
				{
					if (player.y > y)
						dy = 1;
					else
						dy = -1;
				}
			}
			else
			{
				if (player.x != x)
				{
					if (player.x > x)
						dx = -1;
					else
						dx = 1;
				}
				if (player.y != y)
				{
					if (player.y > y)
						dy = -1;
					else
						dy = 1;
				}
			}
		}
	}

	public void update(PlayerState player1, PlayerState player2)
	{
		int length1 = (player1.x - x) * (player1.x - x) + (player1.y - y) * (player1.y - y);
		int length2 = (player2.x - x) * (player2.x - x) + (player2.y - y) * (player2.y - y);
		// Ties go to player1.
		if (length1 > length2)
			update(player2);
		else
			update(player1);
		// a fully happy player gives one point to a player at the lowest level
		if (player1.happyFull == 1 && player2.happyFull == 3) {player1.happyFull++;player2.happyFull--;}
		if (player2.happyFull == 1 && player1.happyFull == 3) {player2.happyFull++;player1.happyFull--;}
	}
}
