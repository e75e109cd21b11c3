/*
 * Acts on a result code only when the sprite is a PlayerSprite. Code 10 shows its player in
 * PlayerInfoPanel, 11 calls PlayerSprite.swapWithTarget and refreshes LineupView, and 12 opens
 * PlayerDetailPanel. Other codes and other sprites are ignored.
 */
package unnamed;

final class SpriteResultListener implements ResultListener {
    @Override
    public void onResult(Sprite sprite, int type) {
        if(sprite instanceof PlayerSprite){
            PlayerSprite p = (PlayerSprite)sprite;
            if(p != null){
                switch (type){
                    case 10:
                        PlayerInfoPanel.show(p.getPlayer());
                        break;
                    case 11:
                        final Player target = p.getTarget();
                        if(target == null) break;
                        // Equal ids mean the target is the sprite's own player, so a message
                        // replaces the swap.
                        if(p.getPlayer().getId() == target.getId()){
                            CanvasUtil.showMessage(StringTable.get((short) 300));
                            break;
                        }
                        PlayerSprite.swapWithTarget(p, p);
                        LineupView.refresh();
                        break;
                    case 12:
                        final Player player = p.getPlayer();
                        // Without info the detail panel is not opened, and an alert is shown
                        // instead.
                        if(player.getInfo() == null){
                            AlertHelper.show(StringTable.get((short) 289));
                            break;
                        }
                        PlayerDetailPanel.open(player);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
