package me.sunhapper.spcharedittool.data;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.sunhapper.x.spedit.mention.span.IntegratedSpan;

import app.session.AppSession;

/**
 * An @-mention of a user in the chat input. The object itself is the span over its "@name " text,
 * so the input can find the mentions it holds (getSpans) and deletes each as a whole.
 */
public class MentionUser implements IntegratedSpan {
    @NonNull
    private final UserEntity user;
    private int rangeStart;
    private int rangeEnd;

    public MentionUser(@NonNull UserEntity user) {
        this.user = user;
    }

    @NonNull
    public UserEntity getUser() {
        return user;
    }

    /**
     * "@name " in the mention colour, with this object as a span over all of it (trailing space
     * included).
     */
    @NonNull
    public Spannable getSpannableString() {
        String name = user.getNickName() == null ? "" : user.getNickName();
        SpannableString text = new SpannableString("@" + name + " ");
        int color = ContextCompat.getColor(AppSession.getContext(), R.color.common_text_blue);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(this, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public void setRangeStart(int rangeStart) {
        this.rangeStart = rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public void setRangeEnd(int rangeEnd) {
        this.rangeEnd = rangeEnd;
    }

    /** The user id, name and range of this mention, as messages and drafts store them. */
    @NonNull
    public a getSimpleInfo() {
        return new a(user.getUserId(), user.getNickName(), rangeStart, rangeEnd);
    }

    /**
     * A stored mention: who, under which name, and where in the text (start inclusive, end
     * exclusive). Read and written as JSON, so it keeps a no-argument constructor and setters.
     */
    public static class a {
        private String userId;
        private String name;
        private int rangeStart;
        private int rangeEnd;

        public a() {
        }

        public a(String userId, String name, int rangeStart, int rangeEnd) {
            this.userId = userId;
            this.name = name;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRangeStart() {
            return rangeStart;
        }

        public void setRangeStart(int rangeStart) {
            this.rangeStart = rangeStart;
        }

        public int getRangeEnd() {
            return rangeEnd;
        }

        public void setRangeEnd(int rangeEnd) {
            this.rangeEnd = rangeEnd;
        }
    }
}
