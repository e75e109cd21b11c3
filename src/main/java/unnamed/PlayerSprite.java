/*
 * A 120x160 sprite for one player and the player it aims at; each new instance appends itself to
 * LineupView.sprites.
 */
package unnamed;

import java.util.Collections;

/**
 * A player's place in the lineup, and the player it is aimed at (its target).
 */
public class PlayerSprite extends Sprite {
    private final Player player;
    private Player target;

    public PlayerSprite(Player player) {
        super(0, 0, 120, 160);
        this.player = player;
        LineupView.sprites.add(this);
    }

    public Player getPlayer() {
        return player;
    }

    public Player getTarget() {
        return target;
    }

    public void setTarget(Player target) {
        this.target = target;
    }

    /** The sprite's player and the target of aimed trade places in the lineup. */
    static void swapWithTarget(PlayerSprite sprite, PlayerSprite aimed) {
        // Swaps sprite with the sprite that shows aimed's target: with the list [A, B, C], sprite
        // A and that target shown by C, the list becomes [C, B, A].
        Collections.swap(LineupView.sprites, LineupView.sprites.indexOf(sprite),
                LineupView.sprites.indexOf(LineupView.spriteOf(aimed.target)));
    }
}
