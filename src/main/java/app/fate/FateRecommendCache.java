package app.fate;

import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;

import app.util2.AppUtils;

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

    private final List<FateRecommendEntity> recommendFateList = new ArrayList<>();
    private boolean listUsed;

    private FateRecommendCache() {
    }

    public synchronized List<FateRecommendEntity> getRecommendFateList() {
        return Collections.unmodifiableList(new ArrayList<>(recommendFateList));
    }

    /** Today's recommended users (the daily list), replacing the ones held; null holds none. */
    public synchronized void setRecommendFateList(List<FateRecommendEntity> list) {
        recommendFateList.clear();
        if (list != null) {
            recommendFateList.addAll(list);
        }
    }

    /**
     * The user entry shows while there are recommended users that were not greeted yet, unless
     * the bar's user entry was closed today.
     */
    public synchronized boolean canShowRecommendUserEntry() {
        return !listUsed && !recommendFateList.isEmpty()
                && !AppUtils.isTodayBizFlagMarked("CACHE_KEY_FATE_RECOMMEND_POP_CLOSED");
    }

    /**
     * Once the recommended users were greeted, the bar offers the online signal instead, unless
     * that entry was closed today.
     */
    public synchronized boolean canShowOnlineSignalEntry() {
        return listUsed && !AppUtils.isTodayBizFlagMarked("CACHE_KEY_FATE_RECOMMEND_ONLINE_SIGNAL_POP_CLOSED");
    }

    public synchronized void markFateRecommendListUsed() {
        listUsed = true;
    }

    public synchronized void clear() {
        recommendFateList.clear();
        listUsed = false;
    }
}
