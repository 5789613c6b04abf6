/*
 * Maps DOWN and UP touches on a TextView to the ClickableSpans of the Spannable given at
 * construction, which must be the text the view shows so that the offsets line up. DOWN highlights
 * the touched span by selecting its range, UP calls its onClick, and both consume the event. A
 * touch on plain text clears the selection and returns false, as do other actions and views that
 * are not TextViews, so normal handling goes on.
 */
package app.chat.emotion;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanTouchListener implements View.OnTouchListener {
    public Spannable spannable;

    public ClickableSpanTouchListener(Spannable spannable) {
        this.spannable = spannable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (!(v instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) v;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Turns view coordinates into layout coordinates: a touch at x=50 with left padding 10
            // and scrollX 30 gives 50-10+30 = 70.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();

            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);


            // Asks for spans covering the touched character offset; when several overlap, only the
            // first returned is used.
            ClickableSpan[] links = spannable.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    links[0].onClick(v);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(spannable,
                            spannable.getSpanStart(links[0]),
                            spannable.getSpanEnd(links[0]));
                }
                return true;
            } else {
                Selection.removeSelection(spannable);
            }
        }
        // Returning false leaves MOVE, CANCEL and touches outside spans to the TextView's own
        // handling.
        return false;
    }
}
