/*
 * Runs a small game inside a Swing panel. A background thread calls Update roughly every Speed
 * milliseconds. Update dispatches on gameState to a per-screen update method, clears the one-shot
 * key code and requests a repaint, and paint dispatches on the same state to a matching draw
 * method. Key events reach the shared KeyboardState through KeyDown and KeyUp: one-shot screens
 * read LastPressedKey, while play reads held keys. newGame creates the player states, view
 * rectangles and mob arrays that PersonUpdate and drawWorld both read, so the play states are only
 * entered through it.
 */
package LanroZa;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.Random;

import javax.swing.JPanel;

import javazoom.jl.player.advanced.AdvancedPlayer;

public class GraphicWindow extends JPanel {

    private Picture splash;
    private Picture menu;
    /**
     * Map layers share one coordinate space: MapBack is drawn first, MapWall goes over the mobs
     * and also serves as the collision mask, and MapTop is drawn last, over the players.
     */
    private Picture MapBack;
    private Picture MapWall;
    private Picture MapTop;
    /**
     * Border tiles that DrawGUI repeats along the panel edges and along each split view.
     */
    private Picture Left, Right, Up, Down;
    private Picture Box;
    private Picture Apple;
    private Picture Cloud;
    /**
     * Index 0 holds the left-facing sprite and index 1 the right-facing one, selected by
     * Player1Site or Player2Site.
     */
    private Picture[] Player1;
    private Picture[] Player2;
    /**
     * Milliseconds the update thread sleeps between ticks; 15 allows at most about 66 ticks per
     * second.
     */
    private int Speed;
    /**
     * Row index within the visible menu, not an index into menuItems: when no game is started the
     * list skips CONTINUE, so row 0 then means START SINGLEPLAYER.
     */
    private int SelectedItemTop;
    private Thread updateCicle;
    private AdvancedPlayer ap;
    private Symbols alph;
    private String[] menuItems;
    private GameState gameState;
    /**
     * Set by newGame and cleared after a Win or Lose pause; it decides whether CONTINUE is shown
     * and how menu rows map to actions.
     */
    private boolean gameIsStarted;
    private boolean gameIsMultiplayer;
    private KeyboardState keyboardState;
    private PlayerState playerState1;
	private PlayerState playerState2;
	/**
	 * Panel-pixel areas of each player's view; null until newGame or Resize sets them, and
	 * player2Rect is only set in multiplayer.
	 */
	private Rectangle player1Rect;
	private Rectangle player2Rect;
	/**
	 * Facing index into Player1 or Player2; starts at 1, the right-facing sprite.
	 */
	private byte Player1Site;
	private byte Player2Site;
	/**
	 * Filled with new Mob objects by newGame; PersonUpdate and drawWorld read every slot.
	 */
	private Mob[] Boxes;
	private Mob[] Apples;
	private Mob[] Clouds;
	
    /**
     * Screens of the game; Update and paint each switch on it to pick the logic and the drawing
     * for the current screen.
     */
    private enum GameState{
    	MainMenu,
    	About,
    	Splash,
    	IsPlayingSingle,
    	IsPlayingMultiplayer,
    	SingleIntro,
    	MultiIntro,
    	Win,
    	Lose
    }
    
    public GraphicWindow() throws IOException {
        // true asks JPanel for double buffering, which reduces flicker from the repaint requested
        // every tick.
        super(true);
        Speed=15;
        SelectedItemTop=0;
        gameIsStarted=false;
        gameIsMultiplayer=false;
        menuItems = new String[] {"CONTINUE", "START SINGLEPLAYER", "START MULTIPLAYER", "ABOUT", "QUIT"};
        keyboardState = new KeyboardState();
        gameState=GameState.Splash;
        // The loop never ends and swallows interruptions, so it keeps ticking; Update runs on this
        // thread, not the Swing event thread, and writes the fields paint reads.
        updateCicle = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Update();
                    } catch (InterruptedException ex) {
                    }
                    try {
                        Thread.sleep(Speed);
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
        updateCicle.start();
        splash = new Picture("Textures/Splash.txt");
        menu = new Picture("Textures/Menu.txt");
        MapBack = new Picture("Textures/Back.txt");
        MapWall = new Picture("Textures/Wall.txt");
        MapTop = new Picture("Textures/Sky.txt");
        Player1 = new Picture[2];
        Player2 = new Picture[2];
        Player1[1] = new Picture("Textures/Skin1Right.txt");
        Player2[1] = new Picture("Textures/Skin2Right.txt");
        Player1[0] = new Picture("Textures/Skin1Left.txt");
        Player2[0] = new Picture("Textures/Skin2Left.txt");
        Up = new Picture("Textures/Up.txt");
        Down = new Picture("Textures/Down.txt");
        Left = new Picture("Textures/Left.txt");
        Right = new Picture("Textures/Right.txt");
        Box = new Picture("Textures/Box.txt");
        Apple  = new Picture("Textures/Apples.txt");
        Cloud = new Picture("Textures/Cloud.txt");
        alph = new Symbols();
        Boxes = new Mob[3];
        Apples=new Mob[6];
        Clouds=new Mob[4];
        Player1Site=1;
        Player2Site=1;
        // Background music starts once here, independent of gameState.
        Music.Play("Soundtracks/Back.mp3");
    }
    
