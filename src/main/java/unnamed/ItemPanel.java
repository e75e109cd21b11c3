/*
 * A Sprite of the given position and size that holds one fixed Task, read back through getItem.
 */
package unnamed;

/**
 * A panel that shows one item.
 */
public class ItemPanel extends Sprite {
    private final Task item;

    public ItemPanel(int x, int y, int width, int height, Task item) {
        super(x, y, width, height);
        this.item = item;
    }

    public Task getItem() {
        return item;
    }
}
