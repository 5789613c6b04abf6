/*
 * Moments: one user publishes a text moment from the moments feed (long press on publish: the gate, then the editor);
 * another user sees it in the feed, comments on it and likes it, and the detail screen shows both.
 */
package com.pelrotia.moremo.feeds;

import static com.pelrotia.moremo.feeds.FeedsTestUser.await;
import static com.pelrotia.moremo.feeds.FeedsTestUser.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.friend.view.FriendActivity;
import com.pelrotia.moremo.biz.friend.view.FriendDetailActivity;
import com.pelrotia.moremo.biz.friend.view.FriendEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    @Test
    public void publishedMomentIsSeenCommentedAndLikedByAnother() throws Exception {
        FeedsTestUser.signIn("13800000011", "Ann", "F");
        FriendActivity annFeed = Robolectric.buildActivity(FriendActivity.class).setup().get();
        annFeed.findViewById(R.id.iv_right_icon).performLongClick();
        Intent edit = FeedsTestUser.nextStarted();
        assertEquals(FriendEditActivity.class.getName(), edit.getComponent().getClassName());
        FriendEditActivity editor = Robolectric.buildActivity(FriendEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("Sunny day at the lake");
        editor.findViewById(R.id.tv_right_title).performClick();
        assertTrue(await(editor::isFinishing));

        FeedsTestUser.signIn("13800000012", "Bob", "M");
        FriendActivity bobFeed = Robolectric.buildActivity(FriendActivity.class).setup().get();
        View feed = bobFeed.getWindow().getDecorView();
        assertTrue(await(() -> findText(feed, "Sunny day at the lake") != null));

        feed.findViewById(R.id.tv_to_comment).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_content)).setText("Lovely");
        reply.findViewById(R.id.tv_send).performClick();
        feed.findViewById(R.id.iv_like).performClick();
        TextView likes = feed.findViewById(R.id.tv_like_count);
        assertTrue(await(() -> findText(feed, "Lovely") != null));
        assertEquals("1", likes.getText().toString());

        feed.findViewById(R.id.layout_content).performClick();
        Intent detail = FeedsTestUser.nextStarted();
        FriendDetailActivity detailScreen = Robolectric.buildActivity(FriendDetailActivity.class, detail).setup().get();
        View shown = detailScreen.getWindow().getDecorView();
        assertNotNull(findText(shown, "Sunny day at the lake"));
        assertEquals("1", ((TextView) shown.findViewById(R.id.tv_like_count)).getText().toString());
        RecyclerView comments = shown.findViewById(R.id.ry_content);
        assertTrue(await(() -> comments.getAdapter().getItemCount() > 1));
        comments.scrollToPosition(comments.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> findText(shown, "Lovely") != null));
    }
}
