// Stand-in for the Vserv ad wrapper (VSERV_BCI_CLASS_000) that was woven into the MIDlet.
// The ad service can't be had here: this shows no ads. It only runs the MIDlet's wrapped
// start and ends the MIDlet, as the wrapper did around its ads.
public class VSERV_BCI_CLASS_000 {

	private GameMidlet midlet;

	public VSERV_BCI_CLASS_000(GameMidlet midlet) {
		this.midlet = midlet;
	}

	// the wrapped start: the MIDlet's own startApp, in its two parts
	public void showAtStart() {
		try {
			midlet.VSERV_BCI_orgApp_Start_000();
			midlet.VSERV_BCI_orgApp_Start_001();
		} catch (Exception e) {
			System.out.println("start ex ==> " + e);
		}
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
