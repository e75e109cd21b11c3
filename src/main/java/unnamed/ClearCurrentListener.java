/*
 * Listener for a MainScene that sets the scene's currentPanel to null when result 1 arrives and
 * ignores any other result.
 */
package unnamed;

class ClearCurrentListener implements ResultListener {
    final MainScene owner;

    ClearCurrentListener(MainScene mainscene) {
        owner = mainscene;
    }

    @Override
    public void onResult(Sprite sprite, int result) {
        if (result == 1) {
            owner.currentPanel = null;
        }
    }

}
