/*
 * Holds the activity and orientation given to init, and offers device checks and the game's
 * drawing calls on Android's Canvas. The anchor helpers turn an anchor point into a top-left
 * corner, and drawImage, drawRegion, drawBitmap and drawString all place things through them. init
 * must run before any device call, since those read the stored activity. Several calls set the
 * style or colour of the Paint they are given and leave it set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import org.json.JSONObject;

/**
 * Device helpers and the drawing calls of the game. Anchors and transforms follow MIDP Graphics:
 * anchor flags 1 hcenter, 2 vcenter, 4 left, 8 right, 16 top, 32 bottom (no flag on an axis means
 * left or top); transforms 0 none, 1 mirror+rot180, 2 mirror, 3 rot180, 4 mirror+rot270, 5 rot90,
 * 6 rot270, 7 mirror+rot90, where 4 to 7 swap width and height.
 */
public class CanvasUtil {
    private static Activity activity;
    private static boolean landscape;

    public static void init(Activity gameActivity, boolean isLandscape) {
        activity = gameActivity;
        landscape = isLandscape;
    }

    /**
     * A device is supported when its screen, turned to the game's orientation, reaches 800x480.
     */
    public static boolean isSupported() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // In landscape a 1280x720 screen passes (1280 >= 800 and 720 >= 480); in portrait the
        // short side must reach 800 and the long side 480.
        return landscape ? longSide >= 800 && shortSide >= 480 : shortSide >= 800 && longSide >= 480;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * Declares Exception because JSONObject.put can throw JSONException.
     */
    public static String getDeviceJsonInfos() throws Exception {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        JSONObject json = new JSONObject();
        json.put("model", Build.MODEL);
        json.put("os", Build.VERSION.RELEASE);
        json.put("width", metrics.widthPixels);
        json.put("height", metrics.heightPixels);
        return json.toString();
    }

    /** Shows a toast; SDK callbacks call this from any thread. */
    public static void showMessage(final String message) {
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }

    /** Left edge of a box of the given width whose anchor point is x. */
    public static int anchorX(int x, int width, int anchor) {
        // With x 100 and width 40, hcenter gives 80, right gives 60 and any other anchor gives
        // 100; hcenter wins when both flags are set.
        return (anchor & 1) != 0 ? x - width / 2 : (anchor & 8) != 0 ? x - width : x;
    }

    /** Top edge of a box of the given height whose anchor point is y. */
    public static int anchorY(int y, int height, int anchor) {
        // The same rule vertically: y 50 with height 20 gives 40 for vcenter, 30 for bottom, and
        // 50 otherwise.
        return (anchor & 2) != 0 ? y - height / 2 : (anchor & 32) != 0 ? y - height : y;
    }

    public static Bitmap transform(Bitmap image, int transform) {
        if (transform == 0) {
            // Transform 0 returns the very same bitmap, not a copy.
            return image;
        }
        Matrix matrix = new Matrix();
        if (transform == 1 || transform == 2 || transform == 4 || transform == 7) {
            // The mirror is applied before the rotation, so transform 4 mirrors and then turns 270
            // degrees.
            matrix.postScale(-1, 1);
        }
        int[] degrees = {0, 180, 0, 180, 270, 90, 270, 90};
        // Indexed by transform, so a value outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        matrix.postRotate(degrees[transform]);
        // createBitmap sizes the result to the turned bounds, so a 90 or 270 degree turn swaps
        // width and height.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
    }

