package app.main.core.module;

import android.app.Application;

/**
 * Sets up the app's feature modules once the user has accepted the agreement.
 */
public final class ModuleInitializer {
    private static final ModuleInitializer INSTANCE = new ModuleInitializer();
    private Application application;

    private ModuleInitializer() {
    }

    public static ModuleInitializer getInstance() {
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
