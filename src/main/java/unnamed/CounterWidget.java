/*
 * Pager control that shows "current/max" between a previous button and a next button. Clicks on
 * both buttons come back to this panel's onEvent by id (1 for previous, 2 for next). onEvent steps
 * current within 1..max, refreshes the label and reports result 1 or 2 to the listener. setRange
 * and setCurrent change the values from code without notifying the listener. Every change goes
 * through updateLabel, which clamps current and shows or hides the widget.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CounterWidget extends Panel {
    private TextLabel nextButton;
    private int current;
    private int max;
    private TextLabel prevButton;
    private TextArea countLabel;

    public CounterWidget() {
        // Width is fixed at 170, and height starts at 0 until the next lines set it from the arrow
        // image, so the children added afterwards centre on that height.
        super(0, 0, 170, 0);
        setTouchable(false);
        current = 0;
        max = 0;
        Bitmap image = ImageLoader.getImage(54);
        setHeight(image.getHeight());

        // The background is centred in the panel and is one arrow image narrower than it; for
        // example, a 30-pixel image gives a 140-wide background.
        TextLabel background = new TextLabel(getWidth() >> 1, getHeight() >> 1, getWidth()
                - image.getWidth(), getHeight());
        background.setAnchor(3);
        background.setStyle((byte) 33);

        background.setBackground(ImageLoader.getImage(114));
        background.setColors(new int[] {
            -16776164
        });
        background.setFrameStyle(3);
        background.setPadding(2, 2);
        background.setTouchable(false);
        add(background);

        countLabel = new TextArea(getWidth() >> 1, getHeight() >> 1, getWidth());
        countLabel.setText(current + "/" + max, Fonts.NUMBER);
        countLabel.setColor(-12020291);
        countLabel.setAnchor(3);
        countLabel.setAlignment(3);
        countLabel.setTouchable(false);
        add(countLabel);

        // Both arrows share the same image pair; the next button sits at x = width and has a
        // transform that the previous button lacks.
        prevButton = new TextLabel(0, getHeight() >> 1);
        prevButton.setImages(image, ImageLoader.getImage(55));
        prevButton.setAnchor(6);
        prevButton.setClickHandler(this);
        prevButton.setId(1);
        add(prevButton);

        nextButton = new TextLabel(getWidth(), getHeight() >> 1);
        nextButton.setImages(image, ImageLoader.getImage(55));
        nextButton.setTransform(3);
        nextButton.setAnchor(10);
        nextButton.setClickHandler(this);
        nextButton.setId(2);
        add(nextButton);
    }

    // clamps the current value and hides the widget when there is nothing to page through
    private void updateLabel() {
        // Clamping only limits current from above; a value below 1, such as the constructor's 0,
        // is kept as it is.
        if (current > max) {
            current = max;
        }
        countLabel.setText(current + "/" + max);

        if (max <= 1) {
            setVisible(false);
        } else {
            setVisible(true);
        }
    }

    /**
     * Moves both buttons to the top edge with new transforms and anchors, replacing the vertically
     * centred layout that the constructor set up.
     */
    public void layoutButtons() {
        nextButton.setTransform(5);
        nextButton.setPosition(getWidth(), 0);
        nextButton.setAnchor(24);

        prevButton.setTransform(6);
        prevButton.setPosition(0, 0);
        prevButton.setAnchor(20);
    }

    public void setCurrent(int newCurrent) {
        current = newCurrent;
        updateLabel();
    }

    public void setRange(int newCurrent, int newMax) {
        current = newCurrent;
        max = newMax;

        updateLabel();
    }

    @Override
    public void onEvent(Component event) {
        super.onEvent(event);
        switch (event.getId()) {
            case 1:
                // Previous stops at 1 and next stops at max, so a click at either end changes
                // nothing and sends no result.
                if (current > 1) {
                    current--;
                    updateLabel();
                    if (listener != null) {
                        listener.onResult(this, 1);
                    }
                }
                break;
            case 2:
                if (current < max) {
                    current++;
                    updateLabel();
                    if (listener != null) {
                        listener.onResult(this, 2);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
    }

    public int getCurrent() {
        return current;
    }

    @Override
    public void release() {
        super.release();
        prevButton = null;
        nextButton = null;
        countLabel = null;
    }

    public int getMax() {
        return max;
    }
}
