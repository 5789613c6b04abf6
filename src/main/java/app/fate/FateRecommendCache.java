package app.fate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the fate-recommend users of this session for the entry bar, and whether they were
 * already greeted. Cleared on logout.
 */
public final class FateRecommendCache {

    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public FateRecommendCache getInstance() {
            return FateRecommendCache.getInstance();
        }
    }

    private static final FateRecommendCache INSTANCE = new FateRecommendCache();

    public static FateRecommendCache getInstance() {
        return INSTANCE;
    }

    private final List<Object> recommendFateList = new ArrayList<>();
    private boolean listUsed;

    private FateRecommendCache() {
    }

    public synchronized List<Object> getRecommendFateList() {
        return Collections.unmodifiableList(new ArrayList<>(recommendFateList));
    }

    /**
     * The user entry shows while there are recommended users that were not greeted yet.
     */
    public synchronized boolean canShowRecommendUserEntry() {
        return !listUsed && !recommendFateList.isEmpty();
    }

    /**
     * Once the recommended users were greeted, the bar offers the online signal instead.
     */
    public synchronized boolean canShowOnlineSignalEntry() {
        return listUsed;
    }

    public synchronized void markFateRecommendListUsed() {
        listUsed = true;
    }

    public synchronized void clear() {
        recommendFateList.clear();
        listUsed = false;
    }
}
