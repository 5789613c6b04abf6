/*
 * Implements the edit-profile presenter: it plays profile audio through AudioPlayer, saves the
 * edited profile and refreshes the session user, uploads a compressed video with its thumbnail,
 * and builds the drag callback for reordering avatars. onInit must run before audioClicked or
 * playAudio, since both use the player it stores without a null check, while setAudioUI checks it.
 * The upload runs on its own thread, which compresses the video, reads its duration and thumbnail
 * and then subscribes to the repository. onDestroy releases the player and interrupts that thread.
 */
package com.pelrotia.moremo.biz.user.profile.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvetra.mmstatistics.event.TaskEvent;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.biz.user.profile.EditProfileContract$Presenter;
import com.pelrotia.moremo.biz.user.profile.bean.EditProfileBean;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileEditResponse;
import com.pelrotia.moremo.biz.user.profile.repository.EditProfileRepository;
import com.pelrotia.moremo.databinding.ItemEditAudioBinding;

import audio.AudioPlayer;
import app.region.picker.CityUtil;
import app.ui.avatar.adapter.AvatarEditAdapter;
import app.samecity.UserUtils;
import app.util3.VideoUtils;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.session.AppSession;
import app.session.DownloadFileLocator;
import app.base.mvp.loading.ApiObserver;
import app.ui.base.BaseActivity;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import com.luck.picture.lib.tools.MediaUtils;

import java.io.File;

public class EditProfilePresenter extends EditProfileContract$Presenter<EditProfileRepository> {
    /**
     * Set in onInit and released in onDestroy.
     */
    private AudioPlayer audioPlayer;
    /**
     * Keeps only the latest upload thread, so a second upload replaces the reference and onDestroy
     * interrupts only that one.
     */
    private Thread uploadVideoThread;

    /**
     * Download callback target; it plays path, the local location playAudio computed before the
     * download began.
     */
    private void playAudioFile(String path, String downloadedPath) {
        this.audioPlayer.play(path);
    }

    // Reports a hometown change to the statistics tracker.
    private void logChange(EditProfileBean editProfileBean) {
        // Read before the session user is refreshed, so it still holds the hometown from before
        // the save.
        UserEntity userEntity = (UserEntity) AppSession.getAccountManager().getCurrentUser().getAdaptiveUser();
        // Maps the hometown sub-id to a pair whose second element is the city name; with no match
        // the name stays empty.
        Pair hometownCity = CityUtil.getCityNameBySubId(editProfileBean.getHometown());
        String hometownName = "";
        if (hometownCity != null) {
            hometownName = (String) hometownCity.second;
        }
        // Logs only when a hometown was sent and its resolved name differs from the stored one;
        // for example, if the stored value is Y and the new sub-id resolves to X, it logs pre Y
        // and after X.
        if (StringUtils.isNotEmpty(editProfileBean.getHometown()) && !hometownName.equals(userEntity.getHometown())) {
            TaskEvent.create().page(PageConstants.PROFILE_EDIT).action(ActionConstants.PROFILE_CHANGE).type("request").status(TaskEvent.Status.Success).putExtra("hometown_pre", userEntity.getHometown()).putExtra("hometown_after", hometownName).submit();
        }
    }

