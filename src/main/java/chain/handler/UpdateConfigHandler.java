/*
 * Updates configuration for the item through ResourceKind.updateConfig, logs a save-config event
 * with value 0 when that fails, and returns true either way.
 */
package chain.handler;

import app.resource.ResourceItem;
import app.resource.ResourceKind;
import app.resource.stat.ResourceStatLog;

/**
 * 配置更新处理器
 */
public class UpdateConfigHandler extends ChainHandler {

    public UpdateConfigHandler() {
        super("UpdateConfigHandler");
    }

    @Override
    public boolean handle(ResourceItem item) {
        boolean done = ResourceKind.updateConfig(item);
        if (!done) {
            ResourceStatLog.logResource("Event_Resource_Save_Config", 0, null);
        }
        return true;
    }

}
