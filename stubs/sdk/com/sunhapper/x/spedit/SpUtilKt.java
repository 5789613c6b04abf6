/*
 * Stand-in for SpEditTool (com.github.sunhapper:SpEditTool, not served by Maven Central): the
 * insertSpannableString helper of its SpUtil.kt, as Java sees it.
 */
package com.sunhapper.x.spedit;

import android.text.Editable;
import android.text.Selection;

public final class SpUtilKt {
    private SpUtilKt() {
    }

    /**
     * Puts text (spans kept) in place of the selection of editable, or at its cursor, or at its end
     * when it has no cursor, and leaves the cursor after the inserted text.
     */
    public static void insertSpannableString(Editable editable, CharSequence text) {
        if (editable == null || text == null) {
            return;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        editable.replace(start, end, text);
        Selection.setSelection(editable, start + text.length());
    }
}
