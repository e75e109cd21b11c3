package unnamed;

class ClearCurrentListener implements ResultListener {
    final MainScene owner;

    ClearCurrentListener(MainScene mainscene) {
        owner = mainscene;
    }

    @Override
    public void onResult(Sprite paramSprite, int paramInt) {
        // Only result 1 clears the owner's current panel; other results are ignored.
        if (paramInt == 1) {
            owner.currentPanel = null;
        }
    }

}