    /**
     * Recomputes view rectangles from the current panel size: one full view in single player, left
     * and right halves in multiplayer. Example: an 800 by 600 panel in multiplayer gives
     * (0,0,400,600) and (400,0,400,600).
     */
    public void Resize(){
    	if (!gameIsMultiplayer){
			player1Rect=new Rectangle(0,0,super.getWidth(),super.getHeight());
    	}else{
    		player1Rect=new Rectangle(0,0,super.getWidth()/2,super.getHeight());
    		player2Rect=new Rectangle(super.getWidth()/2,0,super.getWidth()/2,super.getHeight());
    	}
    }
    
    /**
     * Update resets LastPressedKey to 0 after every tick, so a non-zero value means a key was
     * pressed since the previous tick; any key leaves the splash.
     */
    private void SplashUpdate(){
    	if (keyboardState.LastPressedKey!=0){
    		gameState=GameState.MainMenu;
    	}
    }
    
    private void AboutUpdate(){
    	if (keyboardState.LastPressedKey!=0){
    		gameState=GameState.MainMenu;
    	}
    }
    
    /**
     * Any key moves from the rules screen into single-player play.
     */
    private void SingleIntroUpdate(){
    	if (keyboardState.LastPressedKey!=0){
    		gameState=GameState.IsPlayingSingle;
    	}
    }
    
    private void MultiIntroUpdate(){
    	if (keyboardState.LastPressedKey!=0){
    		gameState=GameState.IsPlayingMultiplayer;
    	}
    }
    
    /**
     * Thread.sleep is static, so it pauses the calling thread; called from Update on the loop
     * thread, it stops ticks for five seconds while the result screen stays drawn, then returns to
     * the menu.
     */
    private void WinUpdate() throws InterruptedException{
    	updateCicle.sleep(5000);
    	gameState=GameState.MainMenu;
    	gameIsStarted=false;
    }
    
    /**
     * Same pause and return as WinUpdate; clearing gameIsStarted hides CONTINUE in the menu.
     */
    private void LoseUpdate() throws InterruptedException{
    	updateCicle.sleep(5000);
    	gameState=GameState.MainMenu;
    	gameIsStarted=false;
    }
    
