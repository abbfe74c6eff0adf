/*
 * Builds the game window: a GraphicWindow panel inside a frame. Key presses and releases on the
 * frame are passed to the panel's KeyDown and KeyUp. The panel's Resize runs whenever its size
 * changes, and closing the frame ends the JVM.
 */
package LanroZa;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JFrame;

public class Main
{
	public static void main(String[] args) throws IOException
	{
		// Declared final so that the anonymous listeners below can refer to it.
		final GraphicWindow window = new GraphicWindow();
		JFrame frame = new JFrame();
		frame.add(window);
		frame.addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent e) { window.KeyDown(e); }
			public void keyReleased(KeyEvent e) { window.KeyUp(e); }
		});
		window.addComponentListener(new ComponentAdapter()
		{
			public void componentResized(ComponentEvent e) { window.Resize(); }
		});
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// At most four times the map size each way, so the camera never leaves the map.
		frame.setSize(640, 480);
		frame.setVisible(true);
	}
}
