/*
 * Movement method that turns taps on clickable spans into clicks. It counts only a release that
 * comes soon after a press on a span, and leaves other touches to the standard link handling.
 */
package app.user.profile.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableLinkMovementMethod extends LinkMovementMethod {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static ClickableLinkMovementMethod sInstance;
    /**
     * Time of the last press that landed on a span, read on release.
     */
    public long lastClickTime;

    public ClickableLinkMovementMethod() {
    }

    public static ClickableLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new ClickableLinkMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view coordinates to layout coordinates by removing
            // padding and adding scroll, so the character offset under the finger is found
            // correctly.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // only a quick tap after the press counts as a click
                    if ((System.currentTimeMillis() - lastClickTime) < 500)
                        link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Highlighting the span on press gives visual feedback. With the 500 ms
                    // window, a press held 600 ms before release yields no click.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }
}
