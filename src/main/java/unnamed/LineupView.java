/*
 * Keeps one static list of PlayerSprites shared by all callers; spriteOf finds a player's sprite,
 * and refresh lays the sprites out in list order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The lineup: one PlayerSprite a place, laid out in a row in lineup order.
 */
public class LineupView {
    static final ArrayList<PlayerSprite> sprites = new ArrayList<>();

    static PlayerSprite spriteOf(Player player) {
        for (PlayerSprite sprite : sprites) {
            // Compares by identity and returns the first match, or null when there is none.
            if (sprite.getPlayer() == player) {
                return sprite;
            }
        }
        return null;
    }

    /** Moves each sprite to the place of its position in the lineup. */
    public static void refresh() {
        for (int i = 0; i < sprites.size(); i++) {
            // Sprites are 130 pixels apart from x 10 on row 300, so the third sprite goes to x
            // 270.
            sprites.get(i).setPosition(10 + i * 130, 300);
        }
    }
}
