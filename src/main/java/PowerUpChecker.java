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
            applyPowerUp();
        }
    }

    // Check for collisions with enemies and handle the collision
    private void checkBlocks() {
        for (int i = 0; i < 5; i++) {
            if (game.firstEnemies[i] != null && game.firstEnemies[i].column == game.snake.width && game.firstEnemies[i].row == game.snake.top) {
                game.playerHit = true;
                SoundPlayer.stopPlayer(game.app.sound.powerUpPlayer);
                SoundPlayer.stopPlayer(game.app.sound.hitPlayer);
                game.app.sound.play(1, game.app.sound.hitPlayer);
            }
            if (game.secondEnemies[i] != null && game.secondEnemies[i].column == game.snake.width && game.secondEnemies[i].row == game.snake.top) {
                game.playerHit = true;
                SoundPlayer.stopPlayer(game.app.sound.powerUpPlayer);
                SoundPlayer.stopPlayer(game.app.sound.hitPlayer);
                game.app.sound.play(1, game.app.sound.hitPlayer);
            }
            if (game.thirdEnemies[i] != null && game.thirdEnemies[i].column == game.snake.width && game.thirdEnemies[i].row == game.snake.top) {
                game.playerHit = true;
                SoundPlayer.stopPlayer(game.app.sound.powerUpPlayer);
                SoundPlayer.stopPlayer(game.app.sound.hitPlayer);
                game.app.sound.play(1, game.app.sound.hitPlayer);
            }
        }
    }

    // Apply the power-up effect when the player collects it
    private void applyPowerUp() {
        if (game.powerUp.column == game.snake.width && game.powerUp.row == game.snake.top) {
            System.out.println("power found*****************");

            if (game.powerUp.type == 1) {
                game.lives++;
                game.powerUp.column = 33;
                game.powerUp.row = 33;
                // Play life-added sound effect
                SoundPlayer.stopPlayer(game.app.sound.powerUpPlayer);
                SoundPlayer.stopPlayer(game.app.sound.hitPlayer);
                game.app.sound.play(1, game.app.sound.powerUpPlayer);
                System.out.println("lifeeeeeeeeeeeeeeeeeeeee");
            } else if (game.powerUp.type == 2) {
                game.powerUpTimer = 15;
                game.frozen = true;
                game.powerUp.column = 33;
                game.powerUp.row = 33;
                // Play freeze sound effect
                SoundPlayer.stopPlayer(game.app.sound.powerUpPlayer);
                SoundPlayer.stopPlayer(game.app.sound.hitPlayer);
                game.app.sound.play(1, game.app.sound.powerUpPlayer);
                System.out.println("freeeeeeeeeeeeeeeeeeeeeez");
            } else if (game.powerUp.type == 3) {
                game.powerUpTimer = 15;
                game.speedBoost = true;
                game.powerUp.column = 33;
                game.powerUp.row = 33;
                // Play speed sound effect
                SoundPlayer.stopPlayer(game.app.sound.powerUpPlayer);
                SoundPlayer.stopPlayer(game.app.sound.hitPlayer);
                game.app.sound.play(1, game.app.sound.powerUpPlayer);
                System.out.println("speeeeeeeeeeeeeeeeeeeeed");

                // Reset snake state and add to board
                game.snake.lastKeyTime = 0;
                game.snake.currentChar = 0;
                game.board[game.snake.top][game.snake.width] = 2;
            }
        }
    }
}
