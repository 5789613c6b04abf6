package app.main.core.util.startup.task;

import android.app.Application;

/**
 * Runs the start-up work that must happen in every process once, before any screen opens.
 */
public final class StartupInitializer {
    private static final StartupInitializer INSTANCE = new StartupInitializer();
    private Application application;

    private StartupInitializer() {
    }

    public static StartupInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * A second call is ignored.
     */
    public synchronized void init(Application app) {
        if (application != null) {
            return;
        }
        application = app;
    }
}
