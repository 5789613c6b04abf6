package com.talvetra.mncertification.resultbean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Result of a search; PersonItem holds no fields.
 */
@Keep
public class SearchResult {
    public List<PersonItem> persons;
    public int resultCode;
    public int qualityCode;

    public static class PersonItem {
    }
}
