/*
 * Builds the LOGIN, MAIN and PAY_ORDER screens lazily in getScreen and caches them by id, and
 * holds the current screen for the game loop. start empties the cache, so every screen is built
 * afresh, and then makes LoginScreen current.
 */
package unnamed;

import java.util.HashMap;

/**
 * The screens by id, made on first use, and the one the game loop shows. Each screen is also the
 * request module of its id.
 */
public class ScreenManager {
    public static final byte LOGIN = 1;
    public static final byte MAIN = 2;
    public static final byte PAY_ORDER = 48;
    /** Requests of module MAIN. */
    public static final byte OPEN_TASK = 1, ENTER_SCENE = 2, ITEM_FIRST_CHOICE = 3, ITEM_SECOND_CHOICE = 4;

    private static final ScreenManager instance = new ScreenManager();
    private final HashMap<Byte, Screen> screens = new HashMap<>();
    private Screen current;

    public static ScreenManager getInstance() {
        return instance;
    }

    /** The screen of this id, or null when the game has none. */
    public Screen getScreen(byte id) {
        Screen screen = screens.get(id);
        if (screen == null) {
            switch (id) {
                case LOGIN:
                    screen = new LoginScreen();
                    break;
                case MAIN:
                    screen = new MainScene();
                    break;
                case PAY_ORDER:
                    screen = new PayOrderScreen();
                    break;
                default:
                    // Unknown ids are not cached, so every call returns null again; NetClient then
                    // sends a request with only the header.
                    return null;
            }
            screens.put(id, screen);
        }
        return screen;
    }

    public Screen getCurrentScreen() {
        return current;
    }

    public void setCurrentScreen(byte id) {
        current = getScreen(id);
    }

    /** A new game: fresh screens, starting on the LoginScreen. */
    public void start() {
        screens.clear();
        setCurrentScreen(LOGIN);
    }
}
