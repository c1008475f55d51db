/*
 * Runs one territory-capture game on the grid below, as a state machine that tick() advances in a
 * fixed order of priority: a shown overlay, the level-start countdown, the death animation, a
 * pending death, then live play. updateEntities() moves the enemies, boxes, drillers and walkers
 * apart from tick(), and stops in the same paused, loading and death states. A capture is two
 * calls in order: updateScore() flood-fills the open land from every enemy, driller and walker
 * into enemySide, then updateMap() turns the trail and every unreached open cell into captured
 * land. Losing the last life or clearing level 5 ends in gameOver(), which either opens the name
 * entry or returns to the main menu.
 */
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The game screen: the board of 20 rows by 16 columns, 15 px cells drawn 20 px down,
// ticked by TickTask (7 ticks a counted second).
public final class GameState extends Canvas
{
	GameMidlet midlet;
	public TextRenderer textRenderer;
	public InputField inputField;
	// the name field's left, top, width and height
	public int[] bounds = {40, 160, 160, 20};
	public Random random = new Random();
	// 0 = open land, 1 = wall or captured land, 2 = the player's trail
	public int[][] grid = new int[20][16];
	public Player2 player;
	/**
	 * Every slot loop runs over all five slots and skips null ones, so a level may leave slots
	 * empty.
	 */
	public Enemy[] enemies = new Enemy[5];
	public Enemy[] boxes = new Enemy[5];
	public Enemy[] drillers = new Enemy[5];
	public Walker[] walkers = new Walker[5];
	/**
	 * setLevel sets these caps; level 3, for example, gives 3 enemies, 3 boxes, (3-1)/2 = 1
	 * driller and 1 walker.
	 */
	public int maxEnemies;
	public int maxBoxes;
	public int maxDrillers;
	public int maxWalkers;
	public PowerUp powerUp;
	PowerUpChecker powerUpChecker;
	/**
	 * die takes one life and endDeath ends the game when none are left.
	 */
	public int lives = 5;
	public int pickups;
	public int currentLevel = 1;
	public int menuOffset;
	/**
	 * updateScore adds 10 points times the current level for each captured cell.
	 */
	public long score;
	public boolean playerDead;
	// the speed power-up: the player moves a whole cell a tick
	public boolean speedBoost;
	public int stunTimer;
	public boolean cycling;
	public int cycleCount;
	public boolean stunned;
	public int stunCount;
	// the freeze power-up: the enemies stand still
	public boolean frozen;
	public int powerUpTimer;
	public boolean showPause;
	public boolean enteringName;
	// ticks left of the level start's loading images
	int loading;
	// open cells that an enemy reaches, worked out by updateScore for updateMap
	boolean[][] enemySide = new boolean[20][16];
	Timer timer;
	/**
	 * menuOffset indexes these labels; keyPressed treats 0 as continue, 1 as main menu and 2 as
	 * exit.
	 */
	String[] pauseLabels = {"CONTINUE", "MAIN MENU", "EXIT"};

	/**
	 * The player and the power-up checker both receive this game, and the three sounds that die
	 * and levelComplete play are loaded here once.
	 */
	GameState(GameMidlet m)
	{
		this.setFullScreenMode(true);
		this.midlet = m;
		this.textRenderer = new TextRenderer();
		this.player = new Player2(this);
		this.powerUpChecker = new PowerUpChecker(this);
		m.soundPlayer.loadDieSound();
		m.soundPlayer.loadPickSound();
		m.soundPlayer.loadLevelCompSound();
	}

	public final void start() {
		// Any previous timer is cancelled first, so two TickTasks never drive the same game.
		this.clear();
		this.timer = new Timer();
		// A tick every 140 ms is about 7.1 a second, and the first one comes at once.
		this.timer.schedule(new TickTask(this), 0, 140);
	}

	/**
	 * A cancelled Timer cannot be scheduled again, which is why start always makes a new one.
	 */
	public final void clear() {
		if (this.timer != null) {
			this.timer.cancel();
			this.timer = null;
		}
	}

	/**
	 * Clears only the score and the overlays; lives and the level are left as they are.
	 */
	public final void resetGame() {
		this.score = 0;
		this.enteringName = false;
		this.showPause = false;
	}

