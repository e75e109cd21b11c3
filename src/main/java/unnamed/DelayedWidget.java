/*
 * A Sprite that differs from its base only by calling setDelay(100) when it is created.
 */
package unnamed;

public class DelayedWidget extends Sprite {
    public DelayedWidget(int x, int y, int width, int height) {
        super(x, y, width, height);
        setDelay(100);
    }
}
