import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

// Test helper: runs GameMidlet in MicroEmulator without a window, as the phone runs it,
// and presses its keys through the emulator's display, as the keypad does.
final class Phone {
	static GameMidlet midlet;

	// a running GameMidlet at its main menu, with the pointer on PLAY; a new one where the last has ended
	static GameMidlet atMenu() throws InterruptedException {
		if (midlet == null || MIDletBridge.getCurrentMIDlet() != midlet) {
			fresh();
		} else {
			midlet.showMainMenu();
		}
		showing(midlet.mainCanvas);
		while (midlet.mainCanvas.selectedItem != 0) {
			press(-1);
		}
		return midlet;
	}

	// a new GameMidlet, started as the phone starts it, with a new record store
	static GameMidlet fresh() {
		// A headless start with no window; the MIDlet is named by its class.
		Headless.main(new String[] {"--usesystemclassloader", "GameMidlet"});
		midlet = (GameMidlet) MIDletBridge.getCurrentMIDlet();
		return midlet;
	}

	// waits until the display shows this screen
	static void showing(Displayable screen) throws InterruptedException {
		// Polls every 50 ms for up to 15 s, then the assert fails.
		for (int i = 0; i < 300 && current() != screen; i++) {
			Thread.sleep(50);
		}
		assertSame(screen, current());
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	// presses the keys and waits until the MIDlet has handled them
	static void press(int... keys) throws InterruptedException {
		for (int key : keys) {
			display().keyPressed(key);
		}
		final boolean[] done = new boolean[1];
		// callSerially runs after the key events queued before it, so done means they were
		// handled.
		display().getDisplay().callSerially(() -> {
			synchronized (done) {
				done[0] = true;
				done.notifyAll();
			}
		});
		// a MIDlet that has ended handles nothing more
		synchronized (done) {
			// Waits up to 5 s.
			for (int i = 0; i < 100 && !done[0] && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
				done.wait(50);
			}
		}
		// An ended MIDlet leaves the launcher current, which counts as handled.
		for (int i = 0; i < 100 && !done[0] && !(MIDletBridge.getCurrentMIDlet() instanceof Launcher); i++) {
			Thread.sleep(50);
		}
		assertTrue("keys handled", done[0] || MIDletBridge.getCurrentMIDlet() instanceof Launcher);
	}

	// the menu item at this index opened with fire
	static void open(int item) throws InterruptedException {
		atMenu();
		for (int i = 0; i < item; i++) {
			press(-2);
		}
		press(-5);
	}

	static TickTask task;

	// PLAY, SKIP the story: the game screen past the level start, its timer stopped so that
	// the test runs its TickTask, and its chance fixed
	static GameState play() throws InterruptedException {
		open(0);
		press(-7);
		GameState game = midlet.gameState;
		showing(game);
		game.clear();
		// Seed 3 makes the spawns and power-ups the same on every run.
		game.random = new Random(3);
		task = new TickTask(game);
		// Runs ticks until the loading images end.
		while (game.loading > 0) {
			task.run();
		}
		return game;
	}

	static void tick(int times) {
		for (int i = 0; i < times; i++) {
			task.run();
		}
	}
}
