/*
 * Stores the application context in a static field once the application is created, so code
 * without a Context can reach it through getContext.
 */
package net.pribevel.zlm.zlm;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /**
     * The application context; null before onCreate has run.
     */
    public static Context getContext() {
        return sContext;
    }
}
