/*
 * Loads id=text pairs into a static Properties, reading the class-path file as UTF-8 rather than
 * the ISO-8859-1 that Properties.load(InputStream) assumes. get looks a text up by the decimal
 * form of a short id and returns null for an unknown id or before load.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The game's texts by id, read from strings.properties (UTF-8, id=text) on the class path.
 */
public class StringTable {
    private static final Properties table = new Properties();

    public static void load() {
        try (InputStream in = StringTable.class.getResourceAsStream("/strings.properties")) {
            table.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            GameLog.log("StringTable.load..EX:" + e);
        }
    }

    public static String get(short id) {
        return table.getProperty(String.valueOf(id));
    }
}
