/*
 * Keeps one selected Task in a shared instance; select replaces it and may set null, and
 * FirstChoiceListener reads it when clicked.
 */
package unnamed;

/**
 * Keeps the selected item.
 */
public class ItemManager {
    private static final ItemManager instance = new ItemManager();
    private Task selected;

    public static ItemManager getInstance() {
        return instance;
    }

    public void select(Task item) {
        selected = item;
    }

    public Task getSelected() {
        return selected;
    }
}
