// Stand-in for the UC game SDK (sign-in and billing service, on no registry): see README.
package cn.uc.gamesdk;

public enum UCLoginFaceType {
    USE_WIDGET
}
