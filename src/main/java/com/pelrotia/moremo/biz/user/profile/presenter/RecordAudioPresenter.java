/*
 * Drives a voice-recording screen: it cycles through prompt words loaded from the repository,
 * records into a new local file, plays either the kept recording or a server URL, and uploads the
 * kept clip. onInit must run before the other methods, because it fetches the player and recorder
 * singletons and requests the word list. Two fields hold the clip state: audioPath is the accepted
 * clip, either a local path or a URL, and newAudioPath is the recording in progress, which
 * stopRecordAudio promotes. uploadAudio sends audioPath with the stored duration, refreshes user
 * info, then finishes the activity after a short delay.
 */
package com.pelrotia.moremo.biz.user.profile.presenter;

import com.galravan.mdlog.MDLog;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.user.profile.RecordAudioContract$Presenter;
import com.pelrotia.moremo.biz.user.profile.bean.RecordWordBean;
import com.pelrotia.moremo.biz.user.profile.repository.RecordAudioRepository;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.util3.ResourceUtils;
import app.device.executor.ThreadUtils;
import app.session.DownloadFileLocator;
import app.base.mvp.loading.ApiObserver;
import app.ui.base.BaseActivity;
import app.samecity.UserUtils;
import app.util3.FileUtils;
import app.util3.IdGenerator;
import audio.AudioPlayer;
import audio.AudioRecorder;

import java.io.File;
import java.util.List;

public class RecordAudioPresenter extends RecordAudioContract$Presenter<RecordAudioRepository> {

    /**播放音频**/
    private AudioPlayer audioPlayer;
    private AudioRecorder audioRecorder;

    /**
     * Stays null until the word request succeeds; wordIndex is the position of the next word to
     * hand out.
     */
    private List<String> recordWordList;
    private int wordIndex;


    private void initRecordWords() {
        subscribe(mRepository.getRecordWords(), new ApiObserver<ApiResponseEntity<RecordWordBean>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<RecordWordBean> result) {
                if (null != result && null != result.getData()) {
                    recordWordList = result.getData().getWordList();
                    if (null != mView && null != recordWordList && !recordWordList.isEmpty()) {
                        // Shows the first word and leaves wordIndex at 1, so the next
                        // getRecordWord call returns the second word.
                        mView.changeRecordWord(recordWordList.get(wordIndex++));
                    }
                }
            }
        });
    }

    @Override
    public String getRecordWord() {
        if (null != recordWordList && recordWordList.size() > 0) {
            // Wraps back to the start. With 3 words, calls after loading return index 1, then
            // index 2; at that point wordIndex equals 3, so it resets and index 0 is returned.
            if (wordIndex == recordWordList.size()) {
                wordIndex = 0;
            }
            return recordWordList.get(wordIndex++);
        }
        // Returned when the list is not loaded or is empty.
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        audioPlayer.release();
    }

    /**录制音频**/

    private String audioPath;
    /**
     * Holds the file being recorded until stopRecordAudio accepts or discards it.
     */
    private String newAudioPath;
    /**录制的时长**/
    private long voiceDuration;



    @Override
    public void onInit() {
        // Both are shared singletons, not owned by this presenter.
        audioPlayer = AudioPlayer.getInstance();
        audioRecorder = AudioRecorder.getInstance();
        initRecordWords();
    }


    @Override
    public void playAudio(String mediaUrl) {
        // 已经有录制地音频，直接播放
        if (StringUtils.isEmpty(audioPath)) {
            // With no clip held, the server URL is used and stored in audioPath, so later plays
            // and uploads reuse it.
            if (StringUtils.isEmpty(mediaUrl)) {
                ToastUtils.show("暂无音频文件");
                return;
            }
            // 播放服务器端文件
            audioPath = mediaUrl;
        }
        String localPath = audioPath;
        // URLs map to their cache file location; local paths are used as they are.
        if (audioPath.startsWith("http")) {
            localPath = DownloadFileLocator.cachedAudioFile(audioPath).getAbsolutePath();
        }
        File file = new File(localPath);
        if (file.exists()) {
            audioPlayer.play(localPath);
            return;
        }

        String finalLocalPath = localPath;
        // Once the download finishes, playback uses the cache location computed above.
        IMHelper.of().downloadAudioFile(audioPath, downloadedPath -> playFile(finalLocalPath, downloadedPath));
    }

    private void playFile(String path, String downloadedPath) {
        audioPlayer.play(path);
    }

    @Override
    public void startRecordingAudio() {
        // Each recording gets a fresh file, so the accepted clip in audioPath is not overwritten
        // while recording.
        newAudioPath = DownloadFileLocator.newAudioFile(IdGenerator.nextId()).getPath();
        // Any recording still running is stopped before the recorder starts on the new file.
        if (audioRecorder.isRecording()) {
            audioRecorder.stop();
        }
        audioRecorder.start(newAudioPath);
    }

    @Override
    public void stopRecordAudio(boolean cancelled, long voiceDuration) {
        audioRecorder.stop();
        // A cancelled take deletes its partial file, and audioPath keeps the previous clip.
        if (cancelled) {
            if (FileUtils.checkFileExists(newAudioPath)) {
                FileUtils.deleteFileSafely(newAudioPath);
            }

            audioRecorder.cancel();
        } else {
            // If the file is missing, an error toast is shown and the previous clip stays in
            // place.
            if (StringUtils.isEmpty(newAudioPath) || !new File(newAudioPath).exists()) {
                ToastUtils.show(ResourceUtils.getString(R.string.chat_audio_error1));
            } else {
                // The previous clip's file is deleted before the new take replaces it.
                if (FileUtils.checkFileExists(audioPath)) {
                    FileUtils.deleteFileSafely(audioPath);
                }

                audioPath = newAudioPath;
                // Cleared so that a later cancel cannot delete the file that was just accepted.
                newAudioPath = null;

                this.voiceDuration = voiceDuration;
                // 1 switches the view to its play state with the duration; recordAudioAgain passes
                // 0 to switch back.
                mView.changeRecordOrPlay(1, voiceDuration);
                ToastUtils.show("录制成功");
                MDLog.e("RecordAudioPresenter: ", audioPath);
            }
        }
    }

    @Override
    public void recordAudioAgain() {
        if (FileUtils.checkFileExists(audioPath)) {
            FileUtils.deleteFileSafely(audioPath);
        }
        // Clearing this makes the next playAudio fall back to the server URL.
        audioPath = null;

        mView.changeRecordOrPlay(0, 0);
    }


    @Override
    public void stopPlayAudio() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    @Override
    public void uploadAudio(final BaseActivity activity) {
        if (StringUtils.isEmpty(audioPath)) {
            ToastUtils.show("暂无音频文件");
            return;
        }
        String localPath = audioPath;
        if (audioPath.startsWith("http")) {
            localPath = DownloadFileLocator.cachedAudioFile(audioPath).getAbsolutePath();
        }
        File file = new File(localPath);
        // The file must exist locally, in the cache for a URL, yet the repository is given
        // audioPath itself.
        if (!file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }
        /* 后端上传音频 */
        subscribe(mRepository.saveUserAudio(audioPath, voiceDuration), new ApiObserver<ApiResponseEntity>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity result) {
                // The refresh reuses the presenter's disposables; its callback shows the toast,
                // then finishes the activity after 100 ms under the presenter's tag.
                UserUtils.updateUserInfo(mCompositeDisposable, user -> {
                    ToastUtils.show("保存成功");
                    ThreadUtils.postDelayed("RecordAudioPresenter", () -> activity.finish(), 100L);

                });
            }
        });
    }

}
