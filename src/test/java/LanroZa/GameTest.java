package LanroZa;

import static org.junit.jupiter.api.Assertions.*;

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
}
