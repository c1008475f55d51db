/*
 * Game-loop timer task: each run ticks the game, steps the cycle counter while cycling, updates
 * entities, and then counts down stun and power-up time.
 */
import java.util.TimerTask;

final class TickTask
extends TimerTask {

  private GameState game;
  int stunTicks;
  int powerUpTicks;

  public TickTask(GameState game) {
    this.game = game;
  }

  public final void run() {
    this.game.tick();
    if (this.game.cycling) {
      this.cycleFrame();
    }

    this.game.updateEntities();

    if (this.game.stunned) {
      this.updateStunTimer();
    }

    if (this.game.frozen || this.game.speedBoost)
    {
      this.updatePowerUpTimer();
    }
  }

  private void updatePowerUpTimer() {
    this.powerUpTicks++;

    // Seven runs make one powerUpTimer unit; at zero both frozen and speedBoost end.
    if (this.powerUpTicks == 7) {
      this.game.powerUpTimer--;
      if (this.game.powerUpTimer <= 0) {
        this.game.frozen = false;
        if (this.game.speedBoost)
          this.game.speedBoost = false;
      }

      this.powerUpTicks = 0;
    }
  }

  private void updateStunTimer() {
    this.stunTicks++;

    // stunCount uses the same seven-run unit, and at zero the stun clears.
    if (this.stunTicks == 7) {
      this.game.stunCount--;
      if (this.game.stunCount <= 0) {
        this.game.stunned = false;
        this.game.player.frame = 23;
        this.game.player.animCounter = 23;
      }

      this.stunTicks = 0;
    }
  }

  private void cycleFrame() {
    // Keeps cycleCount in 1 to 7: a count of 7 resets to 0, then the increment makes it 1.
    if (this.game.cycleCount >= 7)
      this.game.cycleCount = 0;

    this.game.cycleCount++;
  }

}
