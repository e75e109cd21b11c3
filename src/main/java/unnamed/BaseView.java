/*
 * Draws a component in layers: colour bands, an anchored background bitmap, then the normal or
 * pressed image turned by a transform. The turned bitmap is cached and rebuilt only when the
 * source bitmap changes or when setImage or setTransform clears the cache. Setting an image also
 * sizes the component to that image, with width and height swapped for transforms 4 to 7. Padding
 * shrinks the box for the bands and background but not for the image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A component that draws background colours and a background bitmap, then its image (the pressed
 * image while pressed) turned by its transform, and a frame in drawBorder.
 */
public class BaseView extends Component {
    protected Bitmap mImage;
    /** mImage or the pressed image, turned by mTransform. */
    protected Bitmap mImageCache;
    protected int mTransform;
    protected boolean mShowContent = true;
    protected boolean mAntiAlias;
    private Bitmap pressedImage;
    /**
     * The bitmap that mImageCache was made from, compared by identity, so switching between the
     * normal and pressed image rebuilds the cache.
     */
    private Bitmap cachedFrom;
    private Bitmap background;
    /** Anchor of the background bitmap inside the bounds. */
    private int style;
    private int[] colors;
    private int frameStyle;
    private int padX, padY;

    public void setImage(Bitmap image) {
        mImage = image;
        mImageCache = null;
        if (image != null) {
            // Transforms 4 to 7 turn the image a quarter turn, so a 40x20 image with transform 5
            // makes the component 20x40.
            boolean swap = mTransform >= 4;
            setWidth(swap ? image.getHeight() : image.getWidth());
            setHeight(swap ? image.getWidth() : image.getHeight());
        }
    }

    public void setImages(Bitmap normal, Bitmap pressed) {
        pressedImage = pressed;
        setImage(normal);
    }

    public void setTransform(int transform) {
        // Reruns setImage so the size is swapped as needed and the cache is cleared for the new
        // transform.
        mTransform = transform;
        setImage(mImage);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setFrameStyle(int frameStyle) {
        this.frameStyle = frameStyle;
    }

    public void setPadding(int padX, int padY) {
        this.padX = padX;
        this.padY = padY;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!mVisible) {
            return;
        }
        int x = getX() + padX, y = getY() + padY, w = getWidth() - 2 * padX, h = getHeight() - 2 * padY;
        if (colors != null) {
            // Each colour fills an equal horizontal band, top to bottom.
            for (int i = 0; i < colors.length; i++) {
                // Integer division: with h 90 and three colours the bands start at y, y+30 and
                // y+60, each 30 high; with h 100 they start at y, y+33 and y+66, each 33 high.
                CanvasUtil.fillRect(canvas, paint, colors[i], x, y + h * i / colors.length, w, h / colors.length);
            }
        }
        if (background != null) {
            // The anchor point is picked inside the padded box by the same flags, then passed on
            // as drawImage's anchor: style 3 puts the image's centre on the box's centre, and
            // style 40 (8|32) puts its bottom-right corner on the box's bottom-right.
            CanvasUtil.drawImage(canvas, paint, background, x + ((style & 1) != 0 ? w / 2 : (style & 8) != 0 ? w : 0),
                    y + ((style & 2) != 0 ? h / 2 : (style & 32) != 0 ? h : 0), style);
        }
        // mFocused holds only while a touch that began inside stays inside, so the pressed image
        // shows just during the press.
        Bitmap image = mFocused && pressedImage != null ? pressedImage : mImage;
        if (image != null) {
            if (mImageCache == null || cachedFrom != image) {
                mImageCache = CanvasUtil.transform(image, mTransform);
                cachedFrom = image;
            }
            // Drawn at the unpadded top-left corner, unlike the bands and the background.
            canvas.drawBitmap(mImageCache, getX(), getY(), paint);
        }
    }

    protected void drawBorder(Canvas canvas, Paint paint) {
        if (frameStyle > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(frameStyle);
            paint.setColor(-10855846);
            canvas.drawRect(getX(), getY(), getX() + getWidth(), getY() + getHeight(), paint);
            // The Paint is shared with the other drawing calls, so the fill style and zero stroke
            // width are put back.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
    }

    protected void drawOverlay(Canvas canvas, Paint paint) {
    }

    @Override
    public void release() {
        // The superclass drops the click handler; the bitmaps are dropped here so this view no
        // longer holds them.
        super.release();
        mImage = null;
        mImageCache = null;
        pressedImage = null;
        cachedFrom = null;
        background = null;
    }
}
