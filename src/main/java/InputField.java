import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Multi-tap text entry drawn on a Canvas. buffer always ends with the "|" cursor, so its length is
 * the text length plus one.
 */
public final class InputField {

  /**
   *The text that's held in the textfield.
   */
  public String text;

  
  /**
   *When the return key is pressed, this flag becomes true.
   */
  public boolean done;

  /**
  * The current text x position.
  */
private int textX = 0;

  /**
   *The time, in milliseconds, that the textfield waits for a subsequent match 
   *from multi-tap before it progresses to the next character
   */
private long multiTapDelay = 1000L;

  /**
   *Holds the time that the last key was pressed by. This is used for the multi
   *tap functionality and to determine if the user has waited more than the 
   *'delay' length between keypresses.
   */
private long lastKeyTime = 0L;

  /**
   *The last character input by the user.
   */
private String currentChar = "";

  /**
   *Holds the current text that has been input by the user. This buffer has the vertical 
   *bar (denoting the cursor postion) on the end of the text that's been input so far.
   */
private StringBuffer buffer = new StringBuffer("|");

  /**
   *The key that was last pressed by the user. This is used with the multi tap
   *functionality.
   */
private int lastKey = 0;

  /**
   *The font to render the text.
   */
private Font font = null;

  /**
   *X co-ordinate of the textfield.
   */
private int left = 0;

  /**
   *Y co-ordinate of the textfield.
   */
private int top = 0;

  /**
   *The width of the textfield.
   */
private int width = 0;

  /**
   *Height of the textfield.
   */
private int height = 0;

  /**
   *The label above the text.
   */
private String label = "";

  /**
   *Initial x position of the text.
   */
private int initialX = 0;

  /**
   *The cursor position.
   */
private int cursorPos = 1;

  /**
   *Start offsets of each key's characters in the multi-tap character table.
   *Key n (0-9) uses the characters from keyOffsets[n] up to keyOffsets[n + 1].
   */
  public static final int[] keyOffsets = new int[]{0,2,32,36,40,44,48,52,57,61,66,69,74,76};

  /**
   *The maximum number of characters allowed.
   */
private int maxLength = 15;

  /**
   *Constructor
   */
  public InputField() {
    font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  
  }

   public InputField(String label, int left, int top, int width, int height) {
   
            System.out.println("  mycan created  ");

    this.label = label;
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    // Text starts 5 pixels right of the label, measured in the same small monospace font.
    textX = left + this.font.stringWidth(this.label) + 5;
    initialX = textX;
  }

  /**
   *Builds a string from the current buffer. This strips 
   *out the vertical bar that's displayed as the cursor.
   */
  private String buildText() {
    System.out.println("getString "+buffer.toString().substring(0,buffer.toString().length()-1));
    // Drops the trailing cursor bar. The bar is never deleted, so the buffer is never empty here.
    return buffer.toString().substring(0,buffer.toString().length()-1);
  }

  /**
   *Draws the component
   *@param g Graphics context to render the component.
   *@param gm The game whose text renderer draws the label.
   */
  public final void draw(Graphics g,GameState gm) {
    g.setFont(font);
    gm.textRenderer.drawString(g, label, left, top, 3, 1);                //label x
    drawText(g);
  }

private void drawText(Graphics g){

    g.setGrayScale(0);
   g.setFont(font);
    String s = buffer.toString();


    // The clip starts at initialX, after the label, so scrolled text never draws over the label.
    g.setClip(initialX, top, width-2, height);

    int textWidth = font.stringWidth(s);

    //scrolling
    if (textWidth < width) {
        g.drawString(s, textX, top+2, Graphics.TOP | Graphics.LEFT);
    } else {
        // When the text is wider than the field it shifts left by the overflow plus 5 pixels, so
        // its end and the cursor stay in view. Example: width 100 and text 130 wide draw at textX
        // - 35.
        int scrollDistance = textWidth - width;
       g.drawString(s, textX - scrollDistance-5, top+3, Graphics.TOP | Graphics.LEFT);
    }
    // Restores the full-screen clip for whatever is drawn next.
    g.setClip(0, 0, ScreenSize.screenWidth, ScreenSize.screenHeight);
}




