/*
 * Tests the movers through Phone.play, with the timer stopped and a fixed seed. Each test either
 * runs TickTask ticks or calls update or move directly, then checks positions, lives and grid
 * cells. Enemy takes its column before its row and then a type; Walker takes its column before its
 * row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnemiesTest {
	GameState game;

	// where an enemy stands, to the pixel
	static String at(Enemy e) {
		// The pixel offsets are included, so even a part-cell step changes the string.
		return e.row + "," + e.col + "," + e.offsetX + "," + e.offsetY;
	}

	@Test
	public void eachLevelStartsWithItsEnemiesAndTheWalkerMoving() throws Exception {
		game = Phone.play();
		Enemy enemy = game.enemies[0];
		Walker walker = game.walkers[0];
		assertNotNull(enemy);
		assertEquals(1, walker.row);
		// Ten ticks move the walker two columns along row 1, five ticks a cell, as the walker test
		// further down also finds.
		int col = walker.col;
		String before = at(enemy);
		game.player.col = 15;
		Phone.tick(10);
		assertFalse(before.equals(at(enemy)));
		assertEquals(col + 2, walker.col);
	}

	@Test
	public void anEnemyOrABoxTurnsOnlyOnAWholeCell() throws Exception {
		game = Phone.play();
		// Rows 1–9 become captured land, so the type 1 enemy at row 14 has only the lower open
		// part. The type 2 box starts at row 5, inside the captured land.
		for (int r = 1; r < 10; r++) {
			for (int c = 1; c < 15; c++) {
				game.grid[r][c] = 1;
			}
		}
		Enemy[] movers = {new Enemy(7, 14, 1, game), new Enemy(7, 5, 2, game)};
		for (int i = 0; i < 2000; i++) {
			for (Enemy e : movers) {
				int state = e.state;
				int offset = Math.abs(e.offsetX) + Math.abs(e.offsetY);
				e.update();
				// State 0 after a non-zero state marks a turn, and the offset taken before the
				// update has to be zero when that happens.
				if (state != 0 && e.state == 0) {
					assertEquals("it turns on a whole cell", 0, offset);
				}
			}
		}
	}

	@Test
	public void anEnemyOnTheTrailOrOnThePlayerCostsALife() throws Exception {
		game = Phone.play();
		Enemy enemy = game.enemies[0];
		// State 8 brings the enemy from column 6 onto the trail cell at column 5 within two ticks.
		game.grid[5][5] = 2;
		enemy.row = 5;
		enemy.col = 6;
		enemy.state = 8;
		Phone.tick(2);
		assertEquals(4, game.lives);
		assertEquals("the trail goes", 0, game.grid[5][5]);
		// Seven ticks end the death animation. The enemy then stands frozen on the player's cell
		// and still costs a life.
		Phone.tick(7);
		game.frozen = true;
		game.powerUpTimer = 9;
		enemy.row = game.player.row;
		enemy.col = game.player.col;
		Phone.tick(2);
		assertEquals(3, game.lives);
	}

	@Test
	public void aWalkerThatReachesThePlayerOnTheWallCostsALife() throws Exception {
		game = Phone.play();
		// The enemy is parked in the far corner, so only the walker can reach the player on the
		// top wall at column 8.
		game.enemies[0].row = 18;
		game.enemies[0].col = 14;
		game.walkers[0] = new Walker(6, 1, game);
		game.player.col = 8;
		Phone.tick(5);
		assertEquals(7, game.walkers[0].col);
		assertEquals(5, game.lives);
		Phone.tick(2);
		assertEquals(4, game.lives);
	}

	@Test
	public void aCaptureLetsABoxIntoTheCapturedLand() throws Exception {
		game = Phone.play();
		// A trail down column 2 that is closed at the bottom row cuts off columns 1–2, while the
		// enemy at column 10 keeps the right side open.
		for (int r = 1; r < 19; r++) {
			game.grid[r][2] = 2;
		}
		game.player.col = 2;
		game.player.row = 18;
		game.player.movingDown = true;
		game.enemies[0].col = 10;
		Phone.tick(3);
		Enemy box = game.boxes[0];
		assertNotNull(box);
		assertEquals(2, box.type);
		assertEquals(1, game.grid[box.row][box.col]);
		for (int i = 0; i < 300; i++) {
			box.update();
			assertEquals("a box stays on captured land", 1, game.grid[box.row][box.col]);
		}
	}

	@Test
	public void eachPowerUpIsPickedUpAndDoesItsPart() throws Exception {
		game = Phone.play();
		Enemy enemy = game.enemies[0];
		enemy.row = 10;
		enemy.col = 12;
		// The player starts at row 0, column 0, so a power-up placed there is picked up on the
		// next tick.
		game.powerUp = new PowerUp(0, 0, 1, game);
		Phone.tick(1);
		assertEquals(6, game.lives);
		assertEquals(33, game.powerUp.x);

		game.powerUp = new PowerUp(0, 0, 2, game);
		Phone.tick(1);
		assertTrue(game.frozen);
		String frozen = at(enemy);
		// 7 × 15 = 105 ticks is the freeze length: the enemy stands through 103 of them, and two
		// more ticks end it.
		Phone.tick(7 * 15 - 2);
		assertEquals("a frozen enemy stands", frozen, at(enemy));
		Phone.tick(2);
		assertFalse(game.frozen);
		Phone.tick(2);
		assertFalse("it moves again", frozen.equals(at(enemy)));

		game.player.col = 3;
		game.powerUp = new PowerUp(3, 1, 3, game);
		Phone.press(-2);
		Phone.tick(1);
		assertTrue(game.speedBoost);
		Phone.tick(2);
		// With the boost the player moves one row per tick, from row 1 to row 3 in two ticks.
		assertEquals("a cell a tick", 3, game.player.row);
		Phone.tick(7 * 15);
		assertFalse(game.speedBoost);
		Phone.press(-4);
		Phone.tick(1);
		assertEquals(4, game.player.col);
		// A single tick at normal speed leaves a part-cell offset of 10 px.
		assertEquals("then the normal speed", 10, game.player.offsetX);
	}

	@Test
	public void aDrillingEnemyOpensAWallCellButNeverTheBorder() throws Exception {
		game = Phone.play();
		// The corners are given as row and column, and are passed to Enemy as column and row.
		int[][] corners = {{1, 1}, {1, 14}, {18, 1}, {18, 14}};
		for (int state = 1; state <= 8; state++) {
			for (int i = 0; i < 4; i++) {
				Enemy drill = new Enemy(corners[i][1], corners[i][0], 3, game);
				drill.state = state;
				drill.update();
			}
		}
		for (int c = 0; c < 16; c++) {
			assertEquals(1, game.grid[0][c]);
			assertEquals(1, game.grid[19][c]);
		}
		for (int r = 0; r < 20; r++) {
			assertEquals(1, game.grid[r][0]);
			assertEquals(1, game.grid[r][15]);
		}
		game.grid[4][5] = 1;
		Enemy drill = new Enemy(5, 5, 3, game);
		drill.state = 2;
		drill.update();
		// A driller in state 2 opens the wall cell directly above it.
		assertEquals(0, game.grid[4][5]);
	}

	@Test
	public void theWalkerFollowsTheWall() throws Exception {
		game = Phone.play();
		Walker walker = new Walker(5, 1, game);
		boolean[] sides = new boolean[4];
		for (int i = 0; i < 2000; i++) {
			move(walker);
			int r = walker.row;
			int c = walker.col;
			assertEquals(0, game.grid[r][c]);
			// Each move has to leave the walker on open land with at least one wall beside it.
			assertTrue("beside a wall", game.grid[r - 1][c] + game.grid[r + 1][c] + game.grid[r][c - 1] + game.grid[r][c + 1] > 0);
			sides[0] |= r == 1;
			sides[1] |= c == 14;
			sides[2] |= r == 18;
			sides[3] |= c == 1;
		}
		assertTrue(sides[0] && sides[1] && sides[2] && sides[3]);
		// A wall spur down column 8, rows 1–3, has to be followed round its end through row 4.
		game.grid[1][8] = game.grid[2][8] = game.grid[3][8] = 1;
		walker = new Walker(5, 1, game);
		boolean round = false;
		for (int i = 0; i < 60; i++) {
			move(walker);
			round |= walker.row == 4 && walker.col == 8;
		}
		assertTrue("round the wall's end", round);
	}

	// one move, which turns the walker only on a whole cell
	static void move(Walker walker) {
		// Only these three direction flags are compared, and any change between them has to come
		// when the walker sits on a whole cell.
		String way = "" + walker.movingUp + walker.movingDown + walker.movingLeft;
		int offset = Math.abs(walker.offsetX) + Math.abs(walker.offsetY);
		walker.move();
		if (!way.equals("" + walker.movingUp + walker.movingDown + walker.movingLeft)) {
			assertEquals("it turns on a whole cell", 0, offset);
		}
	}
}
