/*
 * Splits text into lines in setText and sizes itself from them: the height is the line count times
 * the font height, and the width is the wrap width, or with none, the widest line. draw places
 * each line one font height below the one before.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Text that wraps at a given width, or stays on one line when made without one. The alignment
 * flags place each line inside the area.
 */
public class TextArea extends Component {
    private final int wrapWidth;
    private final ArrayList<String> lines = new ArrayList<>();
    private Font font = Fonts.normal;
    private int color = -1;
    private int alignment = 4;

    public TextArea(int x, int y, int width) {
        setPosition(x, y);
        wrapWidth = width;
        setWidth(width);
    }

    public TextArea(int x, int y) {
        setPosition(x, y);
        wrapWidth = 0;
    }

    public void setText(String text, Font font) {
        // The font is set before the split because the wrapping and sizes are measured with it.
        this.font = font;
        setText(text);
    }

    public void setText(String text) {
        lines.clear();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Breaks before a newline, or before a character that would make the line wider than
            // wrapWidth. Checking line.length() keeps a single over-wide character on its own line
            // rather than leaving an empty one; the wrapping goes by characters, not words.
            if (c == '\n' || (wrapWidth > 0 && line.length() > 0 && font.stringWidth(line.toString() + c) > wrapWidth)) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (c != '\n') {
                line.append(c);
            }
        }
        // The last line is always added: "" gives one empty line, and "a\n" gives "a" and "".
        lines.add(line.toString());
        if (wrapWidth == 0) {
            int width = 0;
            for (String l : lines) {
                width = Math.max(width, font.stringWidth(l));
            }
            setWidth(width);
        }
        setHeight(lines.size() * font.getHeight());
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getBottom() {
        return getY() + getHeight();
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (!mVisible) {
            return;
        }
        // Bit 1 puts x at the middle of the area, otherwise bit 8 puts it at the right edge,
        // otherwise it stays at the left edge; width 360 with alignment 1 gives getX() + 180.
        int x = getX() + ((alignment & 1) != 0 ? getWidth() / 2 : (alignment & 8) != 0 ? getWidth() : 0);
        for (int i = 0; i < lines.size(); i++) {
            // Only bits 1, 4 and 8 of alignment are passed on, always with 16 added.
            CanvasUtil.drawString(canvas, font, lines.get(i), color, x, getY() + i * font.getHeight(),
                    (alignment & 13) | 16);
        }
    }
}