    /**
     * One tick of play: moves every mob, then each player still above happyFull 1 from held keys,
     * then checks losing and winning. Escape returns to the menu without clearing gameIsStarted,
     * so CONTINUE resumes the same round.
     */
    private void PersonUpdate(){
    	int deltaX,deltaY;
    	if (keyboardState.LastPressedKey==KeyEvent.VK_ESCAPE){
    		gameState=GameState.MainMenu;
    		return;
    	}
    	// Each mob's update sets dx and dy from the player states, then the move is applied one
    	// axis at a time, so a mob blocked on x can still slide along y. A step is kept only if
    	// the sprite stays off the wall mask and strictly between 0 and map size minus sprite
    	// size; with a 400 map and 20 sprite, 1..379.
    	for (int i=0;i<Boxes.length;i++){
    		if (gameIsMultiplayer){
    			Boxes[i].update(playerState1,playerState2);
    		}else{
    			Boxes[i].update(playerState1);
    		}
    		if (!Box.Intersect(Boxes[i].x + Boxes[i].dx, Boxes[i].y, 0, 0, MapWall)&&(Boxes[i].x + Boxes[i].dx>0)&&(Boxes[i].x + Boxes[i].dx<MapWall.getSize()-Box.getSize())){
                Boxes[i].x += Boxes[i].dx;
            }
            if (!Box.Intersect(Boxes[i].x, Boxes[i].y + Boxes[i].dy, 0, 0, MapWall)&&(Boxes[i].y + Boxes[i].dy>0)&&(Boxes[i].y + Boxes[i].dy<MapWall.getSize()-Box.getSize())) {
                Boxes[i].y += Boxes[i].dy;
            }
    	}
    	// Same per-axis movement rule as for boxes.
    	for (int i=0;i<Apples.length;i++){
    		if (gameIsMultiplayer){
    			Apples[i].update(playerState1,playerState2);
    		}else{
    			Apples[i].update(playerState1);
    		}
    		if (!Apple.Intersect(Apples[i].x + Apples[i].dx, Apples[i].y, 0, 0, MapWall)&&(Apples[i].x + Apples[i].dx>0)&&(Apples[i].x + Apples[i].dx<MapWall.getSize()-Apple.getSize())){
                Apples[i].x += Apples[i].dx;
            }
            if (!Apple.Intersect(Apples[i].x, Apples[i].y + Apples[i].dy, 0, 0, MapWall)&&(Apples[i].y + Apples[i].dy>0)&&(Apples[i].y + Apples[i].dy<MapWall.getSize()-Apple.getSize())) {
                Apples[i].y += Apples[i].dy;
            }
    	}
    	// Same per-axis movement rule as for boxes.
    	for (int i=0;i<Clouds.length;i++){
    		if (gameIsMultiplayer){
    			Clouds[i].update(playerState1,playerState2);
    		}else{
    			Clouds[i].update(playerState1);
    		}
    		if (!Cloud.Intersect(Clouds[i].x + Clouds[i].dx, Clouds[i].y, 0, 0, MapWall)&&(Clouds[i].x + Clouds[i].dx>0)&&(Clouds[i].x + Clouds[i].dx<MapWall.getSize()-Cloud.getSize())){
                Clouds[i].x += Clouds[i].dx;
            }
            if (!Cloud.Intersect(Clouds[i].x, Clouds[i].y + Clouds[i].dy, 0, 0, MapWall)&&(Clouds[i].y + Clouds[i].dy>0)&&(Clouds[i].y + Clouds[i].dy<MapWall.getSize()-Cloud.getSize())) {
                Clouds[i].y += Clouds[i].dy;
            }
    	}
    	// Arrow keys give a step of -1, 0 or +1 per axis, and opposite keys cancel. Unlike mobs,
    	// both axes are tested together, so a diagonal step into a wall is refused whole.
    	deltaX=0; //FIRST PLAYER
    	deltaY=0; 
    	// A happyFull of 1 or less ends the game below. Any value above 1 lets the player move.
    	if (playerState1.happyFull>1){
	    	if (keyboardState.Keys[KeyEvent.VK_LEFT]){
	    		deltaX--;	
	    	}
	    	if (keyboardState.Keys[KeyEvent.VK_UP]){
	    		deltaY--;
	    	}
	    	if (keyboardState.Keys[KeyEvent.VK_RIGHT]){
	    		deltaX++;
	    	}
	    	if (keyboardState.Keys[KeyEvent.VK_DOWN]){
	    		deltaY++;
	    	}
	    	// The step is refused if the current sprite would overlap the wall mask or the other
	    	// player's sprite; in single player playerState2 sits at (-55,-5), and this check
	    	// still runs against that position.
	    	if ((!Player1[Player1Site].Intersect(playerState1.x + deltaX, playerState1.y + deltaY, 0, 0, MapWall))&&          
	                (!Player1[Player1Site].Intersect(playerState1.x + deltaX, playerState1.y + deltaY,playerState2.x, playerState2.y, Player2[Player2Site]))){
	            playerState1.x += deltaX;
	            playerState1.y += deltaY;
	        }
	        // Facing changes only on horizontal movement, and only if the mirrored sprite fits at
	        // the current spot without touching a wall; vertical movement keeps the last facing.
	        if (deltaX > 0 && Player1Site != 1 && !Player1[1].Intersect(playerState1.x, playerState1.y, 0, 0, MapWall)) {
	            Player1Site = 1;
	        }
	        if (deltaX < 0 && Player1Site != 0 && !Player1[0].Intersect(playerState1.x, playerState1.y, 0, 0, MapWall)) {
	            Player1Site = 0;
	        }
    	}
    	
    	if (gameIsMultiplayer){
    		if (playerState2.happyFull>1){
    			deltaX=0; //SECOND PLAYER
		    	deltaY=0;
		    	// W-A-S-D move the second player by the same rules, testing against the first
		    	// player's sprite.
		    	if (keyboardState.Keys[KeyEvent.VK_S]){
		    		deltaY++;
		    	}
		    	if (keyboardState.Keys[KeyEvent.VK_A]){
		    		deltaX--;
		    	}
		    	if (keyboardState.Keys[KeyEvent.VK_W]){
		    		deltaY--;
		    	}
		    	if (keyboardState.Keys[KeyEvent.VK_D]){
		    		deltaX++;
		    	}
		    	if ((!Player2[Player2Site].Intersect(playerState2.x + deltaX, playerState2.y + deltaY, 0, 0, MapWall))&&          
		                (!Player2[Player2Site].Intersect(playerState2.x + deltaX, playerState2.y + deltaY,playerState1.x, playerState1.y, Player1[Player1Site]))){
		            playerState2.x += deltaX;
		            playerState2.y += deltaY;
		        }
		        if (deltaX > 0 && Player2Site != 1 && !Player2[1].Intersect(playerState2.x, playerState2.y, 0, 0, MapWall)) {
		            Player2Site = 1;
		        }
		        if (deltaX < 0 && Player2Site != 0 && !Player2[0].Intersect(playerState2.x, playerState2.y, 0, 0, MapWall)) {
		            Player2Site = 0;
		        }
    		}
    		// Either player at happyFull 1 or below means Lose for both. The win test runs after,
    		// so if both hold in one tick, Win is the state kept.
    		if ((playerState1.happyFull<=1)||(playerState2.happyFull<=1)){
    			gameState=GameState.Lose;
    		}
    		// Winning needs both players near the bottom-right corner, every coordinate above map
    		// size minus 50. Example: with a 400-pixel map each x and y must exceed 350.
    		if ((playerState1.x>MapBack.getSize()-50)&&(playerState1.y>MapBack.getSize()-50)&&(playerState2.x>MapBack.getSize()-50)&&(playerState2.y>MapBack.getSize()-50)){
    			gameState=GameState.Win;	
    		}
    	}else{		//SINGLEPLAYER
    		if (playerState1.happyFull<=1){
    			gameState=GameState.Lose;
    		}
    		if ((playerState1.x>MapBack.getSize()-50)&&(playerState1.y>MapBack.getSize()-50)){
    			gameState=GameState.Win;	
    		}
    	}
    }
    