    @Override
    public void uploadVideo(final Context context, final String videoPath) {
        // Shown on the calling thread before the work moves onto the new thread.
        this.mView.showUploading();
        this.uploadVideoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Compression runs on this background thread, and a missing output file counts as
                // failure.
                String compressedVideoPath = VideoUtils.processorVideo(context, videoPath);
                if (!new File(compressedVideoPath).exists()) {
                    // Ends the loading state without calling the repository.
                    ToastUtils.show("视频压缩失败");
                    EditProfilePresenter.this.mView.onComplete();
                    return;
                }
                // Duration is read in milliseconds from the compressed file; 15500 ms, for
                // example, is sent as 15 seconds because integer division truncates.
                long durationMs = MediaUtils.getVideoSize(AppSession.getContext(), compressedVideoPath).getDuration();
                Bitmap videoThumb = VideoUtils.getVideoThumb(compressedVideoPath);
                // A missing thumbnail stops the upload the same way a failed compression does.
                if (videoThumb == null) {
                    ToastUtils.show("获取封面失败");
                    EditProfilePresenter.this.mView.onComplete();
                    return;
                }
                // The compressed copy is uploaded, not the original videoPath.
                EditProfilePresenter.this.subscribe(EditProfilePresenter.this.mRepository.uploadVideo(compressedVideoPath, videoThumb, (int) (durationMs / 1000)), new ApiObserver<ApiResponseEntity<ApiResponseNonDataWareEntity>>(EditProfilePresenter.this.mView, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // After the base completion handling the view is told to finish, and the
                        // compressed copy is deleted so it doesn't pile up on disk.
                        EditProfilePresenter.this.mView.onComplete();
                        File file = new File(compressedVideoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseEntity<ApiResponseNonDataWareEntity> apiResponseEntity) {
                        ToastUtils.show("上传成功");
                    }
                });
            }
        });
        this.uploadVideoThread.start();
    }

    @Override
    public void playAudio(String audioPath) {
        String localPath;
        // An empty path only shows a toast.
        if (StringUtils.isEmpty(audioPath)) {
            ToastUtils.show("录音文件不存在");
        } else if (audioPath.startsWith("http")) {
            File audioFile = DownloadFileLocator.getDownloadFile(audioPath);
            localPath = audioFile.getAbsolutePath();
            File file = new File(localPath);
            if (file.exists()) {
                this.audioPlayer.play(localPath);
            } else {
                IMHelper.of().downloadAudioFile(audioPath, downloaded -> playAudioFile(localPath, downloaded));
            }
        } else {
            localPath = audioPath;
            File file = new File(localPath);
            if (file.exists()) {
                this.audioPlayer.play(localPath);
            } else {
                IMHelper.of().downloadAudioFile(audioPath, downloaded -> playAudioFile(localPath, downloaded));
            }
        }
    }

    @Override
    public void onInit() {
        this.audioPlayer = AudioPlayer.getInstance();
    }

    @Override
    public void setAudioUI(final ItemEditAudioBinding itemEditAudioBinding, long duration) {
        // Without a player nothing is bound, not even the duration label.
        if (this.audioPlayer != null) {
            itemEditAudioBinding.tvPlayOrPause.setAudioTime(duration);
            // Download start shows downloading and start shows playing, while error, finish and
            // stop all return the control to stopped.
            this.audioPlayer.setOnPlayerCallback(new AudioPlayer.PlayerCallback() {
                @Override
                public void onDownLoadingStart() {
                    itemEditAudioBinding.tvPlayOrPause.startDownloading();
                }

                @Override
                public void onError() {
                    itemEditAudioBinding.tvPlayOrPause.stop();
                }

                @Override
                public void onFinish() {
                    itemEditAudioBinding.tvPlayOrPause.stop();
                }

                @Override
                public void onStart() {
                    itemEditAudioBinding.tvPlayOrPause.startPlaying();
                }

                @Override
                public void onStop() {
                    itemEditAudioBinding.tvPlayOrPause.stop();
                }
            });
        }
    }

    @Override
    public void audioClicked(String audioPath) {
        // A click while playing only stops; otherwise it starts audioPath.
        if (this.audioPlayer.isPlaying()) {
            this.audioPlayer.stop();
        } else {
            playAudio(audioPath);
        }
    }

    @Override
    public void saveUserProfile(EditProfileBean editProfileBean, final BaseActivity baseActivity) {
        subscribe(this.mRepository.saveUserProfile(editProfileBean), new ApiObserver<ApiResponseEntity<ProfileEditResponse>>(this.mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<ProfileEditResponse> apiResponseEntity) {
                // Runs before updateUserInfo, so the comparison still sees the hometown from
                // before the save.
                EditProfilePresenter.this.logChange(editProfileBean);
                // The activity finishes only once the user refresh reports back, so the screen
                // stays open until then.
                UserUtils.updateUserInfo(EditProfilePresenter.this.mCompositeDisposable, result -> baseActivity.finish());
                // The server's toast is shown only when the response carries data.
                if (apiResponseEntity != null && apiResponseEntity.getData() != null) {
                    ToastUtils.show(apiResponseEntity.getData().getToast());
                }
            }
        });
    }

    @Override
    public ItemTouchHelper.Callback getItemTouchHelperCallback(final AvatarEditAdapter avatarEditAdapter) {
        return new ItemTouchHelper.Callback() {
            @Override
            public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Holders of view type 1 can't be drop targets, so dragged items never land on
                // them.
                return ((AvatarEditAdapter.AvatarViewHolder) target).viewType != 1;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The same holders can't be dragged either, so they stay fixed while the others
                // reorder around them.
                if (((AvatarEditAdapter.AvatarViewHolder) viewHolder).viewType == 1) {
                    return 0;
                }
                // Swipe flags are 0, matching isItemViewSwipeEnabled returning false.
                return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // The adapter performs the move, and its result tells ItemTouchHelper whether the
                // item moved.
                return avatarEditAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both references are null-checked because onInit or uploadVideo may never have run.
        AudioPlayer player = this.audioPlayer;
        if (player != null) {
            player.release();
        }
        Thread thread = this.uploadVideoThread;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
