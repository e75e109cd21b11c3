// Stand-in for the UC game SDK (sign-in and billing service, on no registry): see README.
// The stand-in keeps what its pay answer and the tests read: the custom info and the amount.
package cn.uc.gamesdk.info;

public class PaymentInfo {
    private String customInfo;
    private float amount;

    public void setAllowContinuousPay(boolean allowContinuousPay) {
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setRoleId(String roleId) {
    }

    public void setRoleName(String roleName) {
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }
}
