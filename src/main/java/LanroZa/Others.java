/*
 * Static helpers. ReadAllLines loads a text resource stored beside these classes and returns its
 * lines in order. IntToString formats an int in decimal.
 */
package LanroZa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class Others
{
	/**
	 * Reads a resource under this package on the classpath, one string a line.
	 */
	public static ArrayList<String> ReadAllLines(String name) throws IOException
	{
		// A name without a leading slash is resolved against the LanroZa package.
		InputStream is = Others.class.getResourceAsStream(name);
		if (is == null)
			throw new IOException("Resource not found: " + name);
		ArrayList<String> lines = new ArrayList<String>();
		// Bytes are decoded as US-ASCII, so any byte above 127 becomes a replacement character.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "US-ASCII"));
		try
		{
			String line;
			while ((line = reader.readLine()) != null)
				lines.add(line);
		}
		finally
		{
			// Closed in finally so the stream is released even when reading throws.
			reader.close();
		}
		return lines;
	}

	public static String IntToString(int i)
	{
		return Integer.toString(i);
	}
}
