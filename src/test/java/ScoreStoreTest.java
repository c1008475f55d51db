/*
 * Tests the high-score store on a fresh MIDlet each time. The store starts with five placeholder
 * rows scored 0, keeps rows highest first and only the top five, and accepts a score as high only
 * when it is strictly above one of the stored five.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class ScoreStoreTest {

	@Test
	public void fiveSeedRowsThenScoresHighestFirst() throws Exception {
		MainCanvas menu = Phone.fresh().mainCanvas;
		ScoreStore store = menu.scoreStore;
		store.loadScores();
		// The sixth name slot stays null, because only five rows are ever loaded.
		assertArrayEquals(new String[] {"-------", "-------", "-------", "-------", "-------", null}, menu.playerNames);
		store.addScore(50L, "bob");
		store.addScore(300L, "ann");
		store.addScore(120L, "cy");
		store.loadScores();
		assertArrayEquals(new String[] {"ann", "cy", "bob", "-------", "-------", null}, menu.playerNames);
		assertArrayEquals(new long[] {300L, 120L, 50L, 0L, 0L, 0L}, menu.playerScores);
		store.addScore(10L, "dee");
		store.addScore(0L, "eve");
		// With five rows already kept, a score of 0 drops out and 400 goes to the top.
		store.addScore(400L, "fay");
		store.loadScores();
		assertArrayEquals(new String[] {"fay", "ann", "cy", "bob", "dee", null}, menu.playerNames);
		RecordStore rows = RecordStore.openRecordStore("Tennmps", false);
		assertEquals("five rows kept", 5, rows.getNumRecords());
		// The static owner is what the store's record filter compares against, and it is cleared
		// afterwards so later tests are not affected.
		ScoreStore.owner = "fay";
		assertEquals("the filter finds its owner's row", 1, rows.enumerateRecords(store, null, false).numRecords());
		ScoreStore.owner = null;
	}

	@Test
	public void aScoreQualifiesOnlyAboveOneOfTheTopFive() {
		ScoreStore store = Phone.fresh().mainCanvas.scoreStore;
		assertFalse("a zero ties the seed rows", store.isHighScore(0L));
		assertTrue(store.isHighScore(1L));
		for (int i = 0; i < 5; i++) {
			store.addScore(1000L, "top");
		}
		assertFalse(store.isHighScore(999L));
		// A tie with the lowest row does not qualify.
		assertFalse(store.isHighScore(1000L));
		assertTrue(store.isHighScore(1001L));
	}
}
