/*
 * Tests each main-menu screen on a running GameMidlet. Phone.open picks the item by index: 1
 * settings, 2 scores, 3 help, 4 a confirm screen, 5 about, 6 exit; PLAY is item 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	@Test
	public void splashLeadsToTheMenuWhosePointerWraps() throws Exception {
		GameMidlet midlet = Phone.atMenu();
		Phone.press(-1);
		// Up from PLAY wraps to item 6, the last of seven.
		assertEquals(6, midlet.mainCanvas.selectedItem);
		// Down from item 6 wraps to 0, and key 56 (KEY_NUM8) then moves one more item down.
		Phone.press(-2, 56);
		assertEquals(1, midlet.mainCanvas.selectedItem);
	}

	@Test
	public void settingsToggleSoundStepAndClampTheLevel() throws Exception {
		Phone.open(1);
		MainCanvas menu = Phone.midlet.mainCanvas;
		assertTrue(menu.showSettings);
		while (menu.settingsItem != 2) {
			Phone.press(-2);
		}
		Phone.press(-5);
		assertFalse(menu.soundOn);
		assertEquals(0, Phone.midlet.soundPlayer.soundEnabled);
		Phone.press(-5);
		assertEquals(1, Phone.midlet.soundPlayer.soundEnabled);

		// The level row below the sound toggle steps with both the arrows and the number keys, and
		// wraps at 1 and 5.
		Phone.press(-2, -4, 54);
		assertEquals(3, menu.selectedLevel);
		Phone.press(-3, -3, -3);
		assertEquals(5, menu.selectedLevel);
		Phone.press(-4);
		assertEquals(1, menu.selectedLevel);
		Phone.press(-4, -4, -4);
		assertEquals(2, menu.maxLevel);
		Phone.press(-2);
		assertEquals("leaving the line clamps to the unlocked level", 2, menu.selectedLevel);
		Phone.press(-5);
		assertFalse(menu.showSettings);
	}

	@Test
	public void scoreShowsTheStoredRowsAndBackReturns() throws Exception {
		Phone.open(2);
		MainCanvas menu = Phone.midlet.mainCanvas;
		assertTrue(menu.showScores);
		menu.paint(Image.createImage(240, 320).getGraphics());
		// The fifth row still holds the placeholder name of the five rows seeded at start.
		assertEquals("-------", menu.playerNames[4]);
		Phone.press(-7);
		assertFalse(menu.showScores);
	}

	@Test
	public void helpScrollsAndBackReturns() throws Exception {
		Phone.open(3);
		MainCanvas menu = Phone.midlet.mainCanvas;
		assertTrue(menu.showHelp);
		// Each down press scrolls the help by 15 px, and back resets the scroll to 0.
		Phone.press(-2, -2);
		assertEquals(-30, menu.helpScroll);
		Phone.press(-1);
		assertEquals(-15, menu.helpScroll);
		Phone.press(-7);
		assertFalse(menu.showHelp);
		assertEquals(0, menu.helpScroll);
	}

	@Test
	public void moreAppsAsksThenNoReturnsAndYesExits() throws Exception {
		Phone.open(4);
		MainCanvas menu = Phone.midlet.mainCanvas;
		assertTrue(menu.showConfirm);
		Phone.press(-7);
		assertFalse(menu.showConfirm);
		// Fire on the same item opens the confirm screen again, and fire on it ends the MIDlet.
		Phone.press(-5);
		assertTrue(menu.showConfirm);
		Phone.press(-5);
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void creatorShowsAboutAndBackReturns() throws Exception {
		Phone.open(5);
		assertTrue(Phone.midlet.mainCanvas.showAbout);
		Phone.press(-7);
		assertFalse(Phone.midlet.mainCanvas.showAbout);
	}

	@Test
	public void exitEndsTheMidletThroughTheStandIn() throws Exception {
		Phone.open(6);
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
	}

	@Test
	public void playShowsTheStoryThenOpensTheGameAtTheChosenLevel() throws Exception {
		Phone.open(1);
		MainCanvas menu = Phone.midlet.mainCanvas;
		while (menu.settingsItem != 3) {
			Phone.press(-2);
		}
		// The level is set to 2 in settings and the settings are left. An up press then returns
		// the pointer to PLAY, and fire opens the story.
		Phone.press(-4, -2, -5);
		Phone.press(-1, -5);
		assertTrue(menu.showStory);
		Phone.press(-5);
		assertTrue("OK waits for the story's end", menu.showStory);
		// OK starts the game only once the story has scrolled to -60.
		menu.storyScroll = -60;
		Phone.press(-5);
		GameState game = Phone.midlet.gameState;
		Phone.showing(game);
		game.clear();
		assertEquals(2, game.currentLevel);
		assertEquals(2, game.maxEnemies);
		assertTrue(game.enemies[1] != null && game.walkers[0] != null);
	}
}
