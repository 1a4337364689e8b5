/*
 * Starts the OneSignal notification library when Android creates this Application, after the
 * superclass setup runs.
 */
package ya.visualis.utils;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * Initializes the OneSignal notifications
 */
public class InitializingApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.startInit(this).init();

    }
}
