/*
 * Reads the gotokey, params and title entries from the map of action parameters that GotoAction
 * hands over through setActionParams.
 */
package app.navigation.action;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class GotoActionParamProvider {
    public HashMap<String, String> actionParams;

    public GotoActionParamProvider() {
    }

    @Nullable
    public String getGotoKey() {
        // With no map yet the result is an empty string, but a map without the key gives null, so
        // callers must handle both.
        if (actionParams == null) {
            return "";
        }
        return actionParams.get("gotokey");
    }

    @Nullable
    public String getGotoParams() {
        if (actionParams == null) {
            return "";
        }
        return actionParams.get("params");
    }

    @Nullable
    public String getGotoTitle() {
        if (actionParams == null) {
            return "";
        }
        return actionParams.get("title");
    }

    public void setActionParams(HashMap<String, String> actionParams) {
        this.actionParams = actionParams;
    }
}
