package com.dalralor;

import android.app.Application;
import android.content.Context;

/**
 * The application named in the manifest. EngineCore reads the assets, the files and the wifi
 * service through its context.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getStaticApplicationContext() {
        return context;
    }
}
