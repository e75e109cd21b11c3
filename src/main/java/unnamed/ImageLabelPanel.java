/*
 * Tip panel built from a TipInfo: a centred title, then a body text block 90% of the panel width,
 * starting half a title line below the title. The panel height is fitted to the content plus 10.
 * draw runs the base draw, then paints the background and then image 586 centred on the bottom
 * edge. It skips these extra steps when the panel is hidden or disabled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageLabelPanel extends Scene {
    private Bitmap icon;

    public ImageLabelPanel(int x, int y, int width, TipInfo model) {
        setPosition(x, y);
        setWidth(width);

        Font titleFont = Fonts.TITLE;
        Font bodyFont = Fonts.BODY;
        TextArea title = new TextArea(getWidth() >> 1, 10);
        title.setAnchor(17);
        title.setText(model.getTitle(), titleFont);
        title.setColor(model.getTitleColor());
        title.setTouchable(false);
        add(title);

        int titleY = title.getBottom();
        TextArea desc = new TextArea(getWidth() >> 1, titleY
                + titleFont.getHeight() / 2, (getWidth() * 9) / 10);
        desc.setAnchor(17);
        desc.setText(model.getText(), bodyFont);
        desc.setColor(model.getTextColor());
        desc.setTouchable(false);
        add(desc);

        setHeight(getContentHeight() + 10);

        icon = ImageLoader.getImage(586);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        if (!visible || !enabled) {
            return;
        }

        drawBackground(canvas);

        int x = getX();
        int y = getY();
        int w = getWidth();
        int h = getHeight();

        CanvasUtil.drawImage(canvas, paint, icon, x + w / 2, y + h, 33);
    }

    @Override
    public void release() {
        super.release();

        icon = null;
    }
}
