/*
 * Turns a raw JSON result string into callbacks. commonFunc and spamFunc each parse the string
 * with a per-thread Gson into JusticeResult, send parse failures and nonzero error codes to
 * onFailure, copy the raw string and top-level time onto the inner CommonResult, then call the
 * success method. CommonResultCallbackUtil is a callback that keeps the latest result and sums the
 * times of every result it receives, so it can replay them later.
 */
package com.talvetra.justice.result;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.talvetra.justice.result.JusticeResult.CommonResult;
import com.talvetra.justice.result.JusticeResult.OnCommonCallback;
import com.talvetra.justice.result.JusticeResult.OnSpamCallback;

public final class JTResultUtil {

    /**
     * Accumulating callback: pass it to commonFunc one or more times, then call runCommonCallback
     * or runSpamCallback. Those need at least one earlier successful callback, since commonResult
     * starts null.
     */
    public static final class CommonResultCallbackUtil implements OnCommonCallback {

        private JusticeResult.CommonResult commonResult;
        private float totalTime = 0.0f;
        private boolean isSpam = false;

        public JusticeResult.CommonResult getCommonResult() {
            return commonResult;
        }

        public boolean getIsSpam() {
            return isSpam;
        }

        public float getTotalTime() {
            return totalTime;
        }

        @Override
        public void onCommonCallback(JusticeResult.CommonResult result) {
            // Times add up across calls and the sum is written into the latest result; results of
            // 0.2 and 0.3 leave the second one's getTime() at 0.5. isSpam and commonResult simply
            // follow the latest call.
            this.totalTime += result.getTime();
            isSpam = (result.getSpamDetailInfo() != null && result.getSpamDetailInfo().getIsSpam() == 1);
            this.commonResult = result;
            this.commonResult.setTime(totalTime);
        }

        /**
         * Failures are dropped: commonResult, totalTime and isSpam keep their values from the last
         * success.
         */
        @Override
        public void onFailure(int code, String msg) {
        }

        public void runCommonCallback(OnCommonCallback callback) {
            callback.onCommonCallback(commonResult);
        }

        public void runSpamCallback(OnSpamCallback callback) {
            // Without spam_info the label falls back to "0", the same as SpamDetail's default
            // label.
            String label = (commonResult.getSpamDetailInfo() != null) ? commonResult.getSpamDetailInfo().getLabel() : "0";
            callback.onSpamCallback(isSpam, label, commonResult);
        }

        /**
         * Lets a caller reset or seed the running total before another sequence of callbacks.
         */
        public void setTotalTime(float totalTime) {
            this.totalTime = totalTime;
        }
    }

    /**
     * One Gson per thread, created on the first get() in that thread.
     */
    private ThreadLocal<Gson> mGsonThreadLocal = new ThreadLocal<Gson>() {
        @Nullable
        @Override
        public Gson initialValue() {
            return new Gson();
        }
    };

    /**
     * Returns null for null or empty input; malformed JSON makes fromJson throw, which both
     * callers catch.
     */
    private JusticeResult parseStringResult(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        Gson gson = mGsonThreadLocal.get();
        if (gson == null) {
            return null;
        }

        return gson.fromJson(json, JusticeResult.class);
    }

    public void commonFunc(String jtResult, @NonNull OnCommonCallback callback) {
        try {
            JusticeResult result = parseStringResult(jtResult);
            if (result == null) {
                // -114 is the code both methods use for local parse problems; here the raw text is
                // appended to the message.
                callback.onFailure(-114, "parse json error!" + jtResult);
                return;
            }
            //如果返回为错误状态
            if (result.getEc() != 0) {
                callback.onFailure(result.getEc(), "Get JTResult ec error.");
                return;
            }
            JusticeResult.CommonResult commonResult = result.getCommonResult();
            // A result without image_info still reaches onCommonCallback, with a null argument,
            // whereas spamFunc reports that case as a failure.
            if (commonResult != null) {
                commonResult.setStrResult(jtResult);
                // time is transient on CommonResult, so it is filled from the top-level time after
                // parsing.
                commonResult.setTime(result.getTime());
            }
            callback.onCommonCallback(commonResult);
        } catch (Exception e) {
            callback.onFailure(-114, e.getLocalizedMessage());
        }

    }

    public void spamFunc(String jtResult, @NonNull OnSpamCallback callback) {
        try {
            JusticeResult result = parseStringResult(jtResult);
            if (result == null) {
                callback.onFailure(-114, "parse json error!");
                return;
            }
            //如果返回为错误状态
            if (result.getEc() != 0) {
                callback.onFailure(result.getEc(), "Get JTResult ec error.");
                return;
            }

            CommonResult commonResult = result.getCommonResult();
            if (commonResult == null) {
                callback.onFailure(-114, "parse commonResult error!");
                return;
            }
            commonResult.setStrResult(jtResult);
            commonResult.setTime(result.getTime());
            SpamDetail spamDetail = commonResult.getSpamDetailInfo();
            // Spam means is_spam equals exactly 1; any other value or a missing spam_info counts
            // as not spam.
            Boolean isSpam = spamDetail != null && spamDetail.getIsSpam() == 1;
            String label = spamDetail != null ? spamDetail.getLabel() : "0";
            callback.onSpamCallback(isSpam, label, commonResult);
        } catch (Exception e) {
            // Any exception thrown above, including from parsing, ends in onFailure with -114 and
            // the exception's message.
            callback.onFailure(-114, e.getLocalizedMessage());
        }
    }

}
