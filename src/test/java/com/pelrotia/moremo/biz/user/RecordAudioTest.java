/*
 * Job: record a voice intro. The screen shows the first line of /voice/template to read; a take
 * held on the record button (recorded by the recorder stand-in, an Ogg Opus file) switches to
 * playback; done uploads it
 * (/user/upload/voice), which puts it into the profile under review, and the screen closes.
 */
package com.pelrotia.moremo.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout;
import com.pelrotia.moremo.biz.user.profile.view.RecordAudioActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.api.ApiServer;
import stub.api.ApiStore;

@RunWith(RobolectricTestRunner.class)
public class RecordAudioTest {

    @Test
    public void recordedTakeIsUploaded() throws Exception {
        ApiStore.User user = UserTestKit.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordAudioActivity screen = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        TextView word = screen.findViewById(R.id.tv_word);
        UserTestKit.await(() -> "你好，很高兴在这里遇见你。".contentEquals(word.getText()));

        AudioRecordLayout recorder = screen.findViewById(R.id.box_audio_record);
        recorder.startRecording();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        recorder.finishRecording();
        View done = screen.findViewById(R.id.box_record_done);
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        UserTestKit.await(screen::isFinishing);
        JsonObject voice;
        synchronized (ApiServer.store()) {
            voice = user.profile.getAsJsonObject("voice");
        }
        assertEquals(1, voice.get("auditStatus").getAsInt());
        assertTrue(voice.get("voiceDuration").getAsLong() >= 1000);
        assertEquals("OggS", new String(user.files.get(voice.get("voiceUrl").getAsString().replaceFirst(".*/files/", "")), 0, 4, StandardCharsets.US_ASCII));
    }
}
