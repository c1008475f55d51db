/*
 * Loads every bitmap the game draws from the application's resources into public static arrays, so
 * other classes read them directly, as Walker does with ImageLoader.enemyImages[3], without
 * holding a loader. Each new instance reloads and replaces every entry. The loads run one after
 * another inside a single try, so the first createImage that throws ends loading: entries set
 * before it keep their images and later ones stay null.
 */
import javax.microedition.lcdui.Image;

public final class ImageLoader {

    // Arrays to hold references to different image elements
    public static Image [] menuImages = new Image[10];
    public static Image logoImage;// Image representing the logo
    public static Image [] gameImages = new Image[11];
    public static Image [] arrayImages = new Image[20];
    public static Image [] loadingImages = new Image[9];
    public static Image [] userImages = new Image[3];
    /**
     * Slots 0 to 3 take Enemy/1.png to Enemy/4.png in order; Walker draws slot 3.
     */
    public static Image [] enemyImages = new Image[4];
    public static Image [] dieImages = new Image[3];
    
    // Constructor to load all images
    public ImageLoader() {

        try {
            System.out.println("IMAGE LAODER");

            // Load and assign images to menuImages array
            logoImage = Image.createImage("/logo.png");
            // Text.png is the same sheet TextRenderer loads as its font.
            menuImages[0] = Image.createImage("/Text.png");
            menuImages[1] = Image.createImage("/Menu/MenuBackGround.png");
            // Slots 2 and 3 both load SelectionPointer.png.
            menuImages[2] = Image.createImage("/Menu/SelectionPointer.png");
            menuImages[3] = Image.createImage("/Menu/SelectionPointer.png");
            menuImages[4] = Image.createImage("/Menu/verticalBar.png");
            menuImages[5] = Image.createImage("/Menu/scroller.png");
            menuImages[6] = Image.createImage("/Menu/lock.png");

            // Load and assign images to userImages array
            userImages[0] = Image.createImage("/Game/User/1.png");
            userImages[1] = Image.createImage("/Game/User/2.png");
            userImages[2] = Image.createImage("/Game/User/3.png");

            // Load and assign images to gameImages array
            gameImages[0] = Image.createImage("/Game/GameBackGround.png");
            gameImages[1] = Image.createImage("/Game/Power/1.png");
            gameImages[2] = Image.createImage("/Game/Power/2.png");
            gameImages[3] = Image.createImage("/Game/Power/3.png");
            gameImages[4] = Image.createImage("/Game/enter name.png");
            gameImages[5] = Image.createImage("/Game/pause.png");
            
            // Load and assign images to arrayImages array
            arrayImages[0] = Image.createImage("/Game/Array/0.png");
            arrayImages[1] = Image.createImage("/Game/Array/1.png");
            arrayImages[2] = Image.createImage("/Game/Array/2.png");
            
            // Load and assign images to enemyImages array
            enemyImages[0] = Image.createImage("/Game/Enemy/1.png");
            enemyImages[1] = Image.createImage("/Game/Enemy/2.png");
            enemyImages[2] = Image.createImage("/Game/Enemy/3.png");
            enemyImages[3] = Image.createImage("/Game/Enemy/4.png");

            // Load and assign images to loadingImages array
            loadingImages[0] = Image.createImage("/Game/loding/1.png");
            loadingImages[1] = Image.createImage("/Game/loding/2.png");
            loadingImages[2] = Image.createImage("/Game/loding/3.png");
            loadingImages[3] = Image.createImage("/Game/loding/4.png");
            loadingImages[4] = Image.createImage("/Game/loding/5.png");
            loadingImages[5] = Image.createImage("/Game/loding/6.png");
            loadingImages[6] = Image.createImage("/Game/loding/7.png");
            loadingImages[7] = Image.createImage("/Game/loding/8.png");
            loadingImages[8] = Image.createImage("/Game/loding/9.png");

            // Load and assign images to dieImages array
            dieImages[0] = Image.createImage("/Game/Die/1.png");
            dieImages[1] = Image.createImage("/Game/Die/2.png");
            dieImages[2] = Image.createImage("/Game/Die/3.png");
            
            
        } catch (Exception e) {
            System.out.println("EROOR IN IMAGE LAODER");
        }

    }

}