    /**
     * Enter or Space acts on the selected row. The switch adds 1 when no game is started, so rows
     * map to actions 1..4 without CONTINUE: row 0 is then START SINGLEPLAYER, otherwise CONTINUE.
     */
    private void MainMenuUpdate(){
        if (keyboardState.LastPressedKey == KeyEvent.VK_ENTER || keyboardState.LastPressedKey == KeyEvent.VK_SPACE) {
            switch ((gameIsStarted)?SelectedItemTop:SelectedItemTop+1) {
                case 0:
                	if (gameIsMultiplayer) gameState = GameState.IsPlayingMultiplayer;
                	else gameState = GameState.IsPlayingSingle;
                    break;
                case 1:
                	// The mode is set before newGame because newGame reads it to build one or two
                	// views.
                	gameIsMultiplayer=false;
                	newGame();
                    break;
                case 2:
                	gameIsMultiplayer=true;
                	newGame();
                    break;
                case 3:
                    gameState = GameState.About;
                    System.out.println("ABOUT STARTED");
                    break;
                case 4:
                    quit();
                    break;
            }
        }
        // LastPressedKey holds one code, so a tick either selects or moves the selection, never
        // both.
        if (keyboardState.LastPressedKey == KeyEvent.VK_UP) {
            SelectedItemTop--;
        }
        if (keyboardState.LastPressedKey == KeyEvent.VK_DOWN) {
            SelectedItemTop++;
        }
        // Wraps the selection to the visible rows. With five items and no game started, i is 1 and
        // the last row is 3: Up from row 0 goes to 3, Down from row 3 goes to 0.
        byte i=(byte)((gameIsStarted)?0:1);
        if (SelectedItemTop < 0) {
            SelectedItemTop = menuItems.length-1-i;
        }
        if (SelectedItemTop > menuItems.length-1-i) {
            SelectedItemTop = 0;
        }
    }
    
    /**
     * Runs one tick for the current screen; the Win and Lose branches both pause five seconds
     * before returning to the menu.
     */
    public void Update() throws InterruptedException {
        switch (gameState){
        	case IsPlayingSingle:
        		PersonUpdate();
        		break;
        	case IsPlayingMultiplayer:
        		PersonUpdate();
        		break;
        	case Splash:
        		SplashUpdate();
        		break;
        	case About:
        		AboutUpdate();
        		break;
        	case MainMenu:
        		MainMenuUpdate();
        		break;
        	case Win:
        		LoseUpdate();
        		break;
        	case Lose:
        		WinUpdate();
        		break;
        	case SingleIntro:
        		SingleIntroUpdate();
        		break;
        	case MultiIntro:
        		MultiIntroUpdate();
        		break;
        }
        // Clearing the one-shot key after each tick makes a press act once; held movement reads
        // Keys instead.
        keyboardState.LastPressedKey=0;
        // repaint only schedules painting on the Swing thread, so the drawn frame can trail this
        // tick.
        repaint();
    }
    
