import java.util.TimerTask;

final class TickTask
extends TimerTask {

  private GameState game;
  int uTicks;
  int tTicks;

  public TickTask(GameState game) {
    this.game = game;
  }

  public final void run() {
    this.game.tick();
    if (this.game.cycling) {
      this.cycleFrame();
    }

    this.game.updateEntities();

    if (this.game.uRunning) {
      this.updateTimerU();
    }

    if (this.game.tRunning || this.game.paused)
    {
      this.updateTimerT();
    }
  }

  private void updateTimerT() {
    this.tTicks++;

    if (this.tTicks == 7) {
      this.game.tCount--;
      if (this.game.tCount <= 0) {
        this.game.tRunning = false;
        if (this.game.paused)
          this.game.paused = false;
      }

      this.tTicks = 0;
    }
  }

  private void updateTimerU() {
    this.uTicks++;

    if (this.uTicks == 7) {
      this.game.uCount--;
      if (this.game.uCount <= 0) {
        this.game.uRunning = false;
        this.game.player.frame = 23;
        this.game.player.animCounter = 23;
      }

      this.uTicks = 0;
    }
  }

  private void cycleFrame() {
    if (this.game.cycleCount >= 7)
      this.game.cycleCount = 0;

    this.game.cycleCount++;
  }

}