  //Measures the width of the string in the same font that's defined by the label.
  private static int measureWidth(String text){
    Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);//SMALL font width
    return f.stringWidth(text);
  }

  /**
   *Handles the keypresses by the user and adds the appropriate
   *letter/number to the buffer to display.
   *@param key The key code pressed.
   */
  public final void handleKey(int key) {
    // Soft keys -5 and -6 copy the text without the cursor into text and set done. The buffer is
    // kept, so later keys still edit it.
    switch (key) {
      //Soft keys confirm the input
      case -6:
      case -5:
        text = buildText();
          System.out.println("mycan name in text feild  "+text);
        done = true;
        break;

      default:
        
    }

    //Handles the numbers 0-9
    if (key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9) {
      // The length counts the cursor, so a key is taken while up to 14 characters are held, and
      // the text stops at 15.
      if (buffer.length() <= maxLength) {
        //Change character or movement to next character?
        addChar(key);
      }
    } else if (key == -8 || key == -3) {
      deleteChar();
    }
  }

  /**
   *Handles backspacing text.
   */
  private void deleteChar() {
    // Removes the character just before the cursor bar. The bar itself is never removed.
    if (this.buffer.length() > 1) {
      this.buffer.deleteCharAt(this.buffer.length() - 2);
      this.cursorPos--;
      //The next key starts a new character
      this.lastKeyTime = 0L;
    } else {
      //No more text
      if (this.textX < measureWidth(this.buffer.toString())) {
        this.textX -= this.buffer.charAt(this.buffer.length() - 2);
      }
    }
  }

  /**
   *Adds a character to the buffer that is rendered by the 
   *textfield. Multi-tap is done in this method.
   */
  private void addChar(int key) {
    String chars = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1" +
                   "abc2" +
                   "def3" +
                   "ghi4" +
                   "jkl5" +
                   "mno6" +
                   "pqrs7" +
                   "tuv8" +
                   "wxyz9";

    // Canvas.KEY_NUM0 is 48, so value runs 1 to 10 for keys 0 to 9. Example: key 2 (code 50) gives
    // value 3, offsets 32 and 36, and the characters "abc2".
    int value = key - 47;

    //Start/end index of this key's characters
    int begIndex = this.keyOffsets[value - 1];
    int endIndex = this.keyOffsets[value];

    String subString = chars.substring(begIndex, endIndex);
    long currentTime = System.currentTimeMillis();
    long timeDifference = currentTime - this.lastKeyTime;

    // At start and after a delete, lastKeyTime is 0, so the gap is large and a press always starts
    // a new character. A repeat of the same key within multiTapDelay replaces the last character
    // with the key's next one, wrapping to the first.
    if (timeDifference < this.multiTapDelay && (this.lastKey == key || this.lastKey == 0)) {
      //Still in the middle of multi-taps.
      this.lastKeyTime = System.currentTimeMillis();

      // If currentChar is not among this key's characters, index is -1 and the same character is
      // put back unchanged.
      int index = subString.indexOf(this.currentChar);

      if (index != -1) {
        //Check if currently displayed character is the last in
        //in the subString. If not increment the index.
        if (index < subString.length() - 1) {
          this.currentChar = subString.substring(index + 1, index + 2);
        } else {
          //Reached the end, therefore wrap around
          this.currentChar = subString.substring(0, 1);
        }
      }

      //Remove the char, then insert the new char at the same position as last char
      this.buffer.deleteCharAt(this.cursorPos - 2);
      this.buffer.insert(this.cursorPos - 2, this.currentChar);
    } else if (this.lastKey != key) {
      // A different key inserts its first character just before the cursor and moves cursorPos on
      // by one.
      this.currentChar = subString.substring(0, 1);
      this.buffer.insert(this.cursorPos - 1, this.currentChar);
      this.lastKeyTime = System.currentTimeMillis();
      this.lastKey = key;
      this.cursorPos++;
    } else if (this.lastKey == key && timeDifference > this.multiTapDelay) {
      // The same key after more than multiTapDelay starts another character. A gap of exactly
      // multiTapDelay matches no branch, and the press adds nothing.
      this.currentChar = subString.substring(0, 1);
      this.buffer.insert(this.cursorPos - 1, this.currentChar);
      this.lastKeyTime = System.currentTimeMillis();
      this.lastKey = key;
      this.cursorPos++;
    }
  }
}