    /**
     * Forwards the key code to the shared KeyboardState that every update method reads.
     */
    public void KeyDown(KeyEvent ev) {
        keyboardState.Down(ev.getKeyCode());
    }

    public void KeyUp(KeyEvent ev) {
        keyboardState.Up(ev.getKeyCode());
    }
    /**
     * Ends the whole JVM with status 1 through Runtime.exit.
     */
    private void quit(){
    	Runtime.getRuntime().exit(1);
    }
    /**
     * Starts a fresh round for the mode in gameIsMultiplayer: new player states, view rectangles
     * sized from the panel, an intro screen, and newly placed mobs.
     */
    private void newGame(){
    	gameIsStarted=true;
    	playerState1 = new PlayerState(45, 65);
    	if (!gameIsMultiplayer){
    		// Single player still gets a second PlayerState because PersonUpdate's collision test
    		// reads it; (-55,-5) lies outside the map's positive range.
    		playerState2 = new PlayerState(-55, -5);
    		gameState = GameState.SingleIntro;
    		player1Rect=new Rectangle(0,0,super.getWidth(),super.getHeight());
    	} else{ 
    		playerState2 = new PlayerState(50, 5);
    		gameState = GameState.MultiIntro;
    		player1Rect=new Rectangle(0,0,super.getWidth()/2,super.getHeight());
    		player2Rect=new Rectangle(super.getWidth()/2,0,super.getWidth()/2,super.getHeight());
    	}
    	
    	// Each mob gets random coordinates in [150, map size - 1], drawn again until its sprite
    	// clears the wall mask. Example: a 400-pixel map gives 150 to 399; the loop only ends once
    	// a clear spot turns up.
    	Random rnd=new Random();
    	int j1,j2;
    	for (int i=0;i<Boxes.length;i++){
    		do{
    			j1=rnd.nextInt(MapBack.getSize()-150)+150;
    			j2=rnd.nextInt(MapBack.getSize()-150)+150;
    		}while(Box.Intersect(j1, j2, 0, 0, MapWall));
    		Boxes[i]=new Mob(j1,j2,100,false,false);
    	}
    	for (int i=0;i<Apples.length;i++){
    		do{
    			j1=rnd.nextInt(MapBack.getSize()-150)+150;
    			j2=rnd.nextInt(MapBack.getSize()-150)+150;
    		}while(Apple.Intersect(j1, j2, 0, 0, MapWall));
    		Apples[i]=new Mob(j1,j2,100,true,true);
    	}
    	for (int i=0;i<Clouds.length;i++){
    		do{
    			j1=rnd.nextInt(MapBack.getSize()-150)+150;
    			j2=rnd.nextInt(MapBack.getSize()-150)+150;
    		}while(Cloud.Intersect(j1, j2, 0, 0, MapWall));
    		Clouds[i]=new Mob(j1,j2,100,true,false);
    	}
    }

    /**
     * Picture coordinates are in cells of PixelSize panel pixels, so the splash is centred by
     * converting the panel size to cells first, then shifted 4 cells down below the text.
     */
    private void drawSplash(Graphics2D g2) {
        alph.Draw(g2, "HELLO EVERYPONY!", 2, 2);
        alph.Draw(g2, "PRESS ANY KEY...", 2, 10);
        splash.Draw(g2, ((super.getWidth() / splash.PixelSize - splash.getSize()) / 2), ((super.getHeight() / splash.PixelSize - splash.getSize()) / 2) + 4);
    }

    /**
     * The title is drawn twice, one cell apart, to thicken it; the selected row is likewise drawn
     * again one cell to the right.
     */
    private void drawMenu(Graphics2D g2) {
        alph.Draw(g2, "M E N U", 30, 2);
        alph.Draw(g2, "M E N U", 31, 2);
        // CONTINUE is shown only while a game is under way, as in MainMenuUpdate.
        int first = gameIsStarted ? 0 : 1;
        for (int i = first; i < menuItems.length; i++) {
            alph.Draw(g2, menuItems[i], 15, 15 + (i - first) * 9);
            if (SelectedItemTop == i - first) alph.Draw(g2, menuItems[i], 16, 15 + (i - first) * 9);
        }
        // The menu frame picture is drawn last, over the text.
        menu.Draw(g2, 0, 0);
    }

