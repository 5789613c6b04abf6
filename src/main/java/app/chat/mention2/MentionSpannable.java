/*
 * Builds styled text for chat mentions. Each mention range in the list is colored, and when a
 * listener is given it also becomes clickable, reporting that mention's user id. The four-argument
 * method does the work, and the three-argument one supplies the common blue text color.
 */
package app.chat.mention2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.R;

import app.util3.ResourceUtils;
import app.session.util.CollectionUtils;

import java.util.List;

import me.sunhapper.spcharedittool.data.MentionUser;

public class MentionSpannable {
    public static CharSequence getSSTextWithRange(CharSequence text, List<MentionUser.a> list, MentionClickListener listener) {
        return getSSTextWithRange(text, list, listener, ResourceUtils.getColor(R.color.common_text_blue));
    }

    public static CharSequence getSSTextWithRange(CharSequence text, List<MentionUser.a> list, MentionClickListener listener, int color) {
        SpannableString spannable = new SpannableString(text);
        if (!CollectionUtils.isEmpty(list)) {
            for (MentionUser.a mentionUser : list) {
                // Ranges that fall outside the text are skipped rather than throwing. For text of
                // length 10, a range 3..12 is ignored while 3..10 is styled.
                if (mentionUser.getRangeStart() >= 0 && mentionUser.getRangeEnd() > 0
                        && mentionUser.getRangeEnd() <= spannable.length()) {
                    spannable.setSpan(new ForegroundColorSpan(color), mentionUser.getRangeStart(), mentionUser.getRangeEnd(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    if (listener != null) {
                        // The click span covers the same range as the color span, so the tappable
                        // area matches the highlighted mention. The text view needs a link-aware
                        // movement method for onClick to fire.
                        spannable.setSpan(new ClickableSpan() {

                            @Instrumented
                            @Override
                            public void onClick(View widget) {
                                VdsAgent.onClick(this, widget);
                                listener.onMentionClick(mentionUser.getUserId());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // ClickableSpan's default drawing applies the link color and an
                                // underline. Resetting the color and dropping the underline keeps
                                // the mention looking like the colored span beneath it.
                                ds.setColor(color);
                                ds.setUnderlineText(false);
                                ds.clearShadowLayer();

                            }
                        }, mentionUser.getRangeStart(), mentionUser.getRangeEnd(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return spannable;
    }

    public interface MentionClickListener {
        void onMentionClick(String userId);
    }
}