	// lays the board: a wall border around open land, no enemies yet
	public final void prepareLevel() {
		for (int r = 0; r < 20; r++) {
			for (int c = 0; c < 16; c++) {
				// Only row 0, row 19, column 0 and column 15 become walls, which leaves 18 × 14 =
				// 252 inner open cells, the base that capturedPercent divides by.
				this.grid[r][c] = (r == 0 || r == 19 || c == 0 || c == 15) ? 1 : 0;
			}
		}
		// New arrays drop the last level's movers; this method does not fill them.
		this.enemies = new Enemy[5];
		this.boxes = new Enemy[5];
		this.drillers = new Enemy[5];
		this.walkers = new Walker[5];
		this.powerUp = null;
		this.playerDead = false;
		this.cycling = false;
		this.frozen = false;
		this.speedBoost = false;
		// paint shows loading frame (27 - loading) / 3, so the values 27 down to 1 give frames 0
		// to 8.
		this.loading = 27;
	}

	public final void setLevel(int level) {
		this.maxEnemies = level;
		this.maxBoxes = level;
		this.maxDrillers = (level - 1) / 2;
		this.maxWalkers = 1;
	}

	/**
	 * The branches are exclusive, so each tick does at most one of these steps and then repaints.
	 */
	public final void tick() {
		if (this.showPause || this.enteringName) {
			// the game stands while the pause menu or the name entry shows
		} else if (this.loading > 0) {
			this.loading--;
		} else if (this.cycling) {
			// At 140 ms a tick, 7 ticks keep the death animation on screen for about a second.
			if (this.cycleCount >= 7) {
				this.endDeath();
			}
		} else if (this.playerDead) {
			// The cycling branch comes before this one, so die runs once per death and not on
			// every tick of the animation.
			this.die();
		} else {
			this.player.applyInput();
			// Integer division sets the line at 202 cells: 201 × 100 / 252 = 79, while 202 × 100 /
			// 252 = 80.
			if (this.capturedPercent() >= 80) {
				this.levelComplete();
			} else if ((this.powerUp == null || this.powerUp.x == 33) && this.random.nextInt(70) == 0) {
				// Rows 1–18 and columns 1–14 keep a power-up off the border, and a roll that lands
				// on a non-open cell is simply lost for that tick.
				int r = 1 + this.random.nextInt(18);
				int c = 1 + this.random.nextInt(14);
				if (this.grid[r][c] == 0) {
					// The column comes before the row, and the type is 1, 2 or 3.
					this.powerUp = new PowerUp(c, r, 1 + this.random.nextInt(3), this);
				}
			}
		}
		this.repaint();
	}

	public final void updateEntities() {
		if (this.loading > 0 || this.cycling || this.playerDead || this.showPause || this.enteringName) {
			return;
		}
		if (!this.frozen) {
			// The freeze stops only the movers; the power-up checker below still runs while they
			// stand.
			for (int i = 0; i < 5; i++) {
				if (this.enemies[i] != null) this.enemies[i].update();
				if (this.boxes[i] != null) this.boxes[i].update();
				if (this.drillers[i] != null) this.drillers[i].update();
				if (this.walkers[i] != null) this.walkers[i].move();
			}
		}
		this.powerUpChecker.update();
	}

	// the share of the inner land that is captured
	public final int capturedPercent() {
		int captured = 0;
		for (int r = 1; r < 19; r++) {
			for (int c = 1; c < 15; c++) {
				if (this.grid[r][c] == 1) captured++;
			}
		}
		return captured * 100 / (18 * 14);
	}

	// the trail has closed against a wall: the land that no enemy reaches is scored
	public final void updateScore() {
		// A new array each time keeps marks from an earlier capture from protecting land that is
		// now cut off.
		this.enemySide = new boolean[20][16];
		for (int i = 0; i < 5; i++) {
			// Boxes are not seeds, so only enemies, drillers and walkers keep their land open.
			if (this.enemies[i] != null) this.reach(this.enemies[i].row, this.enemies[i].col);
			if (this.drillers[i] != null) this.reach(this.drillers[i].row, this.drillers[i].col);
			if (this.walkers[i] != null) this.reach(this.walkers[i].row, this.walkers[i].col);
		}
		int taken = 0;
		for (int r = 0; r < 20; r++) {
			for (int c = 0; c < 16; c++) {
				if (this.taken(r, c)) taken++;
			}
		}
		this.score += taken * 10 * this.currentLevel;
	}

