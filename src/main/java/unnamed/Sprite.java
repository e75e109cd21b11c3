/*
 * A positioned panel with child Components, an optional title bar, an optional dimmed body and a
 * ResultListener. draw layers the body, BaseView's drawing, a border when frameType is not 0, the
 * title bar, the children and then the overlay. touch refuses events while the sprite is hidden or
 * delayed, otherwise offers them to every child before BaseView.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * A panel of components. Children are placed, drawn and touched relative to its top-left corner.
 * close() hides it and tells the listener result 1.
 */
public class Sprite extends BaseView {
    protected ResultListener listener;
    private final ArrayList<Component> children = new ArrayList<>();
    private final long createdAt = SystemClock.uptimeMillis();
    /**
     * 0 by default, so touches are taken at once; delay counts from construction, not from when
     * the sprite is shown.
     */
    private long delay;
    private String title;
    private byte frameType;
    private Bitmap[] buttonImages;
    private boolean backgroundVisible;

    public Sprite(int x, int y, int width, int height) {
        setPosition(x, y);
        setWidth(width);
        setHeight(height);
    }

    public void add(Component child) {
        children.add(child);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFrameType(byte frameType) {
        this.frameType = frameType;
    }

    /** The title bar: [0] stretched across the top, [2] behind the title at the centre. */
    public void setButtonImages(Bitmap[] buttonImages) {
        this.buttonImages = buttonImages;
    }

    /** Whether the screen behind the sprite is dimmed and the sprite given a body. */
    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;
    }

    /** The sprite takes no touches until delay ms after it was made. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Hidden before the listener runs, so a listener that clears the panel already sees it hidden.
     */
    public void close() {
        setVisible(false);
        if (listener != null) {
            listener.onResult(this, 1);
        }
    }

    @Override
    public void update() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).update();
        }
    }

    protected void drawBackground(Canvas canvas, Paint paint) {
        if (backgroundVisible) {
            // The dim covers the whole canvas, since nothing has been translated yet; the body is
            // then filled at the sprite's bounds.
            canvas.drawColor(0x80000000);
            CanvasUtil.fillRect(canvas, paint, 0xF0202838, getX(), getY(), getWidth(), getHeight());
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!mVisible) {
            return;
        }
        drawBackground(canvas, paint);
        super.draw(canvas, paint);
        if (frameType != 0) {
            drawBorder(canvas, paint);
        }
        if (buttonImages != null) {
            Bitmap bar = buttonImages[0];
            // The bar is stretched to the sprite's width at its own height, and the title is
            // centred in that height; both read bar, so buttonImages[0] must be set whenever
            // buttonImages is.
            canvas.drawBitmap(bar, null, new Rect(getX(), getY(), getX() + getWidth(),
                    getY() + bar.getHeight()), paint);
            if (buttonImages[2] != null) {
                CanvasUtil.drawImage(canvas, paint, buttonImages[2], getX() + getWidth() / 2, getY(), 17);
            }
            if (title != null) {
                CanvasUtil.drawString(canvas, Fonts.TITLE, title, getX() + getWidth() / 2, getY() + bar.getHeight() / 2,
                        -1, -16777216, 3);
            }
        }
        canvas.save();
        canvas.translate(getX(), getY());
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(canvas, paint);
        }
        canvas.restore();
        drawOverlay(canvas, paint);
    }

    @Override
    public boolean touch(int action, int x, int y) {
        if (!mVisible || SystemClock.uptimeMillis() - createdAt < delay) {
            return false;
        }
        boolean taken = false;
        // Every child gets the event even after one has taken it; going from the end offers it to
        // the last-added child first.
        for (int i = children.size() - 1; i >= 0; i--) {
            // A sprite at 200,120 passes a touch at 250,130 to its children as 50,10.
            taken |= children.get(i).touch(action, x - getX(), y - getY());
        }
        return super.touch(action, x, y) || taken;
    }

    @Override
    public void release() {
        super.release();
        for (int i = 0; i < children.size(); i++) {
            children.get(i).release();
        }
        children.clear();
        // Cleared, so a close after release reports to nobody.
        listener = null;
    }
}
