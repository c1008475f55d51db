/*
 * Tests play, capture, scoring, levels, death, pause and name entry by pressing keys through Phone
 * and running ticks by hand. play() freezes the enemies with a long freeze timer and parks them at
 * row 10, column 12, so trails drawn on the left side stay clear of them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameStateTest {
	GameState game;

	// PLAY at level 1, past the level start; the enemies on the right, standing still
	void play() throws Exception {
		game = Phone.play();
		game.frozen = true;
		game.powerUpTimer = 99;
		for (int i = 0; i < 5; i++) {
			if (game.enemies[i] != null) {
				game.enemies[i].row = 10;
				game.enemies[i].col = 12;
			}
			if (game.drillers[i] != null) {
				game.drillers[i].row = 10;
				game.drillers[i].col = 12;
			}
		}
	}

	// walks the player: each key, then the ticks it takes
	void walk(int key, int ticks) throws Exception {
		Phone.press(key);
		Phone.tick(ticks);
	}

	/**
	 * Counts the grid cells that hold the given value.
	 */
	int count(int value) {
		int n = 0;
		for (int r = 0; r < 20; r++) {
			for (int c = 0; c < 16; c++) {
				if (game.grid[r][c] == value) n++;
			}
		}
		return n;
	}

	@Test
	public void aTrailClosedAgainstTheWallCapturesTheSideWithoutEnemies() throws Exception {
		play();
		game.walkers[0] = null;
		assertEquals(18 * 14, count(0));
		// Two right presses and key 54 (KEY_NUM6) take the player along row 0 to column 3, three
		// ticks a cell; down-presses then run 19 cells to the bottom wall.
		walk(-4, 3);
		walk(-4, 3);
		walk(54, 3);
		assertEquals(3, game.player.col);
		assertEquals(0, game.player.row);
		walk(-2, 19 * 3);
		assertEquals(19, game.player.row);
		for (int r = 1; r < 19; r++) {
			assertEquals(1, game.grid[r][2]);
			assertEquals(1, game.grid[r][3]);
			assertEquals(0, game.grid[r][4]);
		}
		// Columns 1–3, rows 1–18, are 54 cells, so capturedPercent gives 5400 / 252 = 21 and the
		// score is 54 × 10 = 540.
		assertEquals(54 * 100 / 252, game.capturedPercent());
		assertEquals(540, game.score);
		assertTrue(game.stunned);
		game.paint(Image.createImage(240, 320).getGraphics());
	}

	@Test
	public void crossingTheOwnTrailCostsALifeAndTheTrailGoes() throws Exception {
		play();
		game.player.col = 3;
		// Down four cells, right one, up one and left one bring the player back onto its own
		// trail.
		walk(-2, 4 * 3);
		walk(-4, 3);
		walk(-1, 3);
		walk(-3, 3);
		assertTrue(game.playerDead);
		// One tick runs die: a life is lost, the trail is cleared and the animation begins; seven
		// more ticks end it.
		Phone.tick(1);
		assertEquals(4, game.lives);
		assertEquals(0, count(2));
		assertTrue(game.cycling);
		Phone.tick(7);
		assertFalse(game.cycling);
		assertEquals(0, game.player.row);
		assertEquals(0, game.player.col);
		walk(-4, 3);
		assertEquals("the player starts again", 1, game.player.col);
	}

	@Test
	public void aStepReversedHalfwayEndsOnItsCellFirst() throws Exception {
		play();
		// One tick to the right, then a reverse, still ends on column 0 with no pixel offset left.
		walk(-4, 1);
		walk(-3, 5);
		assertEquals(0, game.player.col);
		assertEquals(0, game.player.offsetX);
		walk(-2, 1);
		walk(-1, 5);
		assertEquals(0, game.player.row);
		assertEquals(0, game.player.offsetY);
	}

	@Test
	public void eightyPercentStartsTheNextLevelWithMoreEnemies() throws Exception {
		play();
		// Rows 1–14 captured are 196 cells, 77%. A trail down column 3 from row 14 cuts off the
		// small left part below them, which passes 80%.
		for (int r = 1; r < 15; r++) {
			for (int c = 1; c < 15; c++) {
				game.grid[r][c] = 1;
			}
		}
		game.player.row = 14;
		game.player.col = 3;
		walk(-2, 5 * 3);
		assertEquals(2, game.currentLevel);
		assertEquals(2, game.maxEnemies);
		assertTrue(game.enemies[1] != null);
		assertEquals(18 * 14, count(0));
		assertEquals(0, game.player.row);
	}

	@Test
	public void theEightyPercentLine() throws Exception {
		play();
		// Cells 0–200 fill rows 1–14 and row 15 up to column 5, which is 201 cells and 79%; adding
		// column 6 makes 202 and 80%.
		for (int cell = 0; cell < 201; cell++) {
			game.grid[1 + cell / 14][1 + cell % 14] = 1;
		}
		Phone.tick(1);
		assertEquals(79, game.capturedPercent());
		assertEquals(1, game.currentLevel);
		game.grid[15][6] = 1;
		Phone.tick(1);
		assertEquals(2, game.currentLevel);
	}

	@Test
	public void theLastLifeLostWithATopScoreAsksTheNameThatScoreThenLists() throws Exception {
		play();
		game.lives = 1;
		game.score = 1000000L;
		game.playerDead = true;
		// One tick runs die and seven end the animation, and that leads to gameOver with the name
		// entry open.
		Phone.tick(8);
		assertTrue(game.enteringName);
		game.paint(Image.createImage(240, 320).getGraphics());
		// The multi-tap presses, with a delete among them, spell the name that the score list
		// shows first.
		Phone.press(50, 50, 54, -8, 56, -5);
		Phone.showing(Phone.midlet.mainCanvas);
		Phone.open(2);
		Phone.midlet.mainCanvas.paint(Image.createImage(240, 320).getGraphics());
		assertEquals("bt", Phone.midlet.mainCanvas.playerNames[0]);
		assertEquals(1000000L, Phone.midlet.mainCanvas.playerScores[0]);
	}

	@Test
	public void aScoreThatDoesNotQualifySkipsTheNameEntry() throws Exception {
		play();
		game.lives = 2;
		game.playerDead = true;
		// The first death leaves one life and the game goes on. The second, with a score of 0,
		// does not qualify, so the menu returns without name entry.
		Phone.tick(8);
		assertEquals("a life left: the game goes on", 1, game.lives);
		Phone.showing(game);
		game.playerDead = true;
		Phone.tick(8);
		assertFalse(game.enteringName);
		Phone.showing(Phone.midlet.mainCanvas);
	}

	@Test
	public void pauseContinuesOrGoesToTheMenuOrExits() throws Exception {
		play();
		Phone.press(-6);
		assertTrue(game.showPause);
		game.paint(Image.createImage(240, 320).getGraphics());
		walk(-4, 3);
		assertEquals("paused: the player stands", 0, game.player.col);
		Phone.press(-5);
		assertFalse(game.showPause);
		Phone.showing(game);
		// The second pause press opens the menu again; a down press moves to MAIN MENU. Later, an
		// up press wraps from CONTINUE to EXIT.
		Phone.press(-7, -2, -5);
		Phone.showing(Phone.midlet.mainCanvas);
		play();
		Phone.press(-7, -1, -5);
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void inputFieldMultiTapWrapsAroundAndDeletes() throws Exception {
		Phone.atMenu();
		// A bare field with the same bounds as the game's name field, tested apart from any game.
		InputField field = new InputField("", 40, 160, 160, 20);
		field.handleKey(50);
		field.handleKey(50);
		field.handleKey(53);
		for (int i = 0; i < 6; i++) {
			field.handleKey(57);
		}
		field.handleKey(-5);
		assertEquals("multi-tap, and nine's six taps wrap to its first letter", "bjw", field.text);
		field.handleKey(-8);
		field.handleKey(57);
		field.handleKey(-6);
		assertEquals("after a delete the same key starts a new letter", "bjw", field.text);
		field.handleKey(-8);
		field.handleKey(-3);
		field.handleKey(-6);
		assertEquals("b", field.text);
		assertTrue(field.done);
	}
}
