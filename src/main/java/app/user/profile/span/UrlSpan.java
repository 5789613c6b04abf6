/*
 * Clickable span that holds a link address. A tap passes the view and address to LinkHandler,
 * which decides how to open it.
 */
package app.user.profile.span;

import android.text.style.ClickableSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class UrlSpan extends ClickableSpan {
    public String url;

    public UrlSpan(String url) {
        this.url = url;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        LinkHandler.onClick(view, url, getClass());
    }
}