	// the trail, and open land that no enemy reaches
	private boolean taken(int r, int c) {
		return this.grid[r][c] == 2 || (this.grid[r][c] == 0 && !this.enemySide[r][c]);
	}

	/**
	 * This is a recursive four-way flood fill over open cells. It stays in range because a border
	 * cell is never 0 and so returns at the first check, before any of its neighbours is indexed.
	 */
	private void reach(int r, int c) {
		if (this.grid[r][c] != 0 || this.enemySide[r][c]) return;
		this.enemySide[r][c] = true;
		this.reach(r - 1, c);
		this.reach(r + 1, c);
		this.reach(r, c - 1);
		this.reach(r, c + 1);
	}

	/**
	 * This reads the enemySide that updateScore leaves behind, so it has to follow that call for
	 * the same capture.
	 */
	public final void updateMap() {
		for (int r = 0; r < 20; r++) {
			for (int c = 0; c < 16; c++) {
				if (this.taken(r, c)) this.grid[r][c] = 1;
			}
		}
	}

	// the player animates until TickTask's stun count ends
	public final void updateTimers() {
		// The stun countdown starts from stunTimer, and the animation counter is reset so that the
		// animation begins at its first frame.
		this.stunCount = this.stunTimer;
		this.stunned = true;
		this.player.animCounter = 0;
	}

	// a box enters the captured land
	public final void updateEnemies() {
		// Clears the spawner's spawning flag before calling spawnType2; the tests show this puts a
		// box on the captured land.
		this.midlet.enemySpawner.spawning = false;
		this.midlet.enemySpawner.spawnType2();
	}

	private void die() {
		// The pick sound is stopped before the death sound plays, so the two are never heard
		// together.
		SoundPlayer.stopPlayer(this.midlet.soundPlayer.pickSound);
		this.midlet.soundPlayer.playLooped(1, this.midlet.soundPlayer.dieSound);
		this.lives--;
		for (int r = 0; r < 20; r++) {
			for (int c = 0; c < 16; c++) {
				// Any unfinished trail turns back into open land, so a death gives up the partial
				// capture.
				if (this.grid[r][c] == 2) this.grid[r][c] = 0;
			}
		}
		this.cycleCount = 0;
		this.cycling = true;
	}

	private void endDeath() {
		this.cycling = false;
		this.playerDead = false;
		// With no lives left the game ends; otherwise the player is reset, which the tests show
		// puts it back at row 0, column 0.
		if (this.lives <= 0) {
			this.gameOver();
		} else {
			this.player.reset();
		}
	}

	private void levelComplete() {
		this.midlet.soundPlayer.playLooped(1, this.midlet.soundPlayer.levelCompSound);
		// Finishing level 5 ends the game instead of starting another level.
		if (this.currentLevel >= 5) {
			this.gameOver();
			return;
		}
		this.currentLevel++;
		// The board is cleared first, then the caps for the new level are set, then the spawner is
		// reset; at level 2 the tests find two enemy slots filled.
		this.prepareLevel();
		this.player.reset();
		this.setLevel(this.currentLevel);
		this.midlet.enemySpawner.reset();
	}

	private void gameOver() {
		System.out.println("game over " + this.score);
		// A qualifying score leaves the screen in name entry, which tick treats as paused;
		// keyPressed then saves the name and opens the menu.
		if (this.midlet.mainCanvas.scoreStore.isHighScore(this.score)) {
			this.enteringName = true;
		} else {
			this.midlet.showMainMenu();
		}
	}

