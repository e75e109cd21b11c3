/*
 * A fixed id and an info string that stays null until setInfo is called; PlayerInfoPanel and
 * PlayerDetailPanel read both.
 */
package unnamed;

/**
 * A player of the lineup; its info is null until loaded.
 */
public class Player {
    private final int id;
    private String info;

    public Player(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
