/*
 * End-to-end tests that drive a real GraphicWindow with synthesized key events. After each event
 * they sleep, so the window's own timing has time to act. Private state such as gameState, the
 * players and the mob arrays is read and written through reflection. What is drawn is checked by
 * painting the window into an off-screen image and sampling pixel colours. Each test runs on a
 * fresh instance, so it starts on the splash screen.
 */
package LanroZa;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class GameTest
{
	GraphicWindow w;

	/**
	 * There is no frame or component listener here, so the size is set and Resize is called by
	 * hand to lay out the views.
	 */
	GameTest() throws Exception
	{
		w = new GraphicWindow();
		w.setSize(640, 480);
		w.Resize();
	}

	Object get(String name) throws Exception
	{
		// getDeclaredField finds only fields declared on GraphicWindow itself. setAccessible lets
		// the test reach private ones.
		Field f = GraphicWindow.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(w);
	}

	PlayerState player(int i) throws Exception { return (PlayerState) get("playerState" + i); }

	Mob[] mobs(String kind) throws Exception { return (Mob[]) get(kind); }

	int pixel(int x, int y)
	{
		// The colour is masked to 24 bits, so comparisons ignore alpha and use plain 0xRRGGBB
		// values.
		BufferedImage img = new BufferedImage(w.getWidth(), w.getHeight(), BufferedImage.TYPE_INT_RGB);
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

	/**
	 * DOWN moves from the first menu item to the second, which starts multiplayer.
	 */
	void startMulti() throws Exception
	{
		press(KeyEvent.VK_X);
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_ENTER);
		assertEquals("MultiIntro", state());
	}

	void put(Mob mob, PlayerState p) { mob.x = p.x; mob.y = p.y; }

	String state() throws Exception { return get("gameState").toString(); }

	void press(int key) throws Exception { hold(key, 80); }

	void hold(int key, int ms) throws Exception
	{
		// The key is held for ms milliseconds so the game can act on it, for example by moving the
		// player. The 40 ms pause after release lets the game react before the next step.
		w.KeyDown(new KeyEvent(w, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(ms);
		w.KeyUp(new KeyEvent(w, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
		Thread.sleep(40);
	}

	/** Run in a child JVM by quitEndsWithStatusOne: QUIT from the menu, else status 0. */
	public static void main(String[] args) throws Exception
	{
		GameTest t = new GameTest();
		t.press(KeyEvent.VK_X);
		t.press(KeyEvent.VK_UP);
		t.press(KeyEvent.VK_ENTER);
		// This gives QUIT time to end the JVM with its own status before exit(0) would report 0.
		Thread.sleep(2000);
		System.exit(0);
	}

	@Test
	void splashShowsGreetingAndPicture() throws Exception
	{
		// The first glyph of the greeting, and the middle of the splash picture.
		assertEquals(0x000000, pixel(18, 6));
		assertEquals(0x0000FF, pixel(320, 256));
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
		// Two apples each take one point on the same tick, so 2 drops to 0, and reaching 0 ends
		// the game as Lose.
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
		// Any key leaves the rules screen and starts play.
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
		// Being the same object shows that CONTINUE kept the running game instead of building a
		// new one.
		assertSame(p, player(1));
		assertEquals(x, p.x);
	}

	@Test
	void menuWrapsRoundWithAndWithoutAGame() throws Exception
	{
		// With no game, the menu has four rows (0 to 3): UP from 0 wraps to 3, and DOWN from 3
		// wraps back to 0. After a game is started and left with ESCAPE, a CONTINUE row is added,
		// so UP from 0 reaches 4.
		press(KeyEvent.VK_X);
		press(KeyEvent.VK_UP);
		assertEquals(3, get("SelectedItemTop"));
		press(KeyEvent.VK_DOWN);
		assertEquals(0, get("SelectedItemTop"));
		press(KeyEvent.VK_ENTER);
		press(KeyEvent.VK_X);
		press(KeyEvent.VK_ESCAPE);
		press(KeyEvent.VK_UP);
		assertEquals(4, get("SelectedItemTop"));
	}

	@Test
	void aboutShowsAndAnyKeyGoesBack() throws Exception
	{
		press(KeyEvent.VK_X);
		press(KeyEvent.VK_DOWN);
		press(KeyEvent.VK_DOWN);
		// SPACE selects the third item just as ENTER would.
		press(KeyEvent.VK_SPACE);
		assertEquals("About", state());
		// The first glyph of the about text, where the menu has nothing.
		assertEquals(0x000000, pixel(34, 22));
		press(KeyEvent.VK_X);
		assertEquals("MainMenu", state());
	}

	@Test
	void quitEndsWithStatusOne() throws Exception
	{
		// The same classpath runs GameTest.main headless in a separate JVM. An exit status of 1
		// proves that QUIT ended the process before main's own exit(0).
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), "-Djava.awt.headless=true", "LanroZa.GameTest")
				.inheritIO().start();
		assertEquals(1, p.waitFor());
	}

	@Test
	void singlePlayerMovesTurnsStopsAtWallsAndIsFollowed() throws Exception
	{
		startSingle();
		press(KeyEvent.VK_X);
		PlayerState p = player(1);
		hold(KeyEvent.VK_DOWN, 300);
		// Centred camera: the player stays half a view down, not at y * 4.
		assertEquals(0xFF00FF, pixel(45 * 4 + 8, 60 * 4 + 8));
		// One second of LEFT drives the player into the left wall, and Player1Site 0 records
		// facing left. Two seconds of UP then pin the player at (5, 5), inside both 5-pixel walls.
		hold(KeyEvent.VK_LEFT, 1000);
		assertEquals((byte) 0, get("Player1Site"));
		hold(KeyEvent.VK_UP, 2000);
		assertEquals(5, p.x);
		assertEquals(5, p.y);
		// Near the corner the player is drawn at about (30, 30), not at the view's centre, so the
		// camera has stopped at the map edge.
		assertEquals(0xFF00FF, pixel(30, 30));
		assertEquals(0x800000, pixel(18, 100));
		assertEquals(0x000080, pixel(5, 100));
		// A short tap on RIGHT is enough to turn the player back to site 1.
		hold(KeyEvent.VK_RIGHT, 30);
		assertEquals((byte) 1, get("Player1Site"));
	}

	@Test
	void mobsTakeGiveOrIgnoreHappinessAndStayOutOfWalls() throws Exception
	{
		startSingle();
		PlayerState p = player(1);
		Mob apple = mobs("Apples")[0], cloud = mobs("Clouds")[0], gift = mobs("Boxes")[0];
		put(apple, p);
		put(cloud, p);
		gift.x = 8;
		gift.y = p.y;
		press(KeyEvent.VK_X);
		// Starting from 3, the apple takes one point and is parked at x = -50. The cloud stays
		// where it was put.
		assertEquals(2, p.happyFull);
		assertEquals(-50, apple.x);
		assertEquals(p.x, cloud.x);
		// The gift runs left from the player until the wall, 5 pixels thick, stops it.
		assertEquals(5, gift.x);
		assertEquals(0xC0C0C0, pixel(45 * 4 + 8, 60 * 4 + 8));
	}

	@Test
	void winCornerShowsWinThenMenuWithNoGame() throws Exception
	{
		startSingle();
		PlayerState p = player(1);
		// At 115 on both axes the game is still running, and at 116 it changes to Win. About five
		// seconds later Win gives way to the menu and the game is dropped.
		p.x = p.y = 165 - 50;
		press(KeyEvent.VK_X);
		assertEquals("IsPlayingSingle", state());
		p.x = p.y = 165 - 49;
		Thread.sleep(100);
		assertEquals("Win", state());
		Thread.sleep(5200);
		assertEquals("MainMenu", state());
		assertEquals(false, get("gameIsStarted"));
	}

	@Test
	void multiplayerMovesBlocksLiftsAndLoses() throws Exception
	{
		startMulti();
		// The rules screen ends with the W-A-S-D hint.
		assertEquals(0x000000, pixel(40, 222));
		PlayerState p1 = player(1), p2 = player(2);
		p1.happyFull = 1;
		// Leaving the rules screen sets both players to 2, overriding the 1 set above.
		press(KeyEvent.VK_X);
		assertEquals(2, p1.happyFull);
		assertEquals(2, p2.happyFull);
		hold(KeyEvent.VK_D, 150);
		assertTrue(p2.x > 50);
		// Player two, now grey, in the right half view, whose camera follows player two.
		assertEquals(0x808080, pixel(320 + (p2.x - Math.max(0, p2.x - 40)) * 4 + 4, 5 * 4 + 4));
		p2.x = p1.x + 8;
		p2.y = p1.y;
		// With player two 8 pixels to its right, player one cannot move right at all.
		hold(KeyEvent.VK_RIGHT, 100);
		assertEquals(p2.x - 8, p1.x);
		// Dropping player two to 1 is expected to give Lose within 100 ms.
		p2.happyFull = 1;
		Thread.sleep(100);
		assertEquals("Lose", state());
	}

	@Test
	void resizeRelaysTheHalfViews() throws Exception
	{
		startMulti();
		press(KeyEvent.VK_X);
		// At 640 by 480 this point is not that colour, but at 800 by 600 it is, so the half views
		// are laid out again from the new size.
		assertNotEquals(0x000080, pixel(405, 300));
		w.setSize(800, 600);
		w.Resize();
		assertEquals(0x000080, pixel(405, 300));
	}
}
