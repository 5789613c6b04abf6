package lib.media.certification.listener;

import com.talvetra.mncertification.resultbean.SearchResult;

/**
 * Answer of a one-to-many face search.
 */
public interface SearchListener {
    void onSuccess(SearchResult result);

    void onFailure(int errorCode, String errorMessage);
}
