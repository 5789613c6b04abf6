/*
 * Binds the dialog_friend_comment_reply layout: a LinearLayout root holding an EditText with ID
 * et_content and a TextView with ID tv_send. inflate builds the tree and passes it to bind, which
 * checks both children and throws a NullPointerException naming the first missing ID.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;

public final class DialogFriendCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxContent;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvSend;

  private DialogFriendCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boxContent, @NonNull EditText etContent, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.boxContent = boxContent;
    this.etContent = etContent;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFriendCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFriendCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_friend_comment_reply, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView fails with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFriendCommentReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made here because this view is the root itself, so a missing-ID error can
      // never name it. The cast needs a LinearLayout root or it throws ClassCastException.
      LinearLayout boxContent = (LinearLayout) rootView;

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new DialogFriendCommentReplyBinding((LinearLayout) rootView, boxContent, etContent,
          tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
