package com.dorrivex.baselibrary;

import android.app.Application;

/**
 * The application: keeps the one instance that the code reaches through getInstance().
 */
public class BaseApplication extends Application {

    /**
     * Set only in onCreate, so it is null for any code that runs before the application is
     * created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
