/*
 * Decodes each image id from the class path at most once and keeps the bitmap in a static map.
 * Access is synchronized so all threads share one cache.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The game's images by id, read once from images/&lt;id&gt;.png on the class path.
 */
public class ImageLoader {
    private static final HashMap<Integer, Bitmap> cache = new HashMap<>();

    public static synchronized Bitmap getImage(int id) {
        Bitmap image = cache.get(id);
        if (image == null) {
            try (InputStream in = ImageLoader.class.getResourceAsStream("/images/" + id + ".png")) {
                image = BitmapFactory.decodeStream(in);
                // A null decode result is stored as null, so the next call for that id reads the
                // file again.
                cache.put(id, image);
            } catch (IOException e) {
                // Only closing the stream throws IOException here, after the bitmap is cached, so
                // the bitmap is still returned.
                GameLog.log("ImageLoader.getImage(" + id + ")..EX:" + e);
            }
        }
        return image;
    }
}
