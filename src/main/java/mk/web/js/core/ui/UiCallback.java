package mk.web.js.core.ui;

import org.json.JSONObject;

/**
 * What the "ui" bridge asks of the screen hosting an MK page.
 */
public interface UiCallback {

    void uiOnOpenNewPage();

    void uiSetTitle(String title);

    void uiCloseByType(JSONObject params);

    void uiGoBack();
}
