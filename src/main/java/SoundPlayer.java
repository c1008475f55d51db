/*
 * Holds four MIDI players loaded from the /Sound resources and plays or stops them. Each loader
 * creates its player, sets it to play once, then realizes and prefetches it so a later start has
 * less work to do; a failure is printed and leaves that field null. playLooped restarts a player
 * from the beginning only while soundEnabled is 1, which the settings screen toggles. stopPlayer
 * stops any player whatever that flag holds.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundPlayer
{
	Player pickSound;
	Player dieSound;
	Player levelCompSound;
	Player introSound;
	/**
	 * 1 means sound on; any other value makes playLooped do nothing.
	 */
	public int soundEnabled;
	
	public SoundPlayer(final GameMidlet midlet) {
		this.pickSound = null;
		this.dieSound = null;
		this.levelCompSound = null;
		this.introSound = null;
		this.soundEnabled = 1;
		System.out.println("Hi this is sound");
	}
	
	/**
	 * Stopping and rewinding first makes a player that is already playing restart from the start.
	 * Any error, including a null player, is only printed.
	 */
	public final void playLooped(final int loop, final Player playersound) {
		if (this.soundEnabled == 1) {
			try {
				playersound.stop();
				playersound.setMediaTime(0L);
				playersound.setLoopCount(loop);
				playersound.start();
			} catch (final Exception ex) {
				System.out.println("play ex ==> " + ex);
			}
		}
	}
	
	/**
	 * Static, so it can be called with any player; errors, including a null player, are only
	 * printed.
	 */
	public static void stopPlayer(final Player player) {
		try {
			player.stop();
		} catch (final Exception ex) {
			System.out.println("stop ex==> " + ex);
		}
	}
	
	final void loadDieSound() {
		try {
			this.dieSound = Manager.createPlayer(this.getClass().getResourceAsStream("/Sound/Die.mid"), "audio/midi");
			this.dieSound.setLoopCount(1);
			this.dieSound.realize();
			this.dieSound.prefetch();
		} catch (final Exception exp) {
			exp.printStackTrace();
			System.out.println("MediaException in my sound ==>" + exp);
		}
	}
	
	final void loadIntroSound() {
		try {
			this.introSound = Manager.createPlayer(this.getClass().getResourceAsStream("/Sound/Intro.mid"), "audio/midi");
			this.introSound.setLoopCount(1);
			this.introSound.realize();
			this.introSound.prefetch();
		} catch (final Exception exp) {
			exp.printStackTrace();
			System.out.println("MediaException in my sound ==>" + exp);
		}
	}
	
	final void loadLevelCompSound() {
		try {
			this.levelCompSound = Manager.createPlayer(this.getClass().getResourceAsStream("/Sound/LevelComp.mid"), "audio/midi");
			this.levelCompSound.setLoopCount(1);
			this.levelCompSound.realize();
			this.levelCompSound.prefetch();
		} catch (final Exception exp) {
			exp.printStackTrace();
			System.out.println("MediaException in my sound ==>" + exp);
		}
	}
	
	final void loadPickSound() {
		try {
			this.pickSound = Manager.createPlayer(this.getClass().getResourceAsStream("/Sound/pick.mid"), "audio/midi");
			this.pickSound.setLoopCount(1);
			this.pickSound.realize();
			this.pickSound.prefetch();
		} catch (final Exception exp) {
			exp.printStackTrace();
			System.out.println("MediaException in my sound ==>" + exp);
		}
	}
}