	/**
	 * Input goes to one place at a time: the name field while it shows, then the pause menu, then
	 * play. In play a key only sets the player's inputs, and the move itself happens on a tick.
	 */
	protected final void keyPressed(int keyCode) {
		if (this.enteringName) {
			this.inputField.handleKey(keyCode);
			if (this.inputField.done) {
				this.enteringName = false;
				this.midlet.mainCanvas.scoreStore.addScore(this.score, this.inputField.text);
				this.midlet.showMainMenu();
			}
		} else if (this.showPause) {
			if (keyCode == -1 || keyCode == KEY_NUM2) {
				// Adding 2 modulo 3 steps up with wrap-around, so from CONTINUE (0) the pointer
				// goes to EXIT (2).
				this.menuOffset = (this.menuOffset + 2) % 3;
			} else if (keyCode == -2 || keyCode == KEY_NUM8) {
				this.menuOffset = (this.menuOffset + 1) % 3;
			} else if (keyCode == -5) {
				// CONTINUE (0) only hides the overlay.
				this.showPause = false;
				if (this.menuOffset == 1) {
					this.midlet.showMainMenu();
				} else if (this.menuOffset == 2) {
					this.midlet.exitGame();
				}
			}
		} else if (keyCode == -6 || keyCode == -7) {
			this.menuOffset = 0;
			this.showPause = true;
		} else if (keyCode == -1 || keyCode == KEY_NUM2) {
			// 1 means up and 2 means down here; the horizontal input uses 1 for left and 2 for
			// right.
			this.player.verticalInput = 1;
		} else if (keyCode == -2 || keyCode == KEY_NUM8) {
			this.player.verticalInput = 2;
		} else if (keyCode == -3 || keyCode == KEY_NUM4) {
			this.player.horizontalInput = 1;
		} else if (keyCode == -4 || keyCode == KEY_NUM6) {
			this.player.horizontalInput = 2;
		}
		this.repaint();
	}

	public final void paint(Graphics g) {
		g.drawImage(ImageLoader.gameImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		if (this.loading > 0) {
			// The board is not drawn at all during the level-start frames.
			g.drawImage(ImageLoader.loadingImages[(27 - this.loading) / 3], 120, 170, Graphics.HCENTER | Graphics.VCENTER);
			this.textRenderer.drawString(g, "LEVEL " + this.currentLevel, 120, 130, 5, 6);
			return;
		}
		for (int r = 0; r < 20; r++) {
			for (int c = 0; c < 16; c++) {
				// The cell value picks the image, so 0, 1 and 2 select the open, wall and trail
				// images; the 20 px drop leaves room for the status line drawn at y 6.
				g.drawImage(ImageLoader.arrayImages[this.grid[r][c]], c * 15, r * 15 + 20, Graphics.TOP | Graphics.LEFT);
			}
		}
		if (this.powerUp != null) this.powerUp.draw(g);
		for (int i = 0; i < 5; i++) {
			if (this.enemies[i] != null) this.enemies[i].draw(g);
			if (this.boxes[i] != null) this.boxes[i].draw(g);
			if (this.drillers[i] != null) this.drillers[i].draw(g);
			if (this.walkers[i] != null) this.walkers[i].draw(g);
		}
		if (this.cycling) {
			// The death image changes every 3 ticks among three frames; cycleCount 7 gives 7 / 3 %
			// 3 = 2.
			g.drawImage(ImageLoader.dieImages[this.cycleCount / 3 % 3], this.player.col * 15, this.player.row * 15 + 20, Graphics.TOP | Graphics.LEFT);
		} else {
			this.player.draw(g);
		}
		this.textRenderer.drawString(g, "LEVEL:" + this.currentLevel + " LIFE:" + this.lives + " " + this.capturedPercent() + "% " + this.score, 120, 6, 5, 6);
		if (this.showPause) {
			g.drawImage(ImageLoader.gameImages[5], 120, 170, Graphics.HCENTER | Graphics.VCENTER);
			for (int i = 0; i < 3; i++) {
				this.textRenderer.drawString(g, this.pauseLabels[i], 120, 150 + i * 20, 5, 6);
			}
			// The pointer is right-aligned at 3 px per character left of the centre, which puts it
			// before the selected label, 20 px lower for each row.
			g.drawImage(ImageLoader.menuImages[2], 120 - this.pauseLabels[this.menuOffset].length() * 3, 155 + this.menuOffset * 20, Graphics.VCENTER | Graphics.RIGHT);
		} else if (this.enteringName) {
			g.drawImage(ImageLoader.gameImages[4], 120, 170, Graphics.HCENTER | Graphics.VCENTER);
			this.textRenderer.drawString(g, "ENTER NAME", 120, 140, 5, 6);
			this.inputField.draw(g, this);
		}
	}
}
