// Stand-in for the UC game SDK (sign-in and billing service, on no registry): see README.
// The stand-in keeps only the game id, which its init answer names.
package cn.uc.gamesdk.info;

public class GameParamInfo {
    private int gameId;

    public void setCpId(int cpId) {
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setServerId(int serverId) {
    }

    public void setFeatureSwitch(FeatureSwitch featureSwitch) {
    }
}
