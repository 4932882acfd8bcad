// Stand-in for the host's MIDP 2.0 Sprite. MicroEmulator 2.0.4's own Sprite takes a frame's place
// in the image from the wrong count (rows for columns) in pixel-level collisions, so for frames
// stacked in one column, as the game's ball, target and items are, it reads outside the image and
// throws. This one is found first on the class path; it has only the members the game calls,
// without transforms, and leaves the rest of the host (Layer, LayerManager) as it is.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

    public static final int TRANS_NONE = 0;
    public static final int TRANS_ROT180 = 3;
    public static final int TRANS_ROT90 = 5;
    public static final int TRANS_ROT270 = 6;

    private final Image image;
    private final int columns;
    private final int frameCount;
    private int[] sequence;
    private int frame;

    public Sprite(Image image, int frameWidth, int frameHeight) {
        super(0, 0, frameWidth, frameHeight, true);
        if (image.getWidth() % frameWidth != 0 || image.getHeight() % frameHeight != 0) {
            throw new IllegalArgumentException("the image is not a whole number of frames");
        }
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
        setFrameSequence(null);
    }

    public void setFrameSequence(int[] frames) {
        if (frames == null) {
            frames = new int[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frames[i] = i;
            }
        }
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] < 0 || frames[i] >= frameCount) {
                throw new ArrayIndexOutOfBoundsException(frames[i]);
            }
        }
        sequence = (int[]) frames.clone();
        frame = 0;
    }

    public void setFrame(int index) {
        if (index < 0 || index >= sequence.length) {
            throw new IndexOutOfBoundsException("" + index);
        }
        frame = index;
    }

    public void nextFrame() {
        frame = (frame + 1) % sequence.length;
    }

    /** The reference pixel is the frame's top-left corner (the game defines no other). */
    public void setRefPixelPosition(int x, int y) {
        setPosition(x, y);
    }

    public void paint(Graphics g) {
        if (isVisible()) {
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), TRANS_NONE, getX(), getY(),
                    Graphics.TOP | Graphics.LEFT);
        }
    }

    /** Bounding boxes overlap; at pixel level, some pixel opaque in both frames. */
    public boolean collidesWith(Sprite other, boolean pixelLevel) {
        if (!isVisible() || !other.isVisible()) {
            return false;
        }
        int left = Math.max(getX(), other.getX());
        int top = Math.max(getY(), other.getY());
        int width = Math.min(getX() + getWidth(), other.getX() + other.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), other.getY() + other.getHeight()) - top;
        if (width <= 0 || height <= 0) {
            return false;
        }
        if (!pixelLevel) {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] theirs = other.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++) {
            if ((mine[i] >>> 24) != 0 && (theirs[i] >>> 24) != 0) {
                return true;
            }
        }
        return false;
    }

    private int[] pixels(int left, int top, int width, int height) {
        int[] argb = new int[width * height];
        image.getRGB(argb, 0, width, frameX() + left - getX(), frameY() + top - getY(), width, height);
        return argb;
    }

    private int frameX() {
        return sequence[frame] % columns * getWidth();
    }

    private int frameY() {
        return sequence[frame] / columns * getHeight();
    }
}
