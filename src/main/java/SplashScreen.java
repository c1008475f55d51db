/*
 * Full-screen intro canvas: state 0 shows the logo with a loading bar, state 1 shows the game
 * name, and then it opens the main menu. Its timer runs RefreshTask, which repaints this canvas
 * and the story on the main canvas, so each repaint advances introTimer.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen
        extends Canvas {

   int height;
   int width;
   int screenState = 0;
   int reserved1 = 0;
   int reserved2 = 0;
   public Timer timer;
   Image logoImage;
   Image gameNameImage;
   int introTimer;
   GameMidlet midlet;

   public SplashScreen(GameMidlet midlet) {
      this.setFullScreenMode(true);
      try {
         this.logoImage = Image.createImage("/logo.png");
         this.gameNameImage = Image.createImage("/gameName.png");

      } catch (Exception e) {
         System.out.println("Problem in Image loding in loding "+e);
      }
     
      this.midlet = midlet;
      this.height = ScreenSize.screenHeight;
      this.width = ScreenSize.screenWidth;
      this.introTimer = 0;
      this.startTimer();
   }

   final void startTimer() {
      if (timer == null) {
         timer = new Timer();
        
         // The first run comes after 50 ms, then one every 250 ms. A cancelled Timer cannot be
         // reused, so stopTimer nulls it and startTimer makes a new one.
         timer.schedule(new RefreshTask(this), 50, 250);
      }
   }

   public final void stopTimer() {
      if (timer != null) {
         timer.cancel();
         timer = null;
      }
   }

   public final void paint(Graphics g) {

      if (this.screenState == 0) {
         g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
         g.setColor(255, 255, 255);
         g.fillRect(0, 0, this.width, this.height);
         if (this.introTimer < 20) {
            this.introTimer++;
         }
         g.drawImage(logoImage, this.width / 2, (this.height / 2) - 70, Graphics.HCENTER | Graphics.VCENTER);
         g.setColor(255, 0, 0);
         g.drawString("www.gamestudio.example", this.width / 2, this.height - 40, Graphics.TOP | Graphics.HCENTER);

         // The bar grows 5 pixels per paint; at introTimer 20 it is 100 pixels wide and fills the
         // outline drawn next.
         g.fillRect((this.width / 2) - 50, this.height - 60, (this.introTimer * 5), 8);
         g.setColor(0, 0, 0);
         g.drawRect((this.width / 2) - 50, this.height - 60, 100, 8);

         // After 20 paints, about five seconds at the 250 ms rate, the counter restarts for state
         // 1.
         if (this.introTimer >= 20) {
            this.introTimer = 0;
            this.screenState = 1;
         }
      } else if (this.screenState == 1) {
         this.introTimer++;
         g.drawImage(gameNameImage, width/2, height/2, Graphics.HCENTER | Graphics.VCENTER);

        // The name screen stays up for fifteen more paints before the menu is shown.
        if (this.introTimer >= 15) {
                this.midlet.showMainMenu();
                System.out.println("MMMMMMM");
         }
      }
   }

   public final void refresh() {
      this.repaint();
      this.serviceRepaints();
   }

}
