/*
 * Adapts a View click into a ClickCallback call that carries the position fixed at construction,
 * after first reporting the click to VdsAgent, so one callback can serve many views told apart by
 * position.
 */
package i.z.a.click;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public final class ClickHandler implements View.OnClickListener {
  public final int position;
  public final ClickCallback callback;

  public ClickHandler(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Instrumented
  @Override public void onClick(View v) {
    VdsAgent.onClick(this,v);
    callback._internalCallbackOnClick(position, v);


  }

  public interface ClickCallback {
    void _internalCallbackOnClick(int position, View v);
  }
}
