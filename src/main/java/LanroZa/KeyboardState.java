/*
 * Records which key codes 0–255 are held and the latest pressed key, which returns to 0 once that
 * key is released.
 */
package LanroZa;

public class KeyboardState
{
  public boolean[] Keys = new boolean[256];
  public int LastPressedKey = 0;
 
  public KeyboardState()
  {
    for (int i = 0; i < 255; i++){Keys[i] = false;}
  }
 
  public void Down(int i){ Keys[i] = true; LastPressedKey = i;}
  public void Up(int i){ Keys[i] = false; if (LastPressedKey == i) {LastPressedKey = 0;}}
}
