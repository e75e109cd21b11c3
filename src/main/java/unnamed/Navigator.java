/*
 * Sends request OPEN_TASK through MainScene with the task's id and the mode; a null task sends
 * nothing.
 */
package unnamed;

/**
 * Opens a task: the client does not hold its content, so it asks the game server for it.
 */
public class Navigator {
    public static void open(Task task, byte mode) {
        if (task != null) {
            MainScene.get().request(ScreenManager.OPEN_TASK, task.getId(), mode);
        }
    }
}
