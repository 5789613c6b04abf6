package com.pelrotia.moremo.biz.home.fate.presenter;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;
import com.pelrotia.moremo.biz.home.fate.constract.FateRecommendContract;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;
import com.pelrotia.moremo.biz.home.fate.repository.FateRecommendRepository;

import app.base.mvp.loading.ApiObserver;
import app.fate.MomentConstants;
import app.samecity.StrikeUpManager;
import app.session.AppSession;
import app.session.DownloadFileLocator;
import app.util3.FileUtils;
import app.util3.IdGenerator;
import app.util3.ResourceUtils;
import app.util3.StringUtils;
import audio.AudioRecorder;
import toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the recommended users and greets the selected ones: one paid greeting each (the grid
 * dialog), or one recorded voice greeting sent to all of them (the voice sheet).
 */
public class FateRecommendPresenterImpl extends BasePresenter<FateRecommendContract.Repository, FateRecommendContract.View> {

    private AudioRecorder audioRecorder;
    private String audioPath;

    public FateRecommendPresenterImpl(FateRecommendContract.View view) {
        init(view, null);
    }

    @Override
    public FateRecommendContract.Repository createRepository() {
        return new FateRecommendRepository();
    }

    @Override
    public void onInit() {
        audioRecorder = AudioRecorder.getInstance();
    }

    /**
     * Users of the other sex are recommended. With showToast, an empty answer is told to the user.
     */
    public void getRecommendList(boolean showToast) {
        if (mRepository == null) {
            return;
        }
        String filterSex = AppSession.getAccountManager().getCurrentUser() != null
                && AppSession.getAccountManager().getCurrentUser().isMale() ? "F" : "M";
        subscribe(mRepository.getRecommendList(filterSex),
                new ApiObserver<ApiResponseEntity<List<FateRecommendEntity>>>(mView, mView.isShowLoading()) {
                    @Override
                    public void onSuccess(ApiResponseEntity<List<FateRecommendEntity>> result) {
                        List<FateRecommendEntity> list = result == null ? null : result.getData();
                        if (list == null || list.isEmpty()) {
                            if (showToast) {
                                ToastUtils.show("暂时没有推荐的用户");
                            }
                            return;
                        }
                        if (isViewValid()) {
                            mView.onRecommendList(list);
                        }
                    }
                });
    }

    /**
     * One greeting per selected user; the view hears once every request has answered and at least
     * one of them went through.
     */
    public void sayhi(List<FateRecommendEntity> selected) {
        if (selected == null || selected.isEmpty()) {
            return;
        }
        List<FateRecommendEntity> targets = new ArrayList<>(selected);
        int[] pending = {targets.size()};
        boolean[] anySent = {false};
        StrikeUpManager.StrikeUpCallback callback = new StrikeUpManager.StrikeUpCallback() {
            @Override
            public void onSuccess(String receiverId, Map<String, Object> extras) {
                anySent[0] = true;
                onAnswered();
            }

            @Override
            public void onFail(int errCode, String errStr, Map<String, Object> extras) {
                onAnswered();
            }

            private void onAnswered() {
                if (--pending[0] == 0 && anySent[0] && isViewValid()) {
                    mView.onSayhiDone();
                }
            }
        };
        for (FateRecommendEntity entity : targets) {
            StrikeUpManager.getInstance().strikeUp(MomentConstants.SOURCE_SAY_HI, entity.getUserId(), null, callback);
        }
    }

    public boolean isRecording() {
        return audioRecorder != null && audioRecorder.isRecording();
    }

    public void startRecordingAudio() {
        audioPath = DownloadFileLocator.newAudioFile(IdGenerator.randomString(16)).getPath();
        if (audioRecorder.isRecording()) {
            audioRecorder.stop();
        }
        audioRecorder.start(audioPath);
    }

    /**
     * A cancelled take is deleted; a finished one is sent as a voice greeting to every selected
     * user.
     */
    public void stopRecordAudio(boolean cancelled, long duration) {
        audioRecorder.stop();
        if (cancelled) {
            audioRecorder.cancel();
            if (FileUtils.checkFileExists(audioPath)) {
                FileUtils.deleteFileSafely(audioPath);
            }
            audioPath = null;
            return;
        }
        if (StringUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            ToastUtils.show(ResourceUtils.getString(R.string.chat_audio_error1));
            return;
        }
        strikeUpWithAudio(audioPath);
        audioPath = null;
    }

    private void strikeUpWithAudio(String path) {
        if (mRepository == null || !isViewValid()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (FateRecommendEntity entity : mView.getSelectedList()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(entity.getUserId());
        }
        subscribe(mRepository.strikeUpWithAudio(path, ids.toString()),
                new ApiObserver<ApiResponseEntity<ChatUploadResourceData>>(mView, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<ChatUploadResourceData> result) {
                        FileUtils.deleteFileSafely(path);
                        if (isViewValid()) {
                            mView.onSayhiDone();
                        }
                    }

                    @Override
                    public void onFailed(int errorType, int errorCode, String errorMessage) {
                        FileUtils.deleteFileSafely(path);
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (isRecording()) {
            audioRecorder.stop();
            audioRecorder.cancel();
        }
        super.onDestroy();
    }
}
