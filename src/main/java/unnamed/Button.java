/*
 * A fixed-size button that fills a rounded rectangle, in a second colour while pressed, and writes
 * its task's name in the middle.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A 133x100 button that shows the name of its task.
 */
public class Button extends BaseView {
    private Task task;

    public Button() {
        setWidth(133);
        setHeight(100);
    }

    public void setTask(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!mVisible) {
            return;
        }
        // Replaces BaseView's drawing entirely, so images, backgrounds and padding set on a Button
        // are never drawn.
        CanvasUtil.fillRoundRect(canvas, paint, mFocused ? -11751600 : -13224394, getX(), getY(), getWidth(),
                getHeight(), 6, 6);
        if (task != null && task.getName() != null) {
            // Anchor 3 (hcenter|vcenter) puts the text's centre on the button's centre; a null
            // task or null name leaves only the rectangle.
            CanvasUtil.drawString(canvas, Fonts.normal, task.getName(), -1, getX() + getWidth() / 2,
                    getY() + getHeight() / 2, 3);
        }
    }
}