    private void drawAbout(Graphics2D g2) {
        alph.Draw(g2, "A B O U T", 30, 2);
        alph.Draw(g2, "A B O U T", 31, 2);
        alph.Draw(g2, "RUNNING FROM CHAOS", 10, 10);
        alph.Draw(g2, "BY SAMPLE AUTHOR", 10, 18);
        alph.Draw(g2, "5-6 OCT 2012", 10, 26);
        alph.Draw(g2, "SPECIAL FOR ", 10, 34);
        alph.Draw(g2, "MY LITTLE GAME JAM 1", 10, 42);
        menu.Draw(g2, 0, 0);
    }
    
    /**
     * Tiles the border pictures in cell units: Up and Down across the full panel width, Left and
     * Right down each view's edges, with an extra inner pair at the split line in multiplayer.
     */
    private void DrawGUI(Graphics2D g2){
    	Rectangle rect=player1Rect;
    	for (int i=0;i<super.getWidth()/Up.PixelSize/Up.getSize()+1;i++){
    		Up.Draw(g2, i*Up.getSize(), 0);
    		Down.Draw(g2, i*Up.getSize(), super.getHeight()/Up.PixelSize-Down.getSize()+1);
    	}
    	for (int i=0;i<super.getHeight()/Left.PixelSize+1;i++){
    		Left.Draw(g2, 0, i*Left.getSize());
    		Right.Draw(g2, rect.width/Right.PixelSize-Right.getSize()+1, i*Right.getSize());
    		if (gameIsMultiplayer){
    			Left.Draw(g2, rect.width/Right.PixelSize, i*Left.getSize());
        		Right.Draw(g2, (rect.width+player2Rect.width)/Right.PixelSize-Right.getSize()+1, i*Right.getSize());
    		}
    	}
    }
    
