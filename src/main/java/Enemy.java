import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One enemy on the cell grid of GameState. col and row are grid cells; offsetX and offsetY are the
 * pixel lag behind that cell while a step animates, so both are 0 only when the enemy is aligned.
 * Types 1 and 3 walk through cells holding 0, type 2 only through cells holding 1, and type 3 also
 * clears blocking cells.
 */
public final class Enemy
{
	GameState game;

	public int col;
	public int row;
	public int frame;
	public int type;

	public int offsetX;
	public int offsetY;

	int state = 0;

        
	/**
	 * Only holds the last raw value drawn in randomInt.
	 */
	int randomValue;

	public Enemy(int x, int y, int type, GameState g)
	{
		game = g;

		col = x;
		row = y;
		this.type = type;

		state = 0;
	}

	public final void draw(Graphics g)
	{
		// Types other than 1, 2 and 3 draw nothing. The image index is frame plus type minus 1, so
		// for type 3 enemyImages needs at least frame + 3 entries.
		if(this.type==1)
		{
			Image image = ImageLoader.enemyImages[this.frame];

			// Cells are 15 pixels square and the grid starts 20 pixels below the top. Example: col
			// 5 with offsetX 12 draws at x = 75 - 12 = 63, three pixels past cell 4 at 60.
			int x = (this.col * 15) - this.offsetX;
    		int y = (this.row * 15) + 20 - this.offsetY;
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		}

		if(this.type==2)
		{
			Image image = ImageLoader.enemyImages[this.frame + 1];

			int x = (this.col * 15) - this.offsetX;
    		int y = (this.row * 15) + 20 - this.offsetY;
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		}

		if(this.type==3)
		{
			Image image = ImageLoader.enemyImages[this.frame + 2];

			int x = (this.col * 15) - this.offsetX;
    		int y = (this.row * 15) + 20 - this.offsetY;
			g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * State 0 spends a whole update choosing a direction, so an enemy never moves on the update in
	 * which it picks one. States 1 to 8 run the matching move, which sets state back to 0 when
	 * blocked.
	 */
	final void update()
	{
		if(this.state==0)
		{
			//Pick a random direction
			pickState();

			return;
		}

		if(this.state==1) //Up & left
		{
			moveUpLeft();

			return;
		}

		if(this.state==2) //Up
		{
			moveUp();

			return;
		}

		if(this.state==3)//Up & right
		{
			moveUpRight();

			return;
		}

		if(this.state==4)//Right
		{
			moveRight();

			return;
		}

		if(this.state==5)//Down & right
		{
			moveDownRight();

			return;
		}

		if(this.state==6)//Down
		{
			moveDown();

			return;
		}

		if(this.state==7)//Down & left
		{
			moveDownLeft();

			return;
		}

		if(this.state==8)//Left
		{
			moveLeft();

			return;
		}
	}

	/**
	 * A step starts only from an aligned position. col and row jump to the target cell at once and
	 * the offsets start at plus or minus 15, then shrink by 3 per update, so one cell takes five
	 * updates. While an offset is non-zero the step always continues without looking at the grid.
	 */
	private void moveUpLeft()
	{
		if (this.type == 2) {//type 2 only moves through cells marked 1
			// By operator precedence the bounds tests bind only to the grid test. They gate
			// starting a step, never finishing one: the target row and col must both be at least
			// 2.
			if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row - 1][this.col - 1] == 1) && (this.row - 1 > 1) && (this.col - 1 > 1))
			{
				if((this.offsetX == 0) && (this.offsetY == 0))
				{
					// Example: from col 4, row 6 the enemy becomes col 3, row 5 with offsets -15,
					// -15, so draw still places it at x 60, its old cell.
					this.offsetX = -15;
					this.offsetY = -15;

					this.col--;
					this.row--;
				}

				this.offsetX+=3;
				this.offsetY+=3;

				return;
			}

			// Blocked while aligned. State 0 makes the next update pick a new direction.
			this.state = 0;

			//Set offsets to 0 so the grid co-ordinates stay aligned
			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row - 1][this.col - 1] == 2) {
			// During a step col and row already point at the target, so this test looks one cell
			// further on. It runs on every update, not only at the start of a step. Setting
			// playerDead does not stop the enemy's own movement below.
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);
			
			System.out.println("User die  by enemy1 ");
		}
		// A trail cell holds 2, not 0, so an aligned enemy never steps onto the trail. It falls
		// through to the drill and reset below.
		if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row - 1][this.col - 1] == 0))
		{
			if((this.offsetX == 0) && (this.offsetY == 0))
			{
				this.offsetX = -15;
				this.offsetY = -15;

				this.col--;
				this.row--;
			}

			this.offsetX+=3;
			this.offsetY+=3;

			return;
		}

		//Drilling enemies clear a blocked neighbour cell
		if (this.type == 3) //Drill 3 type
		{
			// Drilling works only for rows 2 to 17 and cols 2 to 13. It clears the vertical
			// neighbour first, else the horizontal one, else the diagonal target, so exactly one
			// cell per blocked attempt.
			if ((this.row > 1) && (this.row < 18) && (this.col > 1) && (this.col < 14))
			{
				if (this.game.grid[this.row - 1][this.col] == 1)
				{
					this.game.grid[this.row - 1][this.col] = 0;
				}
				else
				{
					if (this.game.grid[this.row][this.col - 1] == 1)
					{
						this.game.grid[this.row][this.col - 1] = 0;
					} else
					{
						this.game.grid[this.row - 1][this.col - 1] = 0;
					}
				}
	         } 
	    }

		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.state = 0;

		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void moveUpRight()
	{
		if (this.type == 2) {
			if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row - 1][this.col + 1] == 1) && (this.row - 1 > 1) && (this.col + 1 < 14))
			{
				if((this.offsetX == 0) && (this.offsetY == 0))
				{
					this.offsetX = 15;
					this.offsetY = -15;

					this.col++;
					this.row--;
				}

				this.offsetX-=3;
				this.offsetY+=3;

				return;
			}

			this.state = 0;

			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row - 1][this.col + 1] == 2) {
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);

			System.out.println("User die  by enemy1 ");
		}
		if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row - 1][this.col + 1] == 0))
		{
			if((this.offsetX == 0) && (this.offsetY == 0))
			{
				this.offsetX = 15;
				this.offsetY = -15;

				this.col++;
				this.row--;
			}

			this.offsetX-=3;
			this.offsetY+=3;

			return;
		}

		//Drilling enemies clear a blocked neighbour cell
		if (this.type == 3) //Drill 3 type
		{
			if ((this.row > 1) && (this.row < 18) && (this.col > 1) && (this.col < 14))
			{
				if (this.game.grid[this.row - 1][this.col] == 1)
				{
					this.game.grid[this.row - 1][this.col] = 0;
				}
				else
				{
					if (this.game.grid[this.row][this.col + 1] == 1)
					{
						this.game.grid[this.row][this.col + 1] = 0;
					} else
					{
						this.game.grid[this.row - 1][this.col + 1] = 0;
					}
				}
	         } 
	    }

		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.state = 0;

		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void moveDownRight()
	{
		if (this.type == 2) {
			if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row + 1][this.col + 1] == 1) && (this.row + 1 < 18) && (this.col + 1 < 14))
			{
				if((this.offsetX == 0) && (this.offsetY == 0))
				{
					this.offsetX = 15;
					this.offsetY = 15;

					this.col++;
					this.row++;
				}
				this.offsetX-=3;
				this.offsetY-=3;

				return;
			}

			this.state = 0;

			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row + 1][this.col + 1] == 2) {
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);

			System.out.println("User die  by enemy1 ");
		}
		if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row + 1][this.col + 1] == 0))
		{
			if((this.offsetX == 0) && (this.offsetY == 0))
			{
				this.offsetX = 15;
				this.offsetY = 15;

				this.col++;
				this.row++;
			}

			this.offsetX-=3;
			this.offsetY-=3;

			return;
		}

		//Drilling enemies clear a blocked neighbour cell
		if (this.type == 3) //Drill 3 type
		{
			if ((this.row > 1) && (this.row < 18) && (this.col > 1) && (this.col < 14))
			{
				if (this.game.grid[this.row + 1][this.col] == 1)
				{
					this.game.grid[this.row + 1][this.col] = 0;
				}
				else
				{
					if (this.game.grid[this.row][this.col + 1] == 1)
					{
						this.game.grid[this.row][this.col + 1] = 0;
					} else
					{
						this.game.grid[this.row + 1][this.col + 1] = 0;
					}
				}
	         } 
	    }

		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.state = 0;

		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void moveDownLeft()
	{
		if (this.type == 2) {
			if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row + 1][this.col - 1] == 1) && (this.row + 1 < 18) && (this.col - 1 > 1))
			{
				if((this.offsetX == 0) && (this.offsetY == 0))
				{
					this.offsetX = -15;
					this.offsetY = 15;

					this.col--;
					this.row++;
				}
				this.offsetX+=3;
				this.offsetY-=3;

				return;
			}

			this.state = 0;

			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row + 1][this.col - 1] == 2) {
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);

			System.out.println("User die  by enemy1 ");
		}
		if((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row + 1][this.col - 1] == 0))
		{
			if((this.offsetX == 0) && (this.offsetY == 0))
			{
				this.offsetX = -15;
				this.offsetY = 15;

				this.col--;
				this.row++;
			}

			this.offsetX+=3;
			this.offsetY-=3;

			return;
		}

		//Drilling enemies clear a blocked neighbour cell
		if (this.type == 3) //Drill 3 type
		{
			if ((this.row > 1) && (this.row < 18) && (this.col > 1) && (this.col < 14))
			{
				if (this.game.grid[this.row + 1][this.col] == 1)
				{
					this.game.grid[this.row + 1][this.col] = 0;
				}
				else
				{
					if (this.game.grid[this.row][this.col - 1] == 1)
					{
						this.game.grid[this.row][this.col - 1] = 0;
					} else
					{
						this.game.grid[this.row + 1][this.col - 1] = 0;
					}
				}
	         } 
	    }
		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.state = 0;

		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void moveUp()
	{
		if (this.type == 2) {
			// The target row must be at least 2 to start a step. A step already under way always
			// finishes.
			if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row - 1][this.col] == 1) && (this.row - 1 > 1)) {
				if (this.offsetY == 0) {
					this.offsetY = -15;

					this.row--;
				}

				this.offsetY += 3;

				return;
			}

			//Reset the state
			this.state = 0;

			//Set offsets to 0 so the grid co-ordinates stay aligned
			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row - 1][this.col] == 2) {
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);

			System.out.println("User die  by enemy1 ");
		}
		if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row - 1][this.col] == 0)) {
			if (this.offsetY == 0) {
				this.offsetY = -15;

				this.row--;
			}

			this.offsetY += 3;

			return;
		}

		//Drilling enemies clear the blocked cell ahead
		if (this.type == 3) //Drill 3 type
		{
			// Straight drilling clears only the cell ahead, and only while row is between 2 and
			// 17.
			if ((this.row > 1) && (this.row < 18))
			{
				this.game.grid[this.row - 1][this.col] = 0;
	         } 
	    }

		//Reset the state
		this.state = 0;

		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void moveDown()
	{
		if (this.type == 2) {
			if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row + 1][this.col] == 1) && (this.row + 1 < 18)) {
				if (this.offsetY == 0) {
					this.offsetY = 15;

					this.row++;
				}

				this.offsetY -= 3;

				return;
			}

			//Reset the state
			this.state = 0;

			//Set offsets to 0 so the grid co-ordinates stay aligned
			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row + 1][this.col] == 2) {
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);

			System.out.println("User die  by enemy1 ");
		}
		if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row + 1][this.col] == 0)) {
			if (this.offsetY == 0) {
				this.offsetY = 15;

				this.row++;
			}

			this.offsetY -= 3;

			return;
		}

		//Drilling enemies clear the blocked cell ahead
		if (this.type == 3) //Drill 3 type
		{
			if ((this.row > 1) && (this.row < 18))
			{
				this.game.grid[this.row + 1][this.col] = 0;
	         }
		}
		
		//Reset the state
		this.state = 0;

		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void moveLeft()
	{
		if (this.type == 2) {
			if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row][this.col - 1] == 1) && (this.col - 1 > 1)) {
				if (this.offsetX == 0) {
					this.offsetX = -15;

					this.col--;
				}

				this.offsetX += 3;

				return;
			}

			//Reset the state
			this.state = 0;

			//Set offsets to 0 so the grid co-ordinates stay aligned
			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row][this.col - 1] == 2) {
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);

			System.out.println("User die  by enemy1 ");
		}
		if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row][this.col - 1] == 0)) {
			if (this.offsetX == 0) {
				this.offsetX = -15;

				this.col--;
			}

			this.offsetX += 3;

			return;
		}

		//Drilling enemies clear the blocked cell ahead
		if (this.type == 3) //Drill 3 type
		{
			// Same for horizontal drilling, with col between 2 and 13.
			if ((this.col > 1) && (this.col < 14))
			{
				this.game.grid[this.row][this.col - 1] = 0;
	         } 
	    }
		
		//Reset the state
		this.state = 0;

		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void moveRight()
	{
		if (this.type == 2) {
			if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row][this.col + 1] == 1) && (this.col + 1 < 14)) {
				if (this.offsetX == 0) {
					this.offsetX = 15;

					this.col++;
				}

				this.offsetX -= 3;

				return;
			}

			//Drilling enemies clear the blocked cell ahead
			if (this.type == 3) //Drill 3 type
			{
				if ((this.col > 1) && (this.col < 14)) {
					this.game.grid[this.row][this.col + 1] = 0;
				}
			}

			//Reset the state
			this.state = 0;

			//Set offsets to 0 so the grid co-ordinates stay aligned
			this.offsetX = 0;
			this.offsetY = 0;

			return;
		}

		//Touching the player's trail kills the player
		if (this.game.grid[this.row][this.col + 1] == 2) {
			this.game.playerDead = true;
			SoundPlayer.stopPlayer(game.midlet.soundPlayer.pickSound);
                SoundPlayer.stopPlayer(game.midlet.soundPlayer.dieSound);

            game.midlet.soundPlayer.playLooped(1, game.midlet.soundPlayer.dieSound);

			System.out.println("User die  by enemy1 ");
		}
		if ((this.offsetX != 0) || (this.offsetY != 0) || (this.game.grid[this.row][this.col + 1] == 0)) {
			if (this.offsetX == 0) {
				this.offsetX = 15;

				this.col++;
			}

			this.offsetX -= 3;

			return;
		}

		//Drilling enemies clear the blocked cell ahead
		if (this.type == 3) //Drill 3 type
		{
			if ((this.col > 1) && (this.col < 14)) {
				this.game.grid[this.row][this.col + 1] = 0;
			}
		}
		
		//Reset the state
		this.state = 0;

		//Set offsets to 0 so the grid co-ordinates stay aligned
		this.offsetX = 0;
		this.offsetY = 0;
	}

	private void pickState()
	{
		// Gives 1 to 8, one of the eight directions and never 0, so an enemy is never left picking
		// twice in a row.
		this.state = randomInt(8);
	}
	
	private int randomInt(int range)
	{
		// Math.abs leaves Integer.MIN_VALUE negative, but that value is a multiple of 8. For range
		// 8 the result is then 1, so it always stays within 1 to 8.
		randomValue = Math.abs(game.random.nextInt());

		return (1 + (randomValue%range));
	}

}
