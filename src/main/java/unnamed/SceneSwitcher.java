/*
 * Sends request ENTER_SCENE through MainScene with the scene id, 1 or 0 for replay, and the mode,
 * each as a long.
 */
package unnamed;

/**
 * Enters a scene: the client does not hold it, so it asks the game server for it.
 */
public class SceneSwitcher {
    public static void enter(long id, boolean replay, byte mode) {
        MainScene.get().request(ScreenManager.ENTER_SCENE, id, replay ? 1 : 0, mode);
    }
}
