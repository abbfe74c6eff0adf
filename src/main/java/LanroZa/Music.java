/*
 * Starts a new thread for each call, so sounds can overlap and the caller never waits. The MP3 is
 * loaded as a resource relative to the Others class, and any failure is rethrown inside that
 * thread rather than to the caller.
 */
package LanroZa;

import java.io.InputStream;

import javazoom.jl.player.AudioDevice;
import javazoom.jl.player.JavaSoundAudioDevice;
import javazoom.jl.player.advanced.AdvancedPlayer;

public class Music
{
	public static void Play(final String name)
	{
		Thread musicThread = new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					InputStream is = Others.class.getResourceAsStream(name);
					AudioDevice device = new JavaSoundAudioDevice();
					AdvancedPlayer ap = new AdvancedPlayer(is, device);
					ap.play();
					ap.close();
				}
				catch (Exception e)
				{		throw new RuntimeException(e);		}
			}
		});
		musicThread.start();
	}
}
