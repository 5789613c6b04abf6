/*
 * Binds the audio play layout and the message container of an audio message row into
 * `ItemAudioMessageModel.ViewHolder`. `unbind` clears both fields and throws if already cleared.
 * The unread marker is not bound here; the holder looks it up itself.
 */
package com.pelrotia.moremo.biz.chat.itemmodel.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.AudioPlayLayout;

public class ItemAudioMessageModel$ViewHolder_ViewBinding implements Unbinder {
  public ItemAudioMessageModel.ViewHolder holder;

  @UiThread
  public ItemAudioMessageModel$ViewHolder_ViewBinding(ItemAudioMessageModel.ViewHolder target,
      View source) {
    this.holder = target;

    // Throws if the play layout id is missing or is not an `AudioPlayLayout`.
    target.audioPlayView = Utils.findRequiredViewAsType(source, R.id.message_audio_play_layout, "field 'audioPlayView'", AudioPlayLayout.class);
    // The container is kept as a plain View.
    target.layoutItemView = Utils.findRequiredView(source, R.id.message_layout_messagecontainer, "field 'layoutItemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemAudioMessageModel.ViewHolder holder = this.holder;
    if (holder == null) {
      // Stops a second unbind.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.audioPlayView = null;
    holder.layoutItemView = null;
  }
}
