/*
 * MIDlet that builds the sound player, menu canvas, splash screen, images, game state and enemy
 * spawner, then switches the display between splash, main menu and game.
 * VSERV_BCI_orgApp_Start_001 shows splashScreen, which VSERV_BCI_orgApp_Start_000 creates, so 000
 * must run first. startGame rebuilds the level from mainCanvas.selectedLevel and starts the game,
 * while showMainMenu clears it and resets lives and pickups.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class GameMidlet
        extends MIDlet {

   public GameState gameState;

   public MainCanvas mainCanvas;
   public SplashScreen splashScreen;
   public SoundPlayer soundPlayer;

   public EnemySpawner enemySpawner;

   protected void VSERV_BCI_orgApp_Start_001() throws MIDletStateChangeException {
        Display.getDisplay(this).setCurrent(this.splashScreen);

        new ImageLoader();
        System.out.println("1");
        gameState = new GameState(this);
        System.out.println("2");

        enemySpawner = new EnemySpawner(gameState);
    }

    protected void destroyApp(boolean param) {

    }

    protected void pauseApp() {
    }

    public final void startGame() {
        // A fresh input field is made for each game, placed by the four values of gameState.bounds
        // (left, top, width, height).
        gameState.inputField = new InputField("", gameState.bounds[0], gameState.bounds[1], gameState.bounds[2], gameState.bounds[3]);
        gameState.resetGame();
        gameState.prepareLevel();
        gameState.player.reset();
        gameState.menuOffset = 0;
        gameState.setLevel(mainCanvas.selectedLevel);
        gameState.currentLevel = mainCanvas.selectedLevel;
        enemySpawner.reset();
        Display.getDisplay(this).setCurrent(gameState);
        gameState.start();
    }


      public final void showMainMenu() {
        gameState.clear();
        System.out.println("menu");
        mainCanvas.storyScroll = 0;
        mainCanvas.selectedLevel = 1;
        // startTimer does nothing if a timer already runs, so returning to the menu again and
        // again never stacks refresh tasks.
        splashScreen.startTimer();
        gameState.lives = 5;
        gameState.pickups = 0;
        Display.getDisplay(this).setCurrent(this.mainCanvas);
    }

    public final void exitGame() {
        destroyApp(false);
        new VSERV_BCI_CLASS_000(this).showAtEnd();
    }
     public final void openWebsite() {
        try {
            // Any failure of the platform request is swallowed, so the game keeps running.
            platformRequest("http://www.gameportal.example/offers/");
        } catch (Exception e) {
        }
    }

    public void VSERV_BCI_orgApp_Start_000() {
        soundPlayer = new SoundPlayer(this);
        this.mainCanvas = new MainCanvas(this);
        this.splashScreen = new SplashScreen(this);
      System.out.println("GameMidlet");
    }

  protected void startApp() {
      new VSERV_BCI_CLASS_000(GameMidlet.this).showAtStart();

}

   
}
