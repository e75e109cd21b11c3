/*
 * Holds a component's anchor point, size, visibility and touch state, and turns touch events into
 * clicks. getX and getY are recomputed from the anchor on every call, so a change of width or
 * height also moves the top-left corner of centred or right-anchored components. A click both sets
 * a flag that isClicked reads once and calls the click handler.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * A rectangle of the game's UI. (mX, mY) is its anchor point; getX and getY give its top-left
 * corner. A tap that goes down and up inside it clicks it.
 */
public class Component {
    protected int mX, mY, mWidth, mHeight;
    protected boolean mVisible = true;
    /** True while a touch that went down inside is held. */
    protected boolean mFocused;
    private int id;
    /**
     * 20 is top (16) plus left (4), so by default the anchor point is the top-left corner.
     */
    private int anchor = 20;
    private boolean touchable = true;
    /**
     * Set by touch on a click and cleared by isClicked, so polling code sees each click only once.
     */
    private boolean clicked;
    private ClickHandler clickHandler;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public void setPosition(int x, int y) {
        mX = x;
        mY = y;
    }

    public int getX() {
        return CanvasUtil.anchorX(mX, getWidth(), anchor);
    }

    public int getY() {
        return CanvasUtil.anchorY(mY, getHeight(), anchor);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    /** True once after each click. */
    public boolean isClicked() {
        boolean wasClicked = clicked;
        clicked = false;
        return wasClicked;
    }

    /** Touch entry, in the parent's coordinates; true when the touch was taken here. */
    public boolean touch(int action, int x, int y) {
        if (!mVisible || !touchable) {
            return false;
        }
        // The right and bottom edges are exclusive: a component 100 wide at x 0 covers x 0 to 99.
        boolean inside = x >= getX() && x < getX() + getWidth() && y >= getY() && y < getY() + getHeight();
        // Focus as it stood before this event; the rest of the gesture is judged by whether it
        // began here.
        boolean held = mFocused;
        if (action == MotionEvent.ACTION_DOWN) {
            mFocused = inside;
            // A down outside clears any old focus, so a later up cannot click.
            return inside;
        }
        // Once the finger leaves, focus is lost for the rest of the gesture even if it comes back,
        // and an up always ends it.
        mFocused = held && inside && action != MotionEvent.ACTION_UP;
        // A click needs the touch to have been held up to this event and to end inside.
        if (action == MotionEvent.ACTION_UP && held && inside) {
            clicked = true;
            if (clickHandler != null) {
                clickHandler.onEvent(this);
            }
        }
        // Moves and ups of a gesture that began here are reported as taken, even when they end
        // outside.
        return held;
    }

    public void update() {
    }

    public void draw(Canvas canvas, Paint paint) {
    }

    public void release() {
        clickHandler = null;
    }
}
