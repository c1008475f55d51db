/*
 * Draws the main menu and its overlay screens (settings, scores, about, help, link confirmation,
 * story) and moves between them on key presses. Each screen is a boolean flag: keyPressed changes
 * flags and indices and then repaints, and paint draws the menu first and then at most one
 * overlay, chosen by a fixed priority. Sound, scores and level data come from the midlet's sound
 * player, ScoreStore and LevelStore. ScoreStore writes into playerNames and playerScores before
 * drawScores reads them. Leaving the story screen resets the game state, stops the intro music and
 * hands control to the midlet's game.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas
{
	TextRenderer textRenderer;
	GameMidlet midlet;
	public ScoreStore scoreStore;
	public LevelStore levelStore;
	public Font font;
	/**
	 * Holds 11 labels in slots 0 to 10: the seven menu items, then the two sound states, the level
	 * prefix and BACK; slots 11 to 14 stay null.
	 */
	String[] menuLabels = new String[15];
	/**
	 * One (x, y) pair per menu row: x is the screen centre and y runs from 40 to 160 in steps of
	 * 20, so row 3 sits at (120, 100) on the 240-wide screen.
	 */
	int[][] menuPositions = new int[7][2];
	/**
	 * Index of the highlighted main-menu row, 0 to 6; it wraps at both ends in keyPressed.
	 */
	int selectedItem;
	int screenWidth;
	int screenHeight;
	public boolean showAbout;
	public boolean showScores;
	public boolean showSettings;
	public boolean showHelp;
	public boolean showConfirm;
	public boolean soundOn;
	public boolean showStory;
	public String[] playerNames;
	public long[] playerScores;
	public int maxLevel;
	public int selectedLevel;
	/**
	 * Settings row in focus: 2 (sound), 3 (level) or 4 (back). The value is also used as the
	 * menuPositions row, so the settings rows reuse the y of menu rows 2 to 4.
	 */
	public int settingsItem;
	/**
	 * Vertical offset of the help text, going from 0 down to -135 in steps of 15.
	 */
	public int helpScroll;
	/**
	 * Moves by 4 in the opposite direction to helpScroll on each help scroll step, reaching 36 at
	 * the bottom.
	 */
	public int helpScrollOffset;
	/**
	 * Offset added to the y of every story line; drawStory and keyPressed both compare it with -60
	 * to decide which key starts the game.
	 */
	int storyScroll;
	String[] storyLines = {
		"You have to capture your","land for your girl friend","and make a Love Town for",
		"her. Your target is 80%","for every level and your","challenges keep on being",
		"tougher with every chart.","Just be aware that enemies","are always there to stop",
		"and oppose you to get","completed your Love Town."
	};
	String[] helpLines = {
		"You have to capture your","land for your girl friend","and make a Love Town for",
		"her. Your target is 80%","for every level and your","challenges keep on being",
		"tougher with every chart.","Just be aware that enemies","are always there to stop",
		"and oppose you to get","completed your Love Town.","#### CONTROLS ####","UP:2/UP KEY",
		"DOWN:8/DOWN KEY","LEFT:4/LEFT KEY","RIGHT:6/RIGHT KEY"
	};
	
	/**
	 * Builds the menu layout from the fixed screen size and loads the intro sound, so PLAY can
	 * start it without loading first.
	 */
	MainCanvas(GameMidlet m)
	{
		this.screenWidth = ScreenSize.screenWidth;
		this.screenHeight = ScreenSize.screenHeight;
		m.soundPlayer.loadIntroSound();
		// The stores receive this canvas so ScoreStore can later fill playerNames and
		// playerScores; seeding in the ScoreStore constructor writes only to the record store, not
		// to those arrays, which are created further down.
		this.scoreStore = new ScoreStore(this);
		this.levelStore = new LevelStore(this);
		this.setFullScreenMode(true);
		this.midlet = m;
		this.textRenderer = new TextRenderer();
		this.menuLabels[0] = "PLAY";
		this.menuLabels[1] = "SETTINGS";
		this.menuLabels[2] = "SCORE";
		this.menuLabels[3] = "HELP";
		this.menuLabels[4] = "MORE APPS.";
		this.menuLabels[5] = "CREATOR";
		this.menuLabels[6] = "EXIT";
		this.menuLabels[7] = "SOUND ON";
		this.menuLabels[8] = "SOUND OFF";
		this.menuLabels[9] = "LEVEL :";
		this.menuLabels[10] = "BACK";
		this.menuPositions[0][0] = this.screenWidth / 2;
		this.menuPositions[0][1] = 40;
		this.menuPositions[1][0] = this.screenWidth / 2;
		this.menuPositions[1][1] = 60;
		this.menuPositions[2][0] = this.screenWidth / 2;
		this.menuPositions[2][1] = 80;
		this.menuPositions[3][0] = this.screenWidth / 2;
		this.menuPositions[3][1] = 100;
		this.menuPositions[4][0] = this.screenWidth / 2;
		this.menuPositions[4][1] = 120;
		this.menuPositions[5][0] = this.screenWidth / 2;
		this.menuPositions[5][1] = 140;
		this.menuPositions[6][0] = this.screenWidth / 2;
		this.menuPositions[6][1] = 160;
		this.selectedItem = 0;
		// Focus starts on the sound row, and the value is kept between visits to settings.
		this.settingsItem = 2;
		this.selectedLevel = 1;
		this.showAbout = false;
		this.showStory = false;
		this.showSettings = false;
		this.showHelp = false;
		this.showConfirm = false;
		this.soundOn = true;
		// Six slots, of which drawScores and fillScores use indices 0 to 4.
		this.playerNames = new String[6];
		this.playerScores = new long[6];
		this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		this.helpScroll = 0;
		this.helpScrollOffset = 0;
		// Runs last, after every field above holds its starting value.
		this.levelStore.loadLevel();
	}
	
	/**
	 * Handles one key and repaints afterwards, except on EXIT. Codes -1 to -4 and the number keys
	 * 2, 8, 4 and 6 are the directions listed in the help text; -5 and -6 act as select, and -7
	 * backs out.
	 */
	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
		// Closes whichever overlay is open. On the story screen the game starts only while
		// storyScroll is -60 or more, the case in which drawStory shows SKIP.
		case -7: 
			if (this.showStory) {
				if (this.storyScroll < -60) break;
				// The game state is reset and the intro stopped before startGame runs, so the new
				// game begins from reset state and not over the intro.
				this.midlet.gameState.resetGame();
				this.showStory = false;
				SoundPlayer.stopPlayer(this.midlet.soundPlayer.introSound);
				this.midlet.startGame();
			} else if (this.showScores) {
				this.showScores = false;
			} else if (this.showAbout) {
				this.showAbout = false;
			} else if (this.showHelp) {
				this.helpScroll = 0;
				this.helpScrollOffset = 0;
				this.showHelp = false;
			} else if (this.showConfirm) {
				this.showConfirm = false;
			}
			break;
		case -6: 
		case -5: 
			// On the story screen, select starts the game only once storyScroll is -60 or less,
			// when PRESS OK is shown; at exactly -60 both keys work.
			if (this.showStory) {
				if (this.storyScroll > -60) break;
				this.midlet.gameState.resetGame();
				this.showStory = false;
				SoundPlayer.stopPlayer(this.midlet.soundPlayer.introSound);
				this.midlet.startGame();
			} else if (this.showSettings) {
				// Select on a settings row: row 2 toggles sound, row 3 steps the level up with
				// wrap from 5 back to 1, and row 4 closes settings.
				if (this.settingsItem == 2) {
					if (this.soundOn) {
						this.soundOn = false;
						// soundEnabled is the value playLooped checks; soundOn only picks which
						// label is drawn.
						this.midlet.soundPlayer.soundEnabled = 0;
					} else {
						this.soundOn = true;
						this.midlet.soundPlayer.soundEnabled = 1;
					}
				} else if (this.settingsItem == 3) {
					this.selectedLevel++;
					if (this.selectedLevel > 5) {
						this.selectedLevel = 1;
					}
				} else if (this.settingsItem == 4) {
					this.showSettings = false;
				}
			}
			else if (this.showConfirm) {
				this.midlet.openWebsite();
				this.midlet.exitGame();
			} else if (this.selectedItem == 0) {
				// With no overlay open, select opens the screen for the highlighted menu row; PLAY
				// shows the story and plays the intro with a loop count of 1.
				if (!this.showStory) {
					this.showStory = true;
					this.midlet.soundPlayer.playLooped(1, this.midlet.soundPlayer.introSound);
				}
			} else if (this.selectedItem == 1) {
				this.showSettings = true;
			} else if (this.selectedItem == 2) {
				this.showScores = true;
			} else if (this.selectedItem == 3) {
				this.showHelp = true;
			} else if (this.selectedItem == 4) {
				this.showConfirm = true;
			} else if (this.selectedItem == 5) {
				this.showAbout = true;
			} else if (this.selectedItem == 6) {
				this.midlet.destroyApp(true);
			
				new VSERV_BCI_CLASS_000(this.midlet).showAtEnd();
				// leaving the app, so no repaint
				return;
			}
			break;
		case -4: 
		case KEY_NUM6: 
			// settingsItem can reach 3 only inside settings and is left at 4 when settings closes,
			// so left and right change nothing on the plain menu.
			if (this.settingsItem == 3) {
				this.selectedLevel++;
				// Wraps at the top: level 5 goes to 1.
				if (this.selectedLevel > 5) {
					this.selectedLevel = 1;
				}
			}
			break;
		case -3: 
		case KEY_NUM4: 
			if (this.settingsItem == 3) {
				this.selectedLevel--;
				// Wraps at the bottom: level 1 goes to 5.
				if (this.selectedLevel < 1) {
					this.selectedLevel = 5;
				}
			}
			break;
		case -2: 
		case KEY_NUM8: 
			if (this.showSettings) {
				if (this.settingsItem == 2) {
					this.settingsItem = 3;
				} else if (this.settingsItem == 3) {
					this.settingsItem = 4;
				} else if (this.settingsItem == 4) {
					this.settingsItem = 2;
				}
				// Moving focus clamps the level to maxLevel, so a level picked above maxLevel by
				// select, left or right is pulled back on the next up or down.
				if (this.selectedLevel > this.maxLevel) {
					this.selectedLevel = this.maxLevel;
				}
			} else if (this.showHelp) {
				// Scrolls help down 15 px per press until helpScroll reaches -135, which takes
				// nine presses from the top.
				if (this.helpScroll > -135) {
					this.helpScroll -= 15;
					this.helpScrollOffset += 4;
				}
			}
			else if (!this.showSettings && !this.showHelp && !this.showAbout && !this.showConfirm) {
				// Menu focus wraps from 6 to 0.
				if (this.selectedItem < 6) {
					++this.selectedItem;
				} else {
					this.selectedItem = 0;
				}
				System.out.println("Iteno  ." + this.selectedItem);
			}
			break;
		case -1: 
		case KEY_NUM2: 
			if (this.showSettings) {
				if (this.settingsItem == 4) {
					this.settingsItem = 3;
				} else if (this.settingsItem == 3) {
					this.settingsItem = 2;
				} else if (this.settingsItem == 2) {
					this.settingsItem = 4;
				}
				if (this.selectedLevel > this.maxLevel) {
					this.selectedLevel = this.maxLevel;
				}
			} else if (this.showHelp) {
				// Scrolls help back up 15 px per press and stops at 0.
				if (this.helpScroll < 0) {
					this.helpScroll += 15;
					this.helpScrollOffset -= 4;
				}
			}
			else if (!this.showSettings && !this.showHelp && !this.showAbout && !this.showConfirm) {
				// Menu focus wraps from 0 to 6.
				if (this.selectedItem > 0) {
					--this.selectedItem;
				} else {
					this.selectedItem = 6;
				}
				System.out.println("Iteno  ." + this.selectedItem);
			}
			break;
		default:
			break;
		}
		this.repaint();
	}
	
	/**
	 * Draws the full menu on every paint, then the first open overlay in this order: settings,
	 * scores, about, help, confirm, story. Each overlay starts by redrawing the background image
	 * over the menu.
	 */
	public final void paint(Graphics g)
	{
		g.setFont(this.font);
		g.drawImage(ImageLoader.menuImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i <= 6; ++i) {
			this.textRenderer.drawString(g, this.menuLabels[i], this.menuPositions[i][0], this.menuPositions[i][1], 5, 6);
		}
		// selection markers on both sides of the highlighted item
		g.drawImage(ImageLoader.menuImages[2], this.screenWidth / 2 - this.menuLabels[this.selectedItem].length() * 6 / 2, this.menuPositions[this.selectedItem][1] + 5, Graphics.VCENTER | Graphics.RIGHT);
		// The marker offset assumes 6 px per character: SETTINGS (8 characters) gives 24, so the
		// markers end at x 96 and start at x 144, at y 65.
		g.drawImage(ImageLoader.menuImages[2], this.screenWidth / 2 + this.menuLabels[this.selectedItem].length() * 6 / 2, this.menuPositions[this.selectedItem][1] + 5, Graphics.VCENTER | Graphics.LEFT);
		if (this.showSettings) {
			this.drawSettings(g);
		} else if (this.showScores) {
			this.drawScores(g);
		} else if (this.showAbout) {
			this.drawAbout(g);
		} else if (this.showHelp) {
			this.drawHelp(g);
		} else if (this.showConfirm) {
			this.drawConfirm(g);
		} else if (this.showStory) {
			this.drawStory(g);
		}
	}
	
	/**
	 * serviceRepaints blocks until the queued paint has run, so the screen is updated before the
	 * caller continues.
	 */
	public final void refresh() {
		this.repaint();
		this.serviceRepaints();
	}
	
	/**
	 * Creator screen: logo, fixed text lines centred on the screen, and BACK near the lower-right
	 * corner.
	 */
	private void drawAbout(final Graphics g) {
		g.drawImage(ImageLoader.menuImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(ImageLoader.logoImage, this.getWidth() / 2, 40, Graphics.TOP | Graphics.HCENTER);
		g.setColor(0, 0, 0);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		this.textRenderer.drawString(g, "www.gamestudio.example", this.screenWidth / 2, 75, 5, 1);
		this.textRenderer.drawString(g, "Symbian|Java Games", this.screenWidth / 2, 110, 5, 1);
		this.textRenderer.drawString(g, "BREW | Win CE |Palm os", this.screenWidth / 2, 125, 5, 1);
		this.textRenderer.drawString(g, "email : info@gamestudio.example", this.screenWidth / 2, 140, 5, 1);
		this.textRenderer.drawString(g, "Copyright 2007", this.screenWidth / 2, 185, 5, 1);
		this.textRenderer.drawString(g, this.menuLabels[10], this.screenWidth - 5, this.screenHeight - 10, 4, 6);
	}
	
	/**
	 * Yes is answered by select and No by -7 in keyPressed.
	 */
	private void drawConfirm(final Graphics g) {
		g.drawImage(ImageLoader.menuImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
		this.textRenderer.drawString(g, "This URL will be", this.screenWidth / 2, 50, 5, 6);
		this.textRenderer.drawString(g, "opened in new window.", this.screenWidth / 2, 60, 5, 6);
		this.textRenderer.drawString(g, "Are you Sure ?", this.screenWidth / 2, 80, 5, 6);
		this.textRenderer.drawString(g, "Yes", 25, 110, 5, 6);
		this.textRenderer.drawString(g, "No", this.screenWidth - 25, 110, 5, 6);
	}
	
	private void drawSettings(final Graphics g) {
		g.drawImage(ImageLoader.menuImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
		// The markers sit on the row of settingsItem and take their width from
		// menuLabels[settingsItem + 5]. For row 2 that is SOUND ON, 8 characters, which gives x 96
		// and 144 at y 85.
		g.drawImage(ImageLoader.menuImages[2], this.screenWidth / 2 - this.menuLabels[this.settingsItem + 5].length() * 6 / 2, this.menuPositions[this.settingsItem][1] + 5, Graphics.VCENTER | Graphics.RIGHT);
		g.drawImage(ImageLoader.menuImages[2], this.screenWidth / 2 + this.menuLabels[this.settingsItem + 5].length() * 6 / 2, this.menuPositions[this.settingsItem][1] + 5, Graphics.VCENTER | Graphics.LEFT);
		if (this.soundOn) {
			this.textRenderer.drawString(g, this.menuLabels[7], this.menuPositions[2][0], this.menuPositions[2][1], 5, 6);
		} else {
			this.textRenderer.drawString(g, this.menuLabels[8], this.menuPositions[2][0], this.menuPositions[2][1], 5, 6);
		}
		// An extra image is drawn beside the level value while the chosen level is above maxLevel;
		// pressing up or down clears this by clamping.
		if (this.selectedLevel > this.maxLevel) {
			g.drawImage(ImageLoader.menuImages[6], this.menuPositions[3][0] + 60, this.menuPositions[3][1], Graphics.TOP | Graphics.HCENTER);
		}
		this.textRenderer.drawString(g, this.menuLabels[9] + this.selectedLevel, this.menuPositions[3][0], this.menuPositions[3][1], 5, 6);
		this.textRenderer.drawString(g, this.menuLabels[10], this.menuPositions[4][0], this.menuPositions[4][1], 5, 6);
	}
	
	private void drawHelp(final Graphics g) {
		g.drawImage(ImageLoader.menuImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
		this.textRenderer.drawString(g, "#### HELP ####", 120, 40, 5, 6);
		this.textRenderer.drawString(g, this.menuLabels[10], this.screenWidth - 5, this.screenHeight - 10, 4, 6);
		// The clip box from y 50 to 200 shows about ten of the sixteen 15 px lines at a time.
		g.setClip(10, 50, 220, 150);
		for (int i = 0; i < this.helpLines.length; ++i) {
			// At helpScroll -135 the last line (i = 15) lands at y 50 + 225 - 135 = 140.
			this.textRenderer.drawString(g, this.helpLines[i], this.screenWidth / 2, 50 + i * 15 + this.helpScroll, 5, 6);
		}
	}
	
	/**
	 * Reloads the top five from the record store on every paint, so scores saved since the last
	 * visit appear; rows start at y 70 and step by 20.
	 */
	private void drawScores(final Graphics g) {
		System.out.println("SCORE SCREEN");
		g.drawImage(ImageLoader.menuImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
		String strscore = null;
		String strname = null;
		try {
			this.scoreStore.loadScores();
			int y = 70;
			g.setColor(0, 0, 0);
			this.textRenderer.drawString(g, "# SCORE BOARD #", this.screenWidth / 2, 40, 5, 6);
			for (int i = 0; i <= 4; ++i) {
				strscore = String.valueOf(this.playerScores[i]);
				strname = this.playerNames[i];
				System.out.println(" Main_Canvas Strscore  :" + strscore + "  " + this.playerNames[i]);
				g.setColor(0, 0, 0);
				g.drawString(strname, 25, y, Graphics.TOP | Graphics.LEFT);
				System.out.println(" Main_Canvas loop n  :");
				g.drawString(strscore, this.screenWidth - 25, y, Graphics.TOP | Graphics.RIGHT);
				System.out.println(" Main_Canvas loop s  :");
				y += 20;
			}
		} catch (final Exception e) {
			System.out.println(" Main_Canvas printScore  :" + e);
		}
		this.textRenderer.drawString(g, this.menuLabels[10], this.screenWidth - 5, this.screenHeight - 10, 4, 6);
	}
	
	/**
	 * Same layout as help, but the lines start at y 65 and scroll by storyScroll; the corner hint
	 * shows which key will start the game.
	 */
	private void drawStory(final Graphics g) {
		g.drawImage(ImageLoader.menuImages[1], 0, 0, Graphics.TOP | Graphics.LEFT);
		if (this.storyScroll > -60) {
			this.textRenderer.drawString(g, "SKIP ", ScreenSize.screenWidth, ScreenSize.screenHeight - 10, 4, 1);
		} else {
			this.textRenderer.drawString(g, " PRESS OK", 0, ScreenSize.screenHeight - 10, 3, 1);
		}
		this.textRenderer.drawString(g, "#### STORY IF GAME ####", 120, 40, 5, 6);
		g.setClip(10, 50, 220, 150);
		for (int i = 0; i < this.storyLines.length; ++i) {
			this.textRenderer.drawString(g, this.storyLines[i], this.screenWidth / 2, 65 + i * 15 + this.storyScroll, 5, 6);
		}
	}
}
