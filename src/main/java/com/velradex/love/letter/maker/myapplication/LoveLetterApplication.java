/*
 * Both instance and adsManager are set in onCreate, so they stay null until the framework creates
 * the Application, which then serves as the AdsManager's context.
 */
package com.velradex.love.letter.maker.myapplication;

import android.app.Application;

import com.velradex.love.letter.maker.ads.AdsManager;

/**
 * The app's Application: keeps itself in instance and creates the one AdsManager every screen uses.
 */
public class LoveLetterApplication extends Application {
    public static LoveLetterApplication instance;
    public AdsManager adsManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        adsManager = new AdsManager(this);
    }
}
