package mk.kit.sdk.web.bridge.ui;

import android.app.Activity;

import mk.kit.sdk.web.model.UiButtonParams;
import mk.kit.sdk.web.model.UiParams;

/**
 * The host app's side of the "ui" commands of an MK page: what the title bar and the screen do.
 * The MK helper makes one for each page it binds (see MkConfig#setUiBridgeClass).
 */
public abstract class BaseUiBridge {

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void uiSetTitle(String title);

    public abstract void clearRightButton();

    public abstract void uiGoBack();

    public abstract void uiSetUIButton(UiButtonParams params);

    public abstract void uiShowHeaderBar(boolean show);

    public abstract void closePage();

    public abstract void uiSetUI(UiParams uiParams);
}
