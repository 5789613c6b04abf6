/*
 * Carries the outcome of applying fep to a URL. The constructor starts it as a miss that holds the
 * original url and no strategy, and callers then set the public fields.
 */
package app.fep.model;

public class FepUrlResult {

    public FepUrlResult(String url) {
        fepAppliedUrl = url;
        hit = false;
        needApplyFepStrategy = false;
        strategy = null;
    }


    public String fepAppliedUrl;
    public boolean hit;
    public boolean needApplyFepStrategy;
    public FepBidStrategy strategy;

    @Override
    public String toString() {
        return "hit: " + hit + " needApplyFepStrategy: " + needApplyFepStrategy + " fepAppliedUrl: " + fepAppliedUrl;
    }
}
