/*
 * Robolectric tests of the drawing widgets (counter, text label, image label panel and the delayed
 * container) and of the anchor and transform helpers in CanvasUtil. Each test draws into one 200
 * by 120 ARGB bitmap and checks its pixels. Touches go straight to a component as
 * press-then-release pairs rather than through the game view, so no activity is started.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {
    /**
     * Shared target for all draw checks; tests that draw twice erase it in between.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(bitmap);

    private static void tap(Component component, int x, int y) {
        component.touch(MotionEvent.ACTION_DOWN, x, y);
        component.touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Scans the half-open box [left, right) by [top, bottom) for an exact ARGB match.
     */
    private boolean has(int color, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (bitmap.getPixel(x, y) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void counterPagesWithinItsRangeAndTellsOnlyChanges() {
        CounterWidget counter = new CounterWidget();
        ArrayList<Integer> told = new ArrayList<>();
        counter.setListener((sprite, result) -> told.add(result));
        // Range 1 to 3: the first minus tap at 1 is ignored, then plus goes 2, 3 and stays at 3;
        // only the two real changes are reported, each with result 2.
        counter.setRange(1, 3);
        tap(counter, 5, 15);
        tap(counter, 165, 15);
        tap(counter, 165, 15);
        tap(counter, 165, 15);
        assertEquals(3, counter.getCurrent());
        assertEquals("[2, 2]", told.toString());
        tap(counter, 5, 15);
        assertEquals(2, counter.getCurrent());
        assertTrue(counter.mVisible);
        // The arrow image's green pixel shows at (5, 5) only after layoutButtons has placed the
        // buttons.
        int green = ImageLoader.getImage(54).getPixel(20, 15);
        counter.draw(canvas, new Paint());
        assertNotEquals(green, bitmap.getPixel(5, 5));
        counter.layoutButtons();
        counter.draw(canvas, new Paint());
        assertEquals(green, bitmap.getPixel(5, 5));
        // A range whose minimum is above its maximum leaves current at 1 and hides the counter.
        counter.setRange(5, 1);
        assertEquals(1, counter.getCurrent());
        assertFalse(counter.mVisible);
    }

    @Test
    public void textLabelSizesUnfixedAxesFromItsText() {
        TextLabel label = new TextLabel();
        // With no fixed size the label takes the text's width and one line height.
        label.setText("ab");
        assertEquals(Fonts.normal.stringWidth("ab"), label.getWidth());
        assertEquals(Fonts.normal.getHeight(), label.getHeight());
        // With setWholeText(false) and the title font, the label is sized to one CJK glyph's width
        // and two line heights.
        label.setWholeText(false);
        label.setFont(Fonts.TITLE);
        assertEquals(Fonts.TITLE.stringWidth("\u4f60"), label.getWidth());
        assertEquals(2 * Fonts.TITLE.getHeight(), label.getHeight());
        TextLabel fixed = new TextLabel(0, 0, 100, 0);
        fixed.setText("a long text");
        assertEquals(20, fixed.getWidth());
        fixed.setScale(1.5f);
        assertEquals(30, fixed.getHeight());
        TextLabel turned = new TextLabel();
        turned.setImage(ImageLoader.getImage(57));
        // Transform 5 is the MIDP 90-degree rotation, so the image's axes swap to give a 30 by 60
        // box.
        turned.setTransform(5);
        assertEquals(30, turned.getWidth());
        assertEquals(60, turned.getHeight());
    }

    @Test
    public void textLabelDrawsTextFocusColoursAndBorder() {
        TextLabel label = new TextLabel(100, 60, 120, 60);
        // Anchor 3 is horizontal plus vertical centre in MIDP terms, so the 120 by 60 label at
        // (100, 60) covers x 40 to 160 and y 30 to 90, the box scanned below.
        label.setAnchor(3);
        label.setText("WW");
        label.setColor(0xFFFF0000);
        label.setFocusColor(0xFF0000FF);
        label.setFrameStyle(2);
        Paint paint = new Paint();
        label.draw(canvas, paint);
        assertTrue(has(0xFFFF0000, 40, 30, 160, 90));
        // Frame style 2 draws a border, whose colour shows on the left edge at x 40.
        assertEquals(-10855846, bitmap.getPixel(40, 60));
        // A press inside the label switches the text to the focus colour, and no red remains.
        label.touch(MotionEvent.ACTION_DOWN, 100, 60);
        bitmap.eraseColor(0);
        label.draw(canvas, paint);
        assertTrue(has(0xFF0000FF, 40, 30, 160, 90));
        assertFalse(has(0xFFFF0000, 40, 30, 160, 90));
    }

    @Test
    public void anchorsAndTransformsPlaceImagesAsMidpDoes() {
        Bitmap arrow = ImageLoader.getImage(54);
        int green = arrow.getPixel(20, 15);
        // Anchor 40 is bottom plus right in MIDP, so the image ends at (60, 40): (50, 25) lies
        // inside it and (65, 25) lies to its right.
        CanvasUtil.drawImage(canvas, new Paint(), arrow, 60, 40, 40);
        assertEquals(green, bitmap.getPixel(50, 25));
        assertEquals(0, bitmap.getPixel(65, 25));
        // A 30 by 30 region with transform 2, centred on (100, 100), spans 85 to 115; green shows
        // at (90, 90) but (109, 90) stays empty.
        CanvasUtil.drawRegion(canvas, new Paint(), arrow, 0, 0, 30, 30, 2, 100, 100, 3);
        assertEquals(green, bitmap.getPixel(90, 90));
        assertEquals(0, bitmap.getPixel(109, 90));
        // Times under an hour print as mm:ss, so 65 gives 01:05; from an hour on the hours are
        // unpadded, so 3605 gives 1:00:05.
        assertEquals("01:05", CanvasUtil.formatTime(65));
        assertEquals("1:00:05", CanvasUtil.formatTime(3605));
    }

    @Test
    public void imageLabelPanelFitsItsTextAndDrawsFrameAndIcon() {
        StringTable.load();
        TipInfo tip = new TipInfo("提示", 0xFFFF0000, "一段很长的说明文字会在这里换行显示出来", 0xFF00FF00);
        ImageLabelPanel panel = new ImageLabelPanel(0, 0, 160, tip);
        // The long body wraps onto more than two lines, so the height exceeds padding plus one
        // title line plus two body lines.
        assertTrue(panel.getHeight() > 10 + Fonts.TITLE.getHeight() + 2 * Fonts.BODY.getHeight());
        panel.draw(canvas, new Paint());
        assertTrue(has(0xFFFF0000, 0, 0, 160, 40));
        // The title colour appears in the top band and the body colour below y 30.
        assertTrue(has(0xFF00FF00, 0, 30, 160, panel.getHeight()));
        assertEquals(-10855846, bitmap.getPixel(1, panel.getHeight() / 2));
        // The icon from image 586 is drawn at the horizontal centre near the bottom edge.
        assertEquals(ImageLoader.getImage(586).getPixel(8, 3), bitmap.getPixel(80, panel.getHeight() - 7));
        bitmap.eraseColor(0);
        // A disabled panel skips the frame, so the left-edge pixel stays transparent.
        panel.enabled = false;
        panel.draw(canvas, new Paint());
        assertEquals(0, bitmap.getPixel(1, panel.getHeight() / 2));
    }

    @Test
    public void delayedWidgetTakesTouchesOnlyAfter100Ms() {
        DelayedWidget widget = new DelayedWidget(0, 0, 100, 100);
        TextLabel button = new TextLabel(0, 0, 50, 50);
        widget.add(button);
        // A tap right after construction is ignored; after 100 ms of looper time the same tap
        // reaches the child.
        tap(widget, 10, 10);
        assertFalse(button.isClicked());
        Game.idle(100);
        tap(widget, 10, 10);
        assertTrue(button.isClicked());
    }
}
