/*
 * Declares what an edit-profile screen needs from its presenter: playing and toggling profile
 * audio, a drag callback for reordering avatars, saving the edited profile and uploading a video,
 * typed over this contract's repository and view interfaces.
 */
package com.pelrotia.moremo.biz.user.profile;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.user.profile.bean.EditProfileBean;
import com.pelrotia.moremo.databinding.ItemEditAudioBinding;

import app.ui.avatar.adapter.AvatarEditAdapter;
import app.base.mvp.PageContract;
import app.ui.base.BaseActivity;

public abstract class EditProfileContract$Presenter<Repository extends PageContract> extends BasePresenter<EditProfileContract$Repository, EditProfileContract$View> {
    /**
     * In EditProfilePresenter a click stops playback while audio is playing and otherwise plays
     * audioPath.
     */
    public abstract void audioClicked(String audioPath);
    /**
     * The returned callback drives avatar reordering through the given adapter's onItemMove.
     */
    public abstract ItemTouchHelper.Callback getItemTouchHelperCallback(AvatarEditAdapter avatarEditAdapter);
    public abstract void playAudio(String audioPath);
    public abstract void saveUserProfile(EditProfileBean editProfileBean, BaseActivity baseActivity);
    /**
     * Wires player events and the duration label onto one audio control.
     */
    public abstract void setAudioUI(ItemEditAudioBinding itemEditAudioBinding, long duration);
    public abstract void uploadVideo(Context context, String videoPath);
}
