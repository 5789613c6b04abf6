/*
 * Stand-in for SpEditTool (com.github.sunhapper:SpEditTool, not served by Maven Central): its
 * SpXEditText, an EditText that deletes an IntegratedSpan as a whole.
 */
package com.sunhapper.x.spedit.view;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.sunhapper.x.spedit.mention.span.IntegratedSpan;

/**
 * EditText in which a backspace right after an IntegratedSpan removes the span's whole text.
 */
public class SpXEditText extends AppCompatEditText {

    public SpXEditText(Context context) {
        super(context);
    }

    public SpXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpXEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && deleteIntegratedSpan()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0 && deleteIntegratedSpan()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteIntegratedSpan()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With no selection and the cursor at the end of an IntegratedSpan, deletes that span's text
     * and returns true.
     */
    private boolean deleteIntegratedSpan() {
        Editable text = getText();
        if (text == null) {
            return false;
        }
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        if (start != end || start <= 0) {
            return false;
        }
        IntegratedSpan[] spans = text.getSpans(start, start, IntegratedSpan.class);
        for (IntegratedSpan span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (spanEnd == start && spanStart < spanEnd) {
                text.removeSpan(span);
                text.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }
}
