/*
 * A container of Components with its own position and size. draw shifts the canvas to its corner,
 * so children use local coordinates; getContentHeight measures how far they reach, and release
 * frees and drops them. It takes no touches, and draw never calls drawBackground.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * A plain container: children are placed and drawn relative to its corner; drawBackground draws
 * its frame, an outline that leaves the content uncovered.
 */
public class Scene {
    protected boolean visible = true;
    protected boolean enabled = true;
    private final ArrayList<Component> children = new ArrayList<>();
    private final Paint framePaint = new Paint();
    private int x, y, width, height;

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void add(Component child) {
        children.add(child);
    }

    /** The bottom of the lowest child. */
    public int getContentHeight() {
        // Starts at 0, so an empty scene gives 0: children ending at 40 and 95 give 95.
        int bottom = 0;
        for (int i = 0; i < children.size(); i++) {
            bottom = Math.max(bottom, children.get(i).getY() + children.get(i).getHeight());
        }
        return bottom;
    }

    public void draw(Canvas canvas, Paint paint) {
        if (!visible) {
            return;
        }
        // save and restore undo the translate, so the caller's later drawing is not shifted by x,
        // y.
        canvas.save();
        canvas.translate(x, y);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).draw(canvas, paint);
        }
        canvas.restore();
    }

    protected void drawBackground(Canvas canvas) {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(-10855846);
        // Inset by 1 px so the 2-px stroke, which is centred on the path, stays within x..x+width;
        // framePaint is reused, so no Paint is made per frame.
        canvas.drawRect(x + 1, y + 1, x + width - 1, y + height - 1, framePaint);
    }

    public void release() {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).release();
        }
        children.clear();
    }
}
