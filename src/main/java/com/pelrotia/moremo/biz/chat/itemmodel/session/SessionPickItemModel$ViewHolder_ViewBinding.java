/*
 * Fills in and later clears the avatar and name view fields of a session-pick row holder. The
 * constructor finds both views in the inflated row, and unbind nulls them again so the holder no
 * longer points at the layout.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.session;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.pelrotia.moremo.R;

import butterknife.internal.Utils;

public class SessionPickItemModel$ViewHolder_ViewBinding implements Unbinder {
  public SessionPickItemModel.ViewHolder holder;

  @UiThread
  public SessionPickItemModel$ViewHolder_ViewBinding(SessionPickItemModel.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Butter Knife throws here if the id is not in the row layout or the view has a different
    // type, naming the field in the message.
    holder.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    holder.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionPickItemModel.ViewHolder holder = this.holder;
    // Because the reference is nulled just below, a second unbind call ends here with an
    // exception.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.imageUserAvatar = null;
    holder.textUserName = null;
  }
}
