import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws text from a font strip of 6x7 pixel glyphs whose frame numbers follow the order of
 * charset.
 */
public final class TextRenderer {


    public Sprite sprite;// Sprite that holds the font image
    public static Image fontImage;// Image that holds the font glyphs
    private String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^&*()~_+-\\|{}[]:;\"\"<>,./?=@ 0123456789";// String representing the character set
    int originX;
    int originY;


    public TextRenderer() {
        try {
            fontImage = Image.createImage("/Text.png");
        } catch (Exception e) {
        }

        sprite = new Sprite(fontImage, 6, 7);
    }

    // Draws the string glyph by glyph, each 6 pixels wide
    public final void drawString(Graphics graphics, String str, int destX, int destY, int justX, int justY) {
        setPosition(str.length(), destX, destY, justX, justY);
        for (int i = 0; i < str.length(); i++) {
            int frame = charIndex(str.charAt(i));
            sprite.setRefPixelPosition(originX + i * 6, originY);
            sprite.setFrame(frame);
            sprite.paint(graphics);
        }
    }

    // Method to calculate the index of a character in the character set
    private int charIndex(char letter) {
        int ltr = 0;
        // The scan stops one short, so an unknown character gets the last frame. A repeated
        // character uses its first position.
        for (ltr = 0; ltr < charset.length() - 1; ltr++) {
            if (charset.charAt(ltr) == letter) {
                break;
            }
        }
        return ltr;
    }

    /**
     * jusY 1 keeps destY, 2 adds the glyph height 7, and 6 adds 3. jusx 3 starts at destX, 4 ends
     * at destX, and 5 centres: 5 characters are 30 px, so 4 shifts 30 and 5 shifts 15. Any other
     * code leaves the previous origin.
     */
    private void setPosition(int length, int destX, int destY, int jusx, int jusY) {
        // Set the y-coordinate based on vertical justification
        if (jusY == 1) {
            originY = destY;
        } else if (jusY == 2) {
            originY = destY + 7;
        } else if (jusY == 6) {
            originY = destY + 3;
        }

        // Set the x-coordinate based on horizontal justification
        if (jusx == 3) {
            originX = destX;
        } else if (jusx == 4) {
            originX = destX - length * 6;
        } else if (jusx == 5) {
            originX = destX - (length * 6) / 2;
        }
    }
}
