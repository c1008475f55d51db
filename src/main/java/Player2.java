/*
 * Moves the player one grid cell at a time on 15-pixel cells below a 20-pixel top margin, sliding
 * the sprite between cells with pixel offsets, and marks each visited cell in game.grid as trail
 * (2). applyInput turns pending input into one of four movement flags only while the player sits
 * exactly on a cell, then continueMove steps that direction on each call. Reaching a cell holding
 * 1 or the board edge stops the move; if the cell just left was trail, the game's enclosing
 * updates run and dead is set. Stepping onto existing trail sets game.playerDead.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Player2 {

  GameState game;

  public int frame;
  public int animCounter;
  /**
   * Pending input: 1 means up and 2 down; horizontalInput uses 1 for left and 2 for right.
   * applyInput clears both once it acts on them.
   */
  public int verticalInput;
  public int horizontalInput;
  /**
   * Pixels still to travel to reach (col, row). They are subtracted from the drawn position, so
   * the sprite starts at the old cell and slides in.
   */
  public int offsetX;
  public int offsetY;
  public boolean movingUp;
  public boolean movingDown;
  public boolean movingRight;
  public boolean movingLeft;
  public int row;
  public int col;

  /**
   * Pixels moved per call. It must divide 15 so an offset counting down from 15 lands exactly on
   * 0, as 5 does in three steps.
   */
  public int speed;

  public boolean dead;

  public Player2(GameState game) {
    this.game = game;
    this.reset();
  }

  //------------------------------------------------------------------

  final void reset() {
    this.row = 0;
    this.col = 0;

    this.offsetX = 0;
    this.offsetY = 0;

    this.frame = 0;

    this.verticalInput = 0;
    this.horizontalInput = 0;

    this.movingUp = false;
    this.movingDown = false;
    this.movingRight = false;
    this.movingLeft = false;

    this.dead = false;

    this.speed = 5;
  }

  //------------------------------------------------------------------

  public final void draw(Graphics g) {
    this.animCounter++;

    // The frame advances once every four draws and wraps after 2, so only userImages 0 to 2 are
    // used.
    if (this.animCounter == 4) {
      this.animCounter = 0;
      this.frame++;
    }

    if (this.frame >= 3)
      this.frame = 0;

    Image image = ImageLoader.userImages[this.frame];

    int x = (this.col * 15) - this.offsetX;
    int y = (this.row * 15) + 20- this.offsetY;
    g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
  }

  //------------------------------------------------------------------

  final void applyInput() {
    // Each block needs the player aligned and clears both inputs, so the first match in the order
    // up, down, right, left wins.
    if ((this.verticalInput == 1) && (this.row >= 1) && (this.offsetX == 0) && (this.offsetY == 0)) {
      this.movingUp = true;

      this.movingLeft = false;
      this.movingDown = false;
      this.movingRight = false;

      //Reset keys
      this.horizontalInput = 0;
      this.verticalInput = 0;
    }

    if ((this.verticalInput == 2) && (this.row <= 18) && (this.offsetX == 0) && (this.offsetY == 0)) {
      this.movingDown = true;

      this.movingUp = false;
      this.movingLeft = false;
      this.movingRight = false;

      //Reset keys
      this.horizontalInput = 0;
      this.verticalInput = 0;
    }

    if ((this.horizontalInput == 2) && (this.col <= 14) && (this.offsetY == 0) && (this.offsetX == 0)) {
      this.movingRight = true;

      this.movingDown = false;
      this.movingUp = false;
      this.movingLeft = false;

      //Reset keys
      this.horizontalInput = 0;
      this.verticalInput = 0;
    }

    if ((this.horizontalInput == 1) && (this.col >= 1) && (this.offsetY == 0) && (this.offsetX == 0)) {
      this.movingLeft = true;

      this.movingRight = false;
      this.movingDown = false;
      this.movingUp = false;

      //Reset keys
      this.horizontalInput = 0;
      this.verticalInput = 0;
    }

    continueMove();
  }

  private void continueMove() {
    if (this.movingUp) {
      moveUp();

      return;
    }

    if (this.movingLeft) {
      moveLeft();

      return;
    }

    if (this.movingRight) {
      moveRight();

      return;
    }

    if (this.movingDown) {
      moveDown();
    }
  }

  //------------------------------------------------------------------

  private void moveRight() {
    if (this.offsetX == 0) {
      // Under speedBoost the offset stays 0, so the cell change and the arrival both happen in
      // this one call instead of over three.
      if (!this.game.speedBoost)
        this.offsetX = 15;

      this.col++;
    }

    if (!this.game.speedBoost)
      this.offsetX -= this.speed;

    // Example: offset 15 with speed 5 gives 10, then 5, then 0 on the third call, when the new
    // cell is checked.
    if (this.offsetX == 0) {
      if (this.game.grid[this.row][this.col] != 1 && this.col < 15) {
        if (this.game.grid[this.row][this.col] == 2) {
          //Crossed its own trail
          this.game.playerDead = true;
        } else {
          this.game.grid[this.row][this.col] = 2;
        }
      } else {
        this.movingRight = false;

        // The cell just left is trail, so the line was closed against a wall; the game's score,
        // map, timer and enemy updates run in this order before dead is set.
        if (this.game.grid[this.row][this.col - 1] == 2) {
          //Trail closed against a wall
          this.game.stunTimer = 10;

          this.game.updateScore();
          this.game.updateMap();
          this.game.updateTimers();
          this.game.updateEnemies();
          this.dead = true;

          System.out.println("file path");
        }
      }

      // Forces alignment so applyInput will accept the next direction.
      this.offsetX = 0;
    }
  }

  //------------------------------------------------------------------

  private void moveLeft() {
    if (this.offsetX == 0) {
      if (!this.game.speedBoost)
        this.offsetX = -15;

      this.col--;
    }

    if (!this.game.speedBoost)
      this.offsetX += this.speed;

    if (this.offsetX == 0) {
      // Moving left mirrors moveRight but stops at column 0 instead of 15.
      if (this.game.grid[this.row][this.col] != 1 && this.col > 0) {
        if (this.game.grid[this.row][this.col] == 2) {
          //Crossed its own trail
          this.game.playerDead = true;
        } else {
          this.game.grid[this.row][this.col] = 2;//user
        }
      } else {
        this.movingLeft = false;

        if (this.game.grid[this.row][this.col + 1] == 2) {
          //Trail closed against a wall
          this.game.stunTimer = 10;

          this.game.updateScore();
          this.game.updateMap();
          this.game.updateTimers();
          this.game.updateEnemies();
          this.dead = true;
        }
      }

      this.offsetX = 0;
    }
  }

  //------------------------------------------------------------------

  private void moveUp() {
    if (this.offsetY == 0) {
      if (!this.game.speedBoost)
        this.offsetY = -15;

      this.row--;
    }

    if (!this.game.speedBoost)
      this.offsetY += this.speed;

    if (this.offsetY == 0) {
      // Moving up stops at row 0 or a cell holding 1, and the trail check looks back at row + 1.
      if (this.game.grid[this.row][this.col] != 1 && this.row > 0) {
        if (this.game.grid[this.row][this.col] == 2) {
          //Crossed its own trail
          this.game.playerDead = true;
        } else {
          this.game.grid[this.row][this.col] = 2;//user
        }
      } else {
        this.movingUp = false;

        if (this.game.grid[this.row + 1][this.col] == 2) {
          //Trail closed against a wall
          this.game.stunTimer = 10;

          this.game.updateScore();
          this.game.updateMap();
          this.game.updateTimers();
          this.game.updateEnemies();
          this.dead = true;

          System.out.println("file path");
        }
      }

      this.offsetY = 0;
    }
  }

  //------------------------------------------------------------------

  private void moveDown() {
    if (this.offsetY == 0) {
      if (!this.game.speedBoost)
        this.offsetY = 15;

      this.row++;
    }

    if (!this.game.speedBoost)
      this.offsetY -= this.speed;

    if (this.offsetY == 0) {
      // Moving down stops at row 19 or a cell holding 1, and looks back at row - 1.
      if (this.game.grid[this.row][this.col] != 1 && this.row < 19) {
        if (this.game.grid[this.row][this.col] == 2) {
          //Crossed its own trail
          this.game.playerDead = true;
        } else {
          this.game.grid[this.row][this.col] = 2;//user
        }
      } else {
        this.movingDown = false;

        if (this.game.grid[this.row - 1][this.col] == 2) {
          //Trail closed against a wall
          this.game.stunTimer = 10;

          this.game.updateScore();
          this.game.updateMap();
          this.game.updateTimers();
          this.game.updateEnemies();
          this.dead = true;

          System.out.println("file path");
        }
      }

      this.offsetY = 0;
    }
  }

  //------------------------------------------------------------------

}
