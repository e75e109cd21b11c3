/*
 * Shows the id on a MainScene text panel, followed by a space and the info only when the info is
 * set.
 */
package unnamed;

/**
 * Shows a player's info on MainScene.
 */
public class PlayerInfoPanel {
    public static void show(Player player) {
        MainScene.get().showText(player.getId() + (player.getInfo() == null ? "" : " " + player.getInfo()));
    }
}
