/*
 * Holds a power-up's grid cell and an index into ImageLoader.gameImages, and draws that image at
 * x*15, y*15+20, the same cell layout the player and enemies use.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class PowerUp {

  GameState game;
  public int x;
  public int y;
  public int imageIndex;

  public PowerUp(int x, int y, int imageIndex, GameState game) {
    this.game = game;
    this.x = x;
    this.y = y;
    this.imageIndex = imageIndex;
    System.out.println("power created");
  }

  public final void draw(Graphics g) {
    Image image = ImageLoader.gameImages[this.imageIndex];

    g.drawImage(image, this.x * 15, (this.y * 15) + 20, Graphics.TOP | Graphics.LEFT);
  }

}
