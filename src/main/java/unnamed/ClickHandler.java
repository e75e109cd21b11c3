/*
 * Callback run by Component.touch when a tap goes down and up inside a component; it receives that
 * component.
 */
package unnamed;

public interface ClickHandler {
    void onEvent(Component component);
}