    /**
     * Renders one camera view per player. The camera origin centres the player and is clamped to
     * the map: min(size - viewCells, max(0, x - viewCells/2)). Example: an 800-pixel view at
     * PixelSize 4 is 200 cells; a player at x 45 gives -55, clamped to 0.
     */
    private void drawWorld(Graphics2D g2) {
    	Rectangle rect=player1Rect;
    	PlayerState ps =playerState1;
    	int MapPosX=Math.min(MapBack.getSize()-rect.width/MapBack.PixelSize,Math.max(0,ps.x-rect.width/MapBack.PixelSize/2));
    	int MapPosY=Math.min(MapBack.getSize()-rect.height/MapBack.PixelSize,Math.max(0,ps.y-rect.height/MapBack.PixelSize/2));
    	// Layers go back, mobs, wall, players, sky, so MapTop covers the players; each layer is
    	// drawn with the view owner's Colorful() value.
    	MapBack.Draw(g2, rect.x/MapBack.PixelSize,rect.y/MapBack.PixelSize,  MapPosX,MapPosY,MapPosX+rect.width/MapBack.PixelSize,MapPosY+rect.height/MapBack.PixelSize,ps.Colorful());
    	// Mobs outside the visible cell window are skipped; in this first view the right bound
    	// also subtracts the sprite size.
    	for (int i=0;i<Boxes.length;i++){
    		if (Boxes[i].x>MapPosX&&Boxes[i].x<MapPosX+rect.width/Box.PixelSize-Box.getSize()&&Boxes[i].y>MapPosY&&Boxes[i].y<MapPosY+rect.height/Box.PixelSize){
    			Box.Draw(g2, Boxes[i].x-MapPosX,Boxes[i].y-MapPosY,ps.Colorful());
    		}
    	}
    	for (int i=0;i<Apples.length;i++){
    		if (Apples[i].x>MapPosX&&Apples[i].x<MapPosX+rect.width/Apple.PixelSize-Apple.getSize()&&Apples[i].y>MapPosY&&Apples[i].y<MapPosY+rect.height/Apple.PixelSize){
    			Apple.Draw(g2, Apples[i].x-MapPosX,Apples[i].y-MapPosY,ps.Colorful());
    		}
    	}
    	for (int i=0;i<Clouds.length;i++){
    		if (Clouds[i].x>MapPosX&&Clouds[i].x<MapPosX+rect.width/Cloud.PixelSize-Cloud.getSize()&&Clouds[i].y>MapPosY&&Clouds[i].y<MapPosY+rect.height/Cloud.PixelSize){
    			Cloud.Draw(g2, Clouds[i].x-MapPosX,Clouds[i].y-MapPosY,ps.Colorful());
    		}
    	}
    	MapWall.Draw(g2,rect.x/MapBack.PixelSize,rect.y/MapBack.PixelSize,  MapPosX,MapPosY,MapPosX+rect.width/MapBack.PixelSize,MapPosY+rect.height/MapBack.PixelSize,ps.Colorful());
    	Player1[Player1Site].Draw(g2, rect.x/MapBack.PixelSize+ps.x-MapPosX, ps.y-MapPosY, ps.Colorful());
    	// The other player is drawn only when its sprite lies horizontally within this view.
    	if (gameIsMultiplayer&&(rect.x/MapBack.PixelSize+playerState2.x-MapPosX+Player2[Player2Site].getSize()<rect.width/MapBack.PixelSize)&&(rect.x/MapBack.PixelSize+playerState2.x-MapPosX>-Player2[Player2Site].getSize())){
    		Player2[Player2Site].Draw(g2,rect.x/MapBack.PixelSize+playerState2.x-MapPosX, playerState2.y-MapPosY,playerState2.Colorful());
    	}
    	MapTop.Draw(g2, rect.x/MapBack.PixelSize, rect.y/MapBack.PixelSize,  MapPosX,MapPosY,MapPosX+rect.width/MapBack.PixelSize,MapPosY+rect.height/MapBack.PixelSize,ps.Colorful());
    	// The second view repeats the pass for player two, shifted right by rect.x converted to
    	// cells.
    	if (gameIsMultiplayer){
    		rect=player2Rect;
        	ps =playerState2;
        	MapPosX=Math.min(MapBack.getSize()-rect.width/MapBack.PixelSize,Math.max(0,ps.x-rect.width/MapBack.PixelSize/2));
        	MapPosY=Math.min(MapBack.getSize()-rect.height/MapBack.PixelSize,Math.max(0,ps.y-rect.height/MapBack.PixelSize/2));
        	MapBack.Draw(g2, rect.x/MapBack.PixelSize,rect.y/MapBack.PixelSize,  MapPosX,MapPosY,MapPosX+rect.width/MapBack.PixelSize,MapPosY+rect.height/MapBack.PixelSize,ps.Colorful());
        	for (int i=0;i<Boxes.length;i++){
        		if (Boxes[i].x>MapPosX&&Boxes[i].x<MapPosX+rect.width/Box.PixelSize&&Boxes[i].y>MapPosY&&Boxes[i].y<MapPosY+rect.height/Box.PixelSize){
        			Box.Draw(g2, rect.x/Box.PixelSize+Boxes[i].x-MapPosX,Boxes[i].y-MapPosY,ps.Colorful());
        		}
        	}
        	for (int i=0;i<Apples.length;i++){
        		if (Apples[i].x>MapPosX&&Apples[i].x<MapPosX+rect.width/Apple.PixelSize&&Apples[i].y>MapPosY&&Apples[i].y<MapPosY+rect.height/Apple.PixelSize){
        			Apple.Draw(g2, rect.x/Apple.PixelSize+Apples[i].x-MapPosX,Apples[i].y-MapPosY,ps.Colorful());
        		}
        	}
        	for (int i=0;i<Clouds.length;i++){
        		if (Clouds[i].x>MapPosX&&Clouds[i].x<MapPosX+rect.width/Cloud.PixelSize&&Clouds[i].y>MapPosY&&Clouds[i].y<MapPosY+rect.height/Cloud.PixelSize){
        			Cloud.Draw(g2, rect.x/Cloud.PixelSize+Clouds[i].x-MapPosX,Clouds[i].y-MapPosY,ps.Colorful());
        		}
        	}
        	
        	MapWall.Draw(g2,rect.x/MapBack.PixelSize,rect.y/MapBack.PixelSize,  MapPosX,MapPosY,MapPosX+rect.width/MapBack.PixelSize,MapPosY+rect.height/MapBack.PixelSize,ps.Colorful());
        	Player2[Player2Site].Draw(g2, rect.x/MapBack.PixelSize+ps.x-MapPosX, ps.y-MapPosY, ps.Colorful());
        	if ((rect.x/MapBack.PixelSize+playerState1.x-MapPosX>(rect.x-Player1[Player1Site].PixelSize)/MapBack.PixelSize)&&(rect.x/MapBack.PixelSize+playerState1.x-MapPosX<(rect.x+rect.width)/MapBack.PixelSize)){
        		Player1[Player1Site].Draw(g2,rect.x/MapBack.PixelSize+playerState1.x-MapPosX, playerState1.y-MapPosY,playerState1.Colorful());
        	}
        	MapTop.Draw(g2, rect.x/MapBack.PixelSize, rect.y/MapBack.PixelSize,  MapPosX,MapPosY,MapPosX+rect.width/MapBack.PixelSize,MapPosY+rect.height/MapBack.PixelSize,ps.Colorful());
    	}
    	// Borders are drawn last, over both views.
    	DrawGUI(g2);
    }
    
