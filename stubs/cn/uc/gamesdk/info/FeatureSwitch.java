// Stand-in for the UC game SDK (sign-in and billing service, on no registry): see README.
package cn.uc.gamesdk.info;

public class FeatureSwitch {
    final boolean payHistory;
    final boolean logout;

    public FeatureSwitch(boolean payHistory, boolean logout) {
        this.payHistory = payHistory;
        this.logout = logout;
    }
}
