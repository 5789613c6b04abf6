package app.framework.common.navigation.core;

import app.navigation.action.GotoAction;

/**
 * Interceptors run in list order and the first true ends the chain. An exception inside one is
 * also treated as a stop.
 */
public interface GotoInterceptor {

    /**
     * @return true to stop the goto
     */
    boolean interceptGoto(GotoAction params);
}
