package LanroZa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class GameTest
{
	GraphicWindow w;

	GameTest() throws Exception
	{
		w = new GraphicWindow();
		w.setSize(640, 480);
		w.Resize();
	}

	Object get(String name) throws Exception
	{
		Field f = GraphicWindow.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(w);
	}

	PlayerState player(int i) throws Exception { return (PlayerState) get("playerState" + i); }

	Mob[] mobs(String kind) throws Exception { return (Mob[]) get(kind); }

	int pixel(int x, int y)
	{
		BufferedImage img = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		w.paint(img.createGraphics());
		return img.getRGB(x, y) & 0xFFFFFF;
	}

	/** Splash, menu, then the first item: a new single-player game, left on its rules screen. */
	void startSingle() throws Exception
	{
		press(KeyEvent.VK_X);
		press(KeyEvent.VK_ENTER);
		assertEquals("SingleIntro", state());
	}

	void put(Mob mob, PlayerState p) { mob.x = p.x; mob.y = p.y; }

	String state() throws Exception { return get("gameState").toString(); }

	void press(int key) throws Exception { hold(key, 80); }

	void hold(int key, int ms) throws Exception
	{
		w.KeyDown(new KeyEvent(w, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(ms);
		w.KeyUp(new KeyEvent(w, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(40);
	}

	@Test
	void anyKeyLeavesSplashForMenu() throws Exception
	{
		assertEquals("Splash", state());
		press(KeyEvent.VK_X);
		assertEquals("MainMenu", state());
	}

	@Test
	void giftAtFullHappinessKeepsFullColour() throws Exception
	{
		startSingle();
		put(mobs("Boxes")[0], player(1));
		press(KeyEvent.VK_X);
		assertEquals(4, player(1).happyFull);
		// Player one stands at (45, 65); the camera starts at (0, 5) and a map pixel is 4 wide.
		assertEquals(0xFF00FF, pixel(45 * 4 + 8, 60 * 4 + 8));
	}

	@Test
	void twoApplesOnOneTickFromTwoLose() throws Exception
	{
		startSingle();
		player(1).happyFull = 2;
		put(mobs("Apples")[0], player(1));
		put(mobs("Apples")[1], player(1));
		press(KeyEvent.VK_X);
		assertEquals(0, player(1).happyFull);
		assertEquals("Lose", state());
	}

	@Test
	void escapeThenContinueResumesTheSameGame() throws Exception
	{
		startSingle();
		press(KeyEvent.VK_X);
		PlayerState p = player(1);
		hold(KeyEvent.VK_RIGHT, 150);
		int x = p.x;
		assertTrue(x > 45);
		press(KeyEvent.VK_ESCAPE);
		assertEquals("MainMenu", state());
		// The first menu row is CONTINUE, which ends well before START SINGLEPLAYER would.
		assertEquals(0xFFFF00, pixel(200, 32));
		press(KeyEvent.VK_ENTER);
		assertEquals("IsPlayingSingle", state());
		assertSame(p, player(1));
		assertEquals(x, p.x);
	}
}
