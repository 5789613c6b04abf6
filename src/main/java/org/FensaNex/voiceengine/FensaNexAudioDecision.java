/*
 * Hands out one shared decision object per DecisionType, created lazily under the class lock.
 * Callers then use chooseRecAudioSource to set the recording source and playStreamTypeUsingVoip to
 * choose the playout stream.
 */
package org.FensaNex.voiceengine;

/**
 * Picks the rules for which Android audio source is used to record and which stream type carries
 * playout; both decisions read and write shared state in FensaNexAudioStatus.
 */
public abstract class FensaNexAudioDecision {

    public enum DecisionType {
        Momo,
        Standard
    }

    private static FensaNexAudioDecision defaultDecision = null;
    private static FensaNexAudioDecision standardDecision = null;
    /**
     * Standard yields the standard decision. Momo, and also a null type because it fails the
     * equality test, falls to the else branch and yields the default decision.
     */
    public static FensaNexAudioDecision getInstance(DecisionType type) {
        synchronized (FensaNexAudioDecision.class) {
            if (type == DecisionType.Standard) {
                if (standardDecision == null) {
                    synchronized (FensaNexAudioDecision.class) {
                        if (standardDecision == null) {
                            standardDecision = new FensaNexAudioStandardDecision();
                        }
                    }
                }
                return standardDecision;
            } else {
                if (defaultDecision == null) {
                    synchronized (FensaNexAudioDecision.class) {
                        if (defaultDecision == null) {
                            defaultDecision = new FensaNexAudioDefaultDecision();
                        }
                    }
                }
                return defaultDecision;
            }
        }
    }

    /**
     * Returns nothing: the default implementation writes its choice to
     * FensaNexAudioStatus.recAudioSource, while the standard one leaves it unchanged.
     */
    public abstract void chooseRecAudioSource(boolean canUseVoip);

    public abstract boolean playStreamTypeUsingVoip();
}
