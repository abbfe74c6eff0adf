/*
 * Unit checks of single game rules. They cover overlap of opaque picture pixels, how a Mob picks
 * its direction from one or two players, what contact does to happiness and to the mob, whether
 * Music.Play returns at once on its own threads, and whether the font gives Z its own glyph.
 */
package LanroZa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class RulesTest
{
	@Test
	void intersectNeedsOpaquePixelsOfBothPictures() throws Exception
	{
		Picture box = new Picture("Textures/Box.txt"), wall = new Picture("Textures/Wall.txt");
		// The box at (20, 20) clears the wall at the origin, while at (1, 20) it overlaps it. Two
		// boxes 20 apart on both axes do not touch.
		assertFalse(box.Intersect(20, 20, 0, 0, wall));
		assertTrue(box.Intersect(1, 20, 0, 0, wall));
		assertFalse(box.Intersect(0, 0, 20, 20, box));
	}

	@Test
	void mobsFleeChaseAndIgnoreFarPlayers()
	{
		PlayerState p = new PlayerState(60, 40);
		Mob gift = new Mob(50, 50, 100, false, false), apple = new Mob(50, 50, 100, true, true);
		gift.update(p);
		apple.update(p);
		// The player at (60, 40) is right of and above (50, 50). The apple heads toward it with
		// (+1, -1), and the gift flees with (-1, +1).
		assertArrayEquals(new int[] {-1, 1, 1, -1}, new int[] {gift.dx, gift.dy, apple.dx, apple.dy});
		p.x = 150;
		// At x 150 the player is out of reach, so the apple stands still.
		apple.update(p);
		assertArrayEquals(new int[] {0, 0}, new int[] {apple.dx, apple.dy});
	}

	@Test
	void contactTakesOrGivesAndParksButCloudsStay()
	{
		PlayerState p = new PlayerState(50, 50);
		Mob apple = new Mob(53, 53, 100, true, true), gift = new Mob(47, 50, 100, false, false);
		Mob cloud = new Mob(50, 55, 100, true, false);
		// A fresh player has 3. The apple, 3 pixels away on each axis, touches and takes one
		// point, and the gift 3 to the left gives it back. The cloud, 5 below, neither changes
		// happiness nor moves.
		apple.update(p);
		assertEquals(2, p.happyFull);
		gift.update(p);
		cloud.update(p);
		assertEquals(3, p.happyFull);
		assertArrayEquals(new int[] {-50, -50, -50, -50, 50, 55}, new int[] {apple.x, apple.y, gift.x, gift.y, cloud.x, cloud.y});
	}

	@Test
	void inMultiplayerMobsFollowTheNearerPlayer()
	{
		Mob apple = new Mob(50, 50, 100, true, true);
		// The player at 60 is 10 away and the one at 0 is 50 away, so the apple heads right toward
		// the nearer one.
		apple.update(new PlayerState(0, 50), new PlayerState(60, 50));
		assertEquals(1, apple.dx);
	}

	@Test
	void musicPlaysOnItsOwnThreadsWithoutWaiting() throws Exception
	{
		// Threads are listed before the calls, so the two players' threads can be found by
		// difference. The default handler collects any exception they throw.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		final Set<Throwable> errors = new HashSet<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
		long start = System.nanoTime();
		Music.Play("Soundtracks/LifeInc.mp3");
		Music.Play("Soundtracks/LifeDec.mp3");
		// Both calls must return within 100 ms, so Play must not wait for the sound to finish.
		assertTrue(System.nanoTime() - start < 100_000_000L);
		Set<Thread> players = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		players.removeAll(before);
		assertEquals(2, players.size());
		for (Thread t : players)
			t.join(5000);
		assertEquals(Set.of(), errors);
	}

	int pixelOf(Symbols font, String text)
	{
		// An ARGB image starts fully transparent, so the sample at (30, 2) is nonzero only where
		// the glyph drew.
		BufferedImage img = new BufferedImage(60, 30, BufferedImage.TYPE_INT_ARGB);
		font.Draw(img.createGraphics(), text, 0, 0);
		return img.getRGB(30, 2);
	}

	@Test
	void zHasItsOwnGlyphApartFromZero() throws Exception
	{
		Symbols font = new Symbols();
		// Z drawn twice as large, so it reaches a pixel that the zero glyph does not.
		font.alphabet['Z' - 'A'].PixelSize = 4;
		assertNotEquals(pixelOf(font, "Z"), pixelOf(font, "0"));
	}
}
