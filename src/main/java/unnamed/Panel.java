/*
 * A Sprite that is also a ClickHandler; here onEvent ignores every component, which leaves any
 * reaction to subclasses.
 */
package unnamed;

/**
 * A sprite that handles its children's clicks in onEvent.
 */
public class Panel extends Sprite implements ClickHandler {
    public Panel(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public void onEvent(Component component) {
    }
}