    private void drawWin(Graphics2D g2) {
        alph.Draw(g2, "Y O U  W I N", 30, 2);
        alph.Draw(g2, "Y O U  W I N", 31, 2);
        alph.Draw(g2, "HAVE SUCCESSFULLY", 13, 18);
        alph.Draw(g2, "ESCAPED", 13, 26);
        alph.Draw(g2, "FROM THE CHAOS!", 13, 34);
        menu.Draw(g2, 0, 0);
    }
    private void drawLose(Graphics2D g2) {
        alph.Draw(g2, "E P I C  F A I L", 30, 2);
        alph.Draw(g2, "E P I C  F A I L", 31, 2);
        alph.Draw(g2, "YOU HAVE LOST", 13, 10);
        alph.Draw(g2, "FAITH IN FRIENDSHIP!", 13, 18);
        alph.Draw(g2, "YOU LOSE...", 13, 26);
        alph.Draw(g2, "DISCORD WIN...", 13, 38);
        menu.Draw(g2, 0, 0);
    }
    private void drawSingleIntro(Graphics2D g2) {
    	alph.Draw(g2, "RULES:", 30, 2);
        alph.Draw(g2, "RULES:", 31, 2);
        alph.Draw(g2, "YOU ARE FRINEDLY BY DEFAULT.", 13, 14);
        alph.Draw(g2, "DISCORDS APPLES", 13, 26);
        alph.Draw(g2, "MAKE YOU UNFRIENDLY. MAKE YOU GRAY.", 13, 38);
        alph.Draw(g2, "YOU CAN GET GIFTS,", 13, 50);
        alph.Draw(g2, "BUT THEY RUN AWAY FROM YOU.", 13, 62);
        alph.Draw(g2, "NOBODY WILL SAVE YOU.", 13, 74);
        alph.Draw(g2, "RUN!", 13, 86);
        menu.Draw(g2, 0, 0);
    }
    
    private void drawMultiIntro(Graphics2D g2) {
    	alph.Draw(g2, "RULES:", 30, 2);
        alph.Draw(g2, "RULES:", 31, 2);
        alph.Draw(g2, "YOU ARE FRINEDLY BY DEFAULT.", 13, 14);
        alph.Draw(g2, "DISCORDS APPLES", 13, 26);
        alph.Draw(g2, "MAKE YOU UNFRIENDLY. MAKE YOU GRAY.", 13, 38);
        alph.Draw(g2, "YOU CAN GET GIFTS,", 13, 50);
        alph.Draw(g2, "BUT THEY RUN AWAY FROM YOU.", 13, 62);
        alph.Draw(g2, "BUT YOU ARE NOT ALONE!", 13, 74);
        alph.Draw(g2, "YOUR FRIEND CAN SAVE YOU!", 13, 86);
        alph.Draw(g2, "RUN!", 13, 98);
        alph.Draw(g2, "HINT: USE ARROWS AND W-A-S-D", 13, 110);
        menu.Draw(g2, 0, 0);
    }

    /**
     * Draws on a copy made by create and disposes it afterwards; the whole panel is filled yellow
     * before the current screen is drawn.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        
        g2.setColor(Color.yellow);
        g2.fillRect(0, 0, super.getWidth(), super.getHeight());
        switch (gameState){
        	case IsPlayingSingle:
        		drawWorld(g2);
        	break;
        	case IsPlayingMultiplayer:
        		drawWorld(g2);
        	break;
        	case Splash:
        		drawSplash(g2);
        	break;
        	case About:
        		drawAbout(g2);
        	break;
        	case MainMenu:
        		drawMenu(g2);
        	break;
        	case Win:
        		drawWin(g2);
        	break;
        	case Lose:
        		drawLose(g2);
        	break;
        	case SingleIntro:
        		drawSingleIntro(g2);
        	break;
        	case MultiIntro:
        		drawMultiIntro(g2);
        	break;
        }
        g2.dispose();
    }
    
}
