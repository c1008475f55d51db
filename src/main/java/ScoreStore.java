/*
 * Keeps the five best scores in a record store, each record a long score followed by a UTF name.
 * The class is its own comparator and sorts records highest score first, so every enumeration it
 * opens walks from best to worst. addScore writes a score only if checkScore lets it through, then
 * trims the store back to five rows by deleting the last, lowest record. loadScores copies the
 * sorted rows into the canvas's playerScores and playerNames. isHighScore reports whether a score
 * beats a stored one without writing anything.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class ScoreStore implements RecordFilter, RecordComparator
{
	private RecordStore store;
	public RecordEnumeration scoreEnumeration;
	/**
	 * Filled by isHighScoreHelper with the stored scores it passes, best first, until one of them
	 * is beaten.
	 */
	public long[] topScores;
	MainCanvas canvas;
	/**
	 * Name that matches compares against; while it is null, no record matches.
	 */
	public static String owner = null;
	
	/**
	 * Reads the score and then the name; if reading fails, the name stays null and the record does
	 * not match.
	 */
	public final boolean matches(final byte[] candidate) throws IllegalArgumentException {
		if (ScoreStore.owner == null) {
			return false;
		}
		final ByteArrayInputStream bais = new ByteArrayInputStream(candidate);
		final DataInputStream dis = new DataInputStream(bais);
		long score = 0L;
		String name = null;
		try {
			score = dis.readLong();
			name = dis.readUTF();
		} catch (final EOFException e) {
			System.out.println(e);
			e.printStackTrace();
		} catch (final IOException e2) {
			System.out.println(e2);
			e2.printStackTrace();
		}
		return ScoreStore.owner.equals(name);
	}
	
	// orders records by score, highest first
	public final int compare(final byte[] rec1, final byte[] rec2) {
		// An unreadable record counts as score 0. Returning -1 when the first score is larger puts
		// it earlier, so 500 sorts before 300.
		final ByteArrayInputStream bais1 = new ByteArrayInputStream(rec1);
		final DataInputStream dis1 = new DataInputStream(bais1);
		final ByteArrayInputStream bais2 = new ByteArrayInputStream(rec2);
		final DataInputStream dis2 = new DataInputStream(bais2);
		long score1 = 0L;
		long score2 = 0L;
		try {
			score1 = dis1.readLong();
			score2 = dis2.readLong();
		} catch (final EOFException e) {
			System.out.println(e);
			e.printStackTrace();
		} catch (final IOException e2) {
			System.out.println(e2);
			e2.printStackTrace();
		}
		if (score1 > score2) {
			return -1;
		}
		if (score1 < score2) {
			return 1;
		}
		return 0;
	}
	
	/**
	 * Opens the store, creating it if absent, and seeds placeholder rows with score 0 when the
	 * store holds one record or none.
	 */
	public ScoreStore(final MainCanvas c) {
		this.store = null;
		this.topScores = new long[5];
		this.canvas = c;
		System.out.println("Custructor RMSGameScores ");
		try {
			this.store = RecordStore.openRecordStore("Tennmps", true);
			final RecordEnumeration e = this.store.enumerateRecords(null, this, true);
			// Starting from 0 records, the first four adds pass because fewer than five rows
			// exist, and the fifth passes at four. Starting from 1 record, the fifth add finds
			// five rows, 0 beats none of them, and it is skipped. Either way five rows remain.
			if (e.numRecords() <= 1) {
				this.addScore(0L, "-------");
				this.addScore(0L, "-------");
				this.addScore(0L, "-------");
				this.addScore(0L, "-------");
				this.addScore(0L, "-------");
			}
		} catch (final RecordStoreException e2) {
			System.out.println(e2);
			e2.printStackTrace();
		}
	}
	
	public final void addScore(final long score, final String name) {
		System.out.println("Add :" + score);
		System.out.println("Add :" + name);
		// A score that checkScore rejects leaves the store unchanged.
		if (!this.checkScore(score)) {
			return;
		}
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final DataOutputStream dos = new DataOutputStream(baos);
		try {
			// The field order must match every reader in this class: the long first, then the UTF
			// name.
			dos.writeLong(score);
			dos.writeUTF(name);
			System.out.println(" writing ");
		} catch (final IOException e3) {
			System.out.println("abc   " + e3);
			e3.printStackTrace();
		}
		final byte[] b = baos.toByteArray();
		try {
			System.out.println("adding ");
			this.store.addRecord(b, 0, b.length);
			// the top five are kept: the lowest row goes
			if (this.store.getNumRecords() > 5) {
				// The walk is sorted highest first, so its last id is the lowest score; among tied
				// rows, the enumeration's order decides which one is deleted.
				final RecordEnumeration e = this.store.enumerateRecords(null, this, false);
				int lowest = 0;
				while (e.hasNextElement()) {
					lowest = e.nextRecordId();
				}
				this.store.deleteRecord(lowest);
			}
		} catch (final RecordStoreException e2) {
			System.out.println(e2);
			e2.printStackTrace();
		}
	}
	
	/**
	 * Copies up to five rows into the canvas arrays in walk order; i advances only after both
	 * fields are read, so a truncated record does not take a slot.
	 */
	private void fillScores(final RecordEnumeration rsEnum) {
		int i = 0;
		try {
			System.out.println("printScoresHelper gedhsdfvbdfv");
			while (rsEnum.hasNextElement() && i <= 4) {
				System.out.println("printScoresHelper ");
				final int id = rsEnum.nextRecordId();
				System.out.println("I :" + i);
				final ByteArrayInputStream bain = new ByteArrayInputStream(this.store.getRecord(id));
				final DataInputStream din = new DataInputStream(bain);
				try {
					final long s = din.readLong();
					final String n = din.readUTF();
					System.out.println(n + " = " + s);
					System.out.println("iMYCan class :" + this.canvas);
					this.canvas.playerScores[i] = s;
					this.canvas.playerNames[i] = n;
					System.out.println(" Rms " + this.canvas.playerNames[i]);
					++i;
				} catch (final EOFException e5) {
					System.out.println("Exception in printScoresHelpe" + e5);
					e5.printStackTrace();
				}
			}
		} catch (final RecordStoreException e3) {
			System.out.println(e3);
			e3.printStackTrace();
		} catch (final IOException e6) {
			System.out.println(e6);
			e6.printStackTrace();
		}
	}
	
	/**
	 * Opens a fresh sorted enumeration on each call, so rows added since the last call are
	 * included.
	 */
	public final void loadScores() {
		try {
			System.out.println("rms aa printScores ");
			this.scoreEnumeration = this.store.enumerateRecords(null, this, true);
			this.fillScores(this.scoreEnumeration);
		} catch (final RecordStoreException ex) {
			System.out.println("Problem In printscore  :" + ex);
			ex.printStackTrace();
		}
	}
	
	/**
	 * Any score passes while fewer than five rows exist. Otherwise it must be strictly greater
	 * than some stored score, so a tie with the lowest row, such as 100 against 100, is rejected.
	 */
	private boolean canQualify(final RecordEnumeration rsEnum, final long score) {
		boolean flag = false;
		try {
			if (this.store.getNumRecords() < 5) {
				System.out.println(" CheckScoreHelper " + this.store.getNumRecords());
				return flag = true;
			}
			while (rsEnum.hasNextElement()) {
				final int id = rsEnum.nextRecordId();
				final ByteArrayInputStream bain = new ByteArrayInputStream(this.store.getRecord(id));
				final DataInputStream din = new DataInputStream(bain);
				try {
					final long s = din.readLong();
					din.readUTF();
					if (score > s) {
						System.out.println("tueue   " + s + score);
						return flag = true;
					}
					System.out.println("tueue   " + s + ": " + score);
				} catch (final EOFException e3) {
					System.out.println("exedfkfguhvbjcbvduygfdshbxcnvbxyfgdh" + e3);
					e3.printStackTrace();
				}
			}
		} catch (final RecordStoreException e) {
			System.out.println(e);
			e.printStackTrace();
		} catch (final IOException e2) {
			System.out.println(e2);
			e2.printStackTrace();
		}
		return flag;
	}
	
	private boolean checkScore(final long score) {
		boolean flag = false;
		try {
			flag = this.canQualify(this.store.enumerateRecords(null, this, true), score);
		} catch (final RecordStoreException ex) {
			System.out.println("Problem In CheckScore :" + ex);
			ex.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * Unlike checkScore, this has no fewer-than-five rule; it also replaces scoreEnumeration.
	 */
	public final boolean isHighScore(final long score) {
		boolean flag = false;
		try {
			System.out.println("rms aa printScores ");
			this.scoreEnumeration = this.store.enumerateRecords(null, this, true);
			flag = this.isHighScoreHelper(score, this.scoreEnumeration);
		} catch (final RecordStoreException ex) {
			System.out.println("Problem In printscore  :" + ex);
			ex.printStackTrace();
		}
		return flag;
	}
	
	/**
	 * Reads up to five ids in order and returns true at the first stored score below the given
	 * one. With fewer records, nextRecordId throws; the inner catch logs it and the loop goes on,
	 * leaving i and the later topScores slots unchanged.
	 */
	private boolean isHighScoreHelper(final long score, final RecordEnumeration rsEnum) {
		System.out.println("entering in  isHScore :");
		int i = 0;
		boolean qualify = false;
		try {
			System.out.println("entering in  while :1");
			for (int j = 0; j <= 4; ++j) {
				System.out.println("I :" + i);
				try {
					final int id = rsEnum.nextRecordId();
					final ByteArrayInputStream bain = new ByteArrayInputStream(this.store.getRecord(id));
					final DataInputStream din = new DataInputStream(bain);
					final long s = din.readLong();
					System.out.println("isHScore :" + score + "       " + s);
					this.topScores[i] = s;
					if (score > this.topScores[i]) {
						return qualify = true;
					}
					qualify = false;
					++i;
				} catch (final Exception e5) {
					System.out.println("Exception in printScoresHelpe" + e5);
					e5.printStackTrace();
				}
			}
		} catch (final Exception e2) {
			System.out.println("Exception :" + e2);
			e2.printStackTrace();
		}
		return qualify;
	}
}
