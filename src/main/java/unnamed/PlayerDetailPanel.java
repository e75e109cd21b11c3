/*
 * Shows the id and, on the next line, the info on a MainScene text panel; a null info shows as
 * "null".
 */
package unnamed;

/**
 * Shows a player's loaded details on MainScene.
 */
public class PlayerDetailPanel {
    public static void open(Player player) {
        MainScene.get().showText(player.getId() + "\n" + player.getInfo());
    }
}
