package com.talvetra.mncertification.resultbean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Result of a search; each PersonItem is one matched person with its score.
 */
@Keep
public class SearchResult {
    public List<PersonItem> persons;
    public int resultCode;
    public int qualityCode;

    public static class PersonItem {
        public String personId;
        public double score;
    }
}
