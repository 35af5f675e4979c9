package app.base;

import android.app.Application;

/**
 * Base of the app's Application class. App overrides onCreate and onTerminate and calls up to
 * Application's; everything else it uses (preferences, assets, the application context) is
 * Application's too.
 */
public abstract class BaseApplication extends Application {
}
