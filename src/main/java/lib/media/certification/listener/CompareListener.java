package lib.media.certification.listener;

import com.talvetra.mncertification.resultbean.CompareResult;

/**
 * Answer of a one-to-one face comparison.
 */
public interface CompareListener {
    void onSuccess(CompareResult result);

    void onFailure(int errorCode, String errorMessage);
}
