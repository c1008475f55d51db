/*
 * Moves one enemy along the edges of blocked grid cells and draws it. Cells in
 * world.grid[row][col] are 15 pixels; 0 counts as open, and 1 or 2 as wall. The four flags form
 * one state, and move() tests them in the order up, down, left, right, so only the first true flag
 * acts. At a cell boundary move() turns round an outer corner when the hugged wall ends, or turns
 * along a wall ahead. Otherwise it slides the walker 3 pixels toward the next cell, so one cell
 * takes 5 calls. If the player stands in the wall-side cell after a step, move() plays the death
 * sound and sets world.playerDead.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Walker {
    public int col;// Current column position of the walker 
    public int row; // Current row position of the walker 
    /**
     * Pixel lag behind col and row during a slide. It is set to plus or minus 15 when a step
     * starts and moved 3 toward 0 on each call, so the sprite glides out of the old cell.
     */
    public int offsetX; // Horizontal offset of the walker for smooth movement
    public int offsetY; // Vertical offset of the walker for smooth movement
    public boolean movingUp; // Movement state: wall above, walker steps right
    public boolean movingDown; // Movement state: wall below, walker steps left
    public boolean movingLeft; // Movement state: wall on the left, walker steps up
    public boolean movingRight; // Movement state: wall on the right, walker steps down
    GameState world; // Reference to the main GameState class
    

        // Constructor for the Walker class
    public Walker(int col,int row, GameState gs) 
    {
        world=gs;
        this.col=col;
        this.row=row;
        // Starts with a wall above, heading right.
        movingUp=true;
        movingDown=false;
        movingLeft=false;
        movingRight=false;
        
        
    }

    // Method to draw the walker on the canvas
    public final void draw(Graphics graphics) {
        
        // The right-state sprite is drawn one cell further right and the down-state sprite one
        // cell further down. All states use enemyImages[3], centered, 20 pixels below the grid
        // origin.
        if(movingRight){
      graphics.drawImage(ImageLoader.enemyImages[3],(col*15)+15-offsetX,(row*15)+20-offsetY,Graphics.HCENTER | Graphics.VCENTER);
     
        }
        else if(movingDown){
            graphics.drawImage(ImageLoader.enemyImages[3],col*15-offsetX,(row*15)+20+15-offsetY,Graphics.HCENTER | Graphics.VCENTER);  
        }
        else {
            graphics.drawImage(ImageLoader.enemyImages[3],col*15-offsetX,row*15+20-offsetY,Graphics.HCENTER | Graphics.VCENTER);
        }
    }

     // Method to move the walker
    final void move() {
        if (movingUp)
        {
            // Outer corner: the wall above has ended, so the walker steps up into the open cell
            // and climbs with the wall on its left. This is tested only at offsetX 0, so turns
            // happen on cell boundaries.
            if (offsetX == 0 && world.grid[row - 1][col] == 0)
            {
                movingUp = false;
                movingDown = false;
                movingLeft = true;
                movingRight = false;
                row=row - 1;
                offsetX = 0;
                offsetY = 0;
            } 
            else if(offsetX == 0 && (world.grid[row][col+ 1] ==1||world.grid[row][col + 1] == 2))
            {
                movingUp = false;
                movingDown = false;
                movingLeft = false;
                movingRight = true;
                offsetX = 0;
                offsetY = 0;      
            }
            else if (offsetX != 0 || world.grid[row][col + 1] == 0)
            {
                
                if(offsetX==0){
                    offsetX=15;
                    col = col+1;
                }
                offsetX = offsetX - 3;
                
                // The test uses the new col and the wall cell above it, and it repeats on every
                // call of the slide while the player stays there.
                if ((col == world.player.col) && (row - 1 == world.player.row))
                {
                    
                    // Both sounds are stopped before the die sound is started again.
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.pickSound);
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.dieSound);
                    world.midlet.soundPlayer.playLooped(1,world.midlet.soundPlayer.dieSound);
                    world.playerDead = true;
                }
            }
            
        }
        else if (movingDown)
        {
            // Mirror of the up case: the wall is below and the walker heads left. When the cell
            // below opens, it steps down into it and descends with the wall on its right.
            if (offsetX == 0 && world.grid[row + 1][col] == 0)
            {
                movingDown = false;
                movingUp = false;
                movingLeft = false;
                row=row + 1;
                movingRight = true;
                offsetX = 0;
                offsetY = 0;
                
            } 
            else if(offsetX == 0 && (world.grid[row][col-1] ==1||world.grid[row][col - 1] == 2))
            {
                movingDown = false;
                movingUp = false;
                movingDown = false;
                movingLeft = true;
                offsetX = 0;
                offsetY = 0;      
            }
            else if (offsetX != 0 || world.grid[row][col - 1] == 0)
            {
               
                if(offsetX==0){
                    // offsetX starts at -15, so the sprite begins one cell to the right and moves
                    // 3 pixels left per call.
                    offsetX=-15;
                    col = col-1;
                }
                
                offsetX = offsetX + 3;
                
                if ((col == world.player.col) && (row + 1 == world.player.row))
                {
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.pickSound);
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.dieSound);
                    world.midlet.soundPlayer.playLooped(1,world.midlet.soundPlayer.dieSound);
                    world.playerDead = true;
                }
            }
        }
       else  if (movingLeft)
        {
            
            // The walker is climbing with a wall on its left; when that cell opens, it steps left
            // into it and heads left with the wall below.
            if (offsetY == 0 && world.grid[row][col-1] == 0)
            {
                movingLeft = false;
                movingRight = false;
                movingUp = false;
                col=col -1;
                
                movingDown = true;
                offsetX = 0;
                offsetY = 0;
            } 
            else if(offsetY == 0 && (world.grid[row-1][col] ==1||world.grid[row-1][col] == 2))
            {
                movingLeft = false;
                movingRight = false;
                movingDown = false;
                movingUp = true;
                offsetX = 0;
                offsetY = 0;      
            }
            else if (offsetY != 0 || world.grid[row - 1][col] == 0)
            {
                
              if(offsetY==0){
                    // offsetY goes from -15 to 0 in steps of 3, so the walker is drawn rising out
                    // of the cell below.
                    offsetY=-15;
                   row = row-1;
                }
                offsetY= offsetY + 3;
                
                if ((col - 1 == world.player.col) && (row == world.player.row))
                {
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.pickSound);
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.dieSound);
                    world.midlet.soundPlayer.playLooped(1,world.midlet.soundPlayer.dieSound);
                    world.playerDead = true;
                }
            }
        }
       else  if (movingRight)
        {
            // The walker is descending with a wall on its right; when that cell opens, it steps
            // right into it and heads right with the wall above.
            if (offsetY == 0 && world.grid[row][col+1] == 0)
            {
                movingRight = false;
                movingLeft = false;
                movingDown = false;
                col = col +1;
                movingUp = true;
                offsetX = 0;
                offsetY = 0;
                
            } 
            else if (offsetY == 0 && (world.grid[row+1][col] == 1||world.grid[row+1][col] == 2))
            {
                movingRight = false;
                movingUp = false;
                movingLeft = false;
                movingDown = true;
                offsetX = 0;
                offsetY = 0;
            }
            else if (offsetY != 0 || world.grid[row+1][col] == 0)
            {
                if(offsetY==0){
                    // offsetY goes from 15 down to 0 in steps of 3. The collision test then checks
                    // the cell right of the new row.
                    offsetY=15;
                    row=row+1;
                }
                offsetY = offsetY - 3;
                if ((col + 1 == world.player.col) && (row == world.player.row))
                {
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.pickSound);
                    SoundPlayer.stopPlayer(world.midlet.soundPlayer.dieSound);
                    world.midlet.soundPlayer.playLooped(1,world.midlet.soundPlayer.dieSound);
                    world.playerDead = true;
                }
            }
        }
    }
}
