/*
 * Handles the SDK payment callback. On code 0 with order info, it stores the order id and the
 * channel id given at construction on the PAY_ORDER screen, then sends request (PAY_ORDER, 1)
 * through NetClient. Code -10 shows a message, -500 is only logged, and other codes do nothing.
 */
package unnamed;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

import com.zalrovik.game.main.GameActivity;

public class PayCallback implements UCCallbackListener {
    final GameActivity activity;
    final int channelId;

    public PayCallback(GameActivity activity, int channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    public void onPayResult(int code, OrderInfo orderInfo) {
        if (code == -10) {
            CanvasUtil.showMessage("没有初始化就进行登录调用，需要游戏调用SDK初始化方法");
        } else if (code == 0) {// 充值成功
            // A success that arrives without order info is ignored silently.
            if (orderInfo != null) {
                String orderId = orderInfo.getOrderId();
                orderInfo.getOrderAmount();
                orderInfo.getPayWay();
                orderInfo.getPayWayName();

                PayOrderScreen orderHolder = (PayOrderScreen) ScreenManager.getInstance().getScreen(ScreenManager.PAY_ORDER);
                orderHolder.setOrderId(orderId);
                orderHolder.setChannelId(channelId);
                NetClient.getInstance().sendRequest(ScreenManager.PAY_ORDER, (byte) 1);

                GameLog.log("成功充值");
            }
        } else if (code == -500) {
            GameLog.log("用户退出充值界面");
        }
    }

    @Override
    public void callback(int code, Object msg) {
        onPayResult(code, (OrderInfo) msg);
    }
}
