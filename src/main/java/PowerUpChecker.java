// Class to check for power-ups and apply their effects
final class PowerUpChecker {
    private GameState game;

    // Constructor with a reference to the GameState instance
    public PowerUpChecker(GameState game) {
        this.game = game;
    }

    // Run the enemy collision check and the power-up check
    final void update() {
        // Check for collisions with enemies
        checkBlocks();

        // Check for and apply the power-up if one is on the board
        if (game.powerUp != null) {
            // Runs after the collision check and does not look at playerDead, so a pickup on the
            // same tick as a death still applies.
            applyPowerUp();
        }
    }

    // Check for collisions with enemies and handle the collision
    private void checkBlocks() {
        // Checks slots 0 to 4 of all three arrays, so each must hold at least five entries. Empty
        // slots are skipped. The loop keeps going after a hit, so several overlaps in one tick
        // each restart the die sound.
        for (int i = 0; i < 5; i++) {
            if (game.enemies[i] != null && game.enemies[i].col == game.player.col && game.enemies[i].row == game.player.row) {
                game.playerDead = true;
                // Both sounds are stopped first so the die sound starts from the beginning and
                // does not overlap the pick sound.
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);
                game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);
            }
            if (game.boxes[i] != null && game.boxes[i].col == game.player.col && game.boxes[i].row == game.player.row) {
                game.playerDead = true;
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);
                game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);
            }
            if (game.drillers[i] != null && game.drillers[i].col == game.player.col && game.drillers[i].row == game.player.row) {
                game.playerDead = true;
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);
                game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);
            }
        }
    }

    // Apply the power-up effect when the player collects it
    private void applyPowerUp() {
        if (game.powerUp.x == game.player.col && game.powerUp.y == game.player.row) {
            System.out.println("power found*****************");

            if (game.powerUp.imageIndex == 1) {
                game.lives++;
                // The power-up is moved to (33, 33) and not nulled, so update() keeps calling
                // applyPowerUp() every tick. It only fires again if the player reaches column 33,
                // row 33.
                game.powerUp.x = 33;
                game.powerUp.y = 33;
                // Play life-added sound effect
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);
                game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.pickSound);
                System.out.println("lifeeeeeeeeeeeeeeeeeeeee");
            } else if (game.powerUp.imageIndex == 2) {
                // Freeze and speed share powerUpTimer. Picking up either one restarts it at 15 and
                // leaves the other flag as it was.
                game.powerUpTimer = 15;
                game.frozen = true;
                game.powerUp.x = 33;
                game.powerUp.y = 33;
                // Play freeze sound effect
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);
                game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.pickSound);
                System.out.println("freeeeeeeeeeeeeeeeeeeeeez");
            } else if (game.powerUp.imageIndex == 3) {
                game.powerUpTimer = 15;
                game.speedBoost = true;
                game.powerUp.x = 33;
                game.powerUp.y = 33;
                // Play speed sound effect
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);
                game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.pickSound);
                System.out.println("speeeeeeeeeeeeeeeeeeeeed");

                // Reset the player's step and add it to the board
                game.player.offsetX = 0;
                game.player.offsetY = 0;
                // The step offsets are zeroed before the player's cell is written as 2.
                game.grid[game.player.row][game.player.col] = 2;
            }
        }
    }
}
