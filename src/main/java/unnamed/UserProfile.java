/*
 * Mutable profile record holding a type code, name, description, accumulated time and count, plus
 * optional names, an id array, raw bytes and a map. Static members supply role names, a default
 * name and a display name for each type code. The constructor sets ids to the shared COLORS array
 * itself, so the two are the same array until setIds is called. reset() drops description, names,
 * map and ids but leaves name, type, time, count and data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

public class UserProfile {
    /**
     * These strings are looked up from StringTable when the class initialises, so StringTable must
     * already answer before UserProfile is first used.
     */
    public static final String[] ROLE_NAMES = new String[] {
            StringTable.get((short) 1063), StringTable.get((short) 1064),
            StringTable.get((short) 1065), StringTable.get((short) 1066),
            StringTable.get((short) 1067)
    };

    public static final int[] COLORS = new int[] {
            -16332801, -5823528, -20992
    };

    public static final String DEFAULT_NAME = StringTable.get((short) 1068);
    private long time;
    private String name;
    private byte type = 0;
    private String desc;
    private HashMap map;
    private byte[] data;
    private String[] names;
    private int[] ids;
    private int count;

    public UserProfile() {
        setIds(COLORS);
    }

    public long getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    /**
     * Accepts 1 through 5 inclusive, the same codes that typeName names one by one.
     */
    public static boolean isValid(int type) {
        return type >= 1 && type <= 5;
    }

    public static String typeName(int type) {
        String name = null;

        // Codes 3 and 4 map to entries 1073 and 1071, out of numeric order; any code outside 1..5,
        // including the default 0, gets entry 632.
        switch (type) {
            case 1:
                name = StringTable.get((short) 1069);
                break;
            case 2:
                name = StringTable.get((short) 1070);
                break;
            case 3:
                name = StringTable.get((short) 1073);
                break;
            case 4:
                name = StringTable.get((short) 1071);
                break;
            case 5:
                name = StringTable.get((short) 1072);
                break;
            default:
                name = StringTable.get((short) 632);
        }

        return name;
    }

    public String getTypeName() {
        return typeName(type);
    }

    public String getDisplayName() {
        // Wraps the name in parentheses, so "Abc" becomes "(Abc)".
        return "(" + name + ")";
    }

    public String[] getNames() {
        return names;
    }

    public int[] getIds() {
        return ids;
    }

    public String getDesc() {
        return desc;
    }

    public byte[] getData() {
        return data;
    }

    public HashMap getMap() {
        return map;
    }

    public byte getType() {
        return type;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMap(HashMap map) {
        this.map = map;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    /**
     * Adds to the stored total instead of replacing it; setTime is the method that replaces it.
     */
    public void addTime(long time) {
        this.time += time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void reset() {
        desc = null;

        if (names != null) {
            // The array slots are nulled before the field is dropped, so any other holder of the
            // same array also sees empty entries.
            for (int i = 0; i < names.length; ++i) {
                names[i] = null;
            }

            names = null;
        }

        if (map != null) {
            // Looks up integer keys 0 to size-1 and clears each ArrayList found under them;
            // entries under other keys are only removed by map.clear().
            for (int i = 0; i < map.size(); ++i) {
                if (map.get(i) != null) {
                    ((ArrayList) map.get(i)).clear();
                }
            }

            map.clear();
            map = null;
        }

        ids = null;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