    public static void fillRect(Canvas canvas, Paint paint, int color, int x, int y, int width, int height) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    public static void fillRoundRect(Canvas canvas, Paint paint, int color, int x, int y, int width, int height,
            int rx, int ry) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRoundRect(new RectF(x, y, x + width, y + height), rx, ry, paint);
    }

    public static void drawLine(Canvas canvas, Paint paint, int color, int x1, int y1, int x2, int y2, int width) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        canvas.drawLine(x1, y1, x2, y2, paint);
        // Resets to hairline width so later strokes drawn with this Paint are not widened.
        paint.setStrokeWidth(0);
    }

    public static void drawImage(Canvas canvas, Paint paint, Bitmap image, int x, int y, int anchor) {
        canvas.drawBitmap(image, anchorX(x, image.getWidth(), anchor), anchorY(y, image.getHeight(), anchor), paint);
    }

    public static void drawRegion(Canvas canvas, Paint paint, Bitmap image, int srcX, int srcY, int width,
            int height, int transform, int x, int y, int anchor) {
        // Crops first, then turns, then anchors by the turned size: a 30x10 region with transform
        // 5 is placed as a 10x30 image.
        drawImage(canvas, paint, transform(Bitmap.createBitmap(image, srcX, srcY, width, height), transform), x, y,
                anchor);
    }

    public static void drawBitmap(Canvas canvas, Paint paint, Bitmap image, int x, int y, int anchor, float scale) {
        // Sizes are truncated, so a 101-pixel image at scale 0.5 draws 50 wide; the whole bitmap
        // is stretched into the anchored rectangle.
        int width = (int) (image.getWidth() * scale);
        int height = (int) (image.getHeight() * scale);
        int left = anchorX(x, width, anchor);
        int top = anchorY(y, height, anchor);
        canvas.drawBitmap(image, null, new RectF(left, top, left + width, top + height), paint);
    }

    public static void drawString(Canvas canvas, Font font, String text, int color, int x, int y, int anchor) {
        // Uses the font's own Paint, so the colour and alignment set here stay on it for the next
        // caller.
        Paint paint = font.paint;
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        paint.setColor(color);
        // Horizontal anchoring is left to Paint.Align, so x stays the anchor point and the text
        // never needs measuring here.
        paint.setTextAlign((anchor & 1) != 0 ? Paint.Align.CENTER : (anchor & 8) != 0 ? Paint.Align.RIGHT
                : Paint.Align.LEFT);
        // The text box is placed by font height, then the baseline is found from its top by
        // subtracting the negative ascent: y 100, height 24, ascent -19 and vcenter give a top of
        // 88 and a baseline of 107.
        canvas.drawText(text, x, anchorY(y, font.getHeight(), anchor) - metrics.ascent, paint);
    }

    /** Text in color1 with a one-pixel outline in color2. */
    public static void drawString(Canvas canvas, Font font, String text, int x, int y, int color1, int color2,
            int anchor) {
        // Four copies, one pixel left, right, up and down, make the outline; the main text is
        // drawn last so it sits on top.
        drawString(canvas, font, text, color2, x - 1, y, anchor);
        drawString(canvas, font, text, color2, x + 1, y, anchor);
        drawString(canvas, font, text, color2, x, y - 1, anchor);
        drawString(canvas, font, text, color2, x, y + 1, anchor);
        drawString(canvas, font, text, color1, x, y, anchor);
    }

    /** Text in color1, outlined in color2, over a shadow in color3 two pixels down and right. */
    public static void drawString(Canvas canvas, Font font, String text, int x, int y, int color1, int color2,
            int color3, int anchor) {
        // The shadow is drawn first so the outline and the text cover it.
        drawString(canvas, font, text, color3, x + 2, y + 2, anchor);
        drawString(canvas, font, text, x, y, color1, color2, anchor);
    }

    public static void setAntiAlias(Paint paint, boolean antiAlias) {
        paint.setAntiAlias(antiAlias);
    }

    public static void setFilterBitmap(Canvas canvas, boolean filter) {
        // Null removes any draw filter, which turns bitmap filtering off again.
        canvas.setDrawFilter(filter ? new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG) : null);
    }

    /** "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatTime(int seconds) {
        if (seconds >= 3600) {
            // 3725 seconds gives "1:02:05"; minutes wrap at 60 here because hours are shown.
            return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        // Below an hour the minutes stay under 60 without wrapping: 125 gives "02:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
