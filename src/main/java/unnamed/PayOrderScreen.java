/*
 * Stores an order id and a channel id for module PAY_ORDER. When NetClient builds a request of
 * this module with cmd 1, writeRequest appends the order id in writeUTF form and the channel as a
 * 4-byte int; any other cmd gets no payload.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds a paid order until request (48, 1) reports it to the game server.
 */
public class PayOrderScreen extends Screen {
    private String orderId;
    private int channelId;

    public PayOrderScreen() {
        super(ScreenManager.PAY_ORDER);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void writeRequest(byte cmd, DataOutputStream out) throws IOException {
        if (cmd == 1) {
            out.writeUTF(orderId);
            out.writeInt(channelId);
        }
    }
}
