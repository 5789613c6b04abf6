package app.lifecycle;

/**
 * Told when the whole app comes to the foreground or goes to the background.
 */
public interface AppLifecycleListener {
    /**
     * 后台切换到前台
     */
    void onAppEnter();

    /**
     * 前台切换到后台
     */
    void onAppExit();
}
