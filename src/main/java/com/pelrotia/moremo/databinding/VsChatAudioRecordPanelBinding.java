/*
 * Binds the vs_chat_audio_record_panel layout, whose root is a ChatAudioRecordPanel and which has
 * no children bound by id, so only the root is held. The inflate overloads create the layout and
 * pass it to bind, which also accepts an already-inflated view.
 */
package com.pelrotia.moremo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.ChatAudioRecordPanel;

import java.util.Objects;

public final class VsChatAudioRecordPanelBinding implements ViewBinding {

    @NonNull
    private final ChatAudioRecordPanel rootView;

    private VsChatAudioRecordPanelBinding(@NonNull ChatAudioRecordPanel chatAudioRecordPanel) {
        this.rootView = chatAudioRecordPanel;
    }

    @NonNull
    public static VsChatAudioRecordPanelBinding bind(@NonNull View view) {
        Objects.requireNonNull(view, "rootView");
        // A null view fails first with a message naming rootView. Any view other than a
        // ChatAudioRecordPanel fails the cast with ClassCastException.
        return new VsChatAudioRecordPanelBinding((ChatAudioRecordPanel) view);
    }

    @NonNull
    public static VsChatAudioRecordPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VsChatAudioRecordPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is attached to viewGroup only when z is true, which then needs a non-null
        // viewGroup. With z false the parent still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.vs_chat_audio_record_panel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ChatAudioRecordPanel getRoot() {
        return this.rootView;
    }
}
