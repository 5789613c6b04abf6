/*
 * Static entry point that passes a GotoParam to GotoUtils.executeGoto and returns its result.
 */
package app.framework.common.navigation.param;

import app.framework.common.navigation.core.GotoUtils;

public class GotoExecutor {

    /**
     * 通过GotoParam启动执行Goto
     */
    public static boolean executeAction(GotoParam params) {
        return GotoUtils.executeGoto(params);
    }
}
