/*
 * Runs on SplashScreen's timer: in title state 1 it bumps two counters, scrolls the shown story
 * one step per run down to -60, and repaints both screens.
 */
import java.util.TimerTask;

final class RefreshTask
extends TimerTask {

SplashScreen splash;

public RefreshTask(SplashScreen splash) {
  this.splash = splash;
}

public final void run() {
  if (this.splash.screenState == 1)
  {
    this.splash.reserved1 += 12;
    this.splash.reserved2 += 16;
  }
  if (this.splash.midlet.mainCanvas.showStory)
  {
      if (this.splash.midlet.mainCanvas.storyScroll > -60)
        this.splash.midlet.mainCanvas.storyScroll--;
      this.splash.midlet.mainCanvas.refresh();
  }
  this.splash.refresh();
}

}
