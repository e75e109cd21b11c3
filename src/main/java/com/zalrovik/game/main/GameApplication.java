/*
 * Installs CrashHandler with the application context when the process starts, before any activity
 * is created; onTerminate does nothing.
 */
package com.zalrovik.game.main;

import android.app.Application;

import unnamed.CrashHandler;

public class GameApplication extends Application {

    public GameApplication() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("onCreate..." + "CrashApplication." + Thread.currentThread());
        CrashHandler.getInstance().init(getApplicationContext());
    }

    @Override
    public void onTerminate() {
    }

}
