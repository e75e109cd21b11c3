/*
 * Wraps one anti-aliased Paint at a given text size and measures text with it;
 * CanvasUtil.drawString draws with this same Paint.
 */
package unnamed;

import android.graphics.Paint;

/**
 * A text size and the Paint that CanvasUtil draws it with.
 */
public class Font {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Font(float size) {
        paint.setTextSize(size);
    }

    public int getHeight() {
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // ascent is negative, so an ascent of -15 and a descent of 4 give a height of 19.
        return metrics.descent - metrics.ascent;
    }

    public int stringWidth(String text) {
        // Rounded up: text measuring 10.2 pixels counts as 11.
        return (int) Math.ceil(paint.measureText(text));
    }
}
