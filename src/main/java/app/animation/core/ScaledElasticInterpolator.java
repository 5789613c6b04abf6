/*
 * Elastic interpolator whose constructor scales down the given amplitude, cycles and decay, with
 * the pivot fixed at 0.16666.
 */
package app.animation.core;

public class ScaledElasticInterpolator extends ElasticInterpolator {

    public ScaledElasticInterpolator(float amplitude, float cycles, float decay) {
        super(amplitude * 0.02962f, cycles/20f, decay/20f, 0.16666f);
    }

    public ScaledElasticInterpolator() {
        super();
    }
}
