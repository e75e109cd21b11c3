/*
 * A fixed id and a name; destroy sets the name to null, so getName returns null after it.
 */
package unnamed;

/**
 * What a Button shows and Navigator opens: an id and a name.
 */
public class Task {
    private final int id;
    private String name;

    public Task(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void destroy() {
        name = null;
    }
}
