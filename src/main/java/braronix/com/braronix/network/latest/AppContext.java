package braronix.com.braronix.network.latest;

import android.app.Application;

/**
 * Holds the Application for classes that have no context of their own (AppPreference,
 * DatabaseHelper, analytics). The Application sets it in onCreate.
 */
public class AppContext {
    private static AppContext instance;
    private Application context;

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    public Application getContext() {
        return context;
    }

    public void setContext(Application context) {
        this.context = context;
    }
}
