/*
 * Maps time to an elastic curve: a linear ramp up to the pivot, then a sine around 1 that shrinks
 * over time, shaped by the amplitude, cycles and decay fields.
 */
package app.animation.core;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator{
    public float amplitude = 0.3f;
    public float cycles = 2.0f;
    public float decay = 5.0f;
    public float pivot = 0.16666f;

    public ElasticInterpolator(){}

    public float curve(double x)
    {
        return (float) (1.0f + amplitude*Math.sin(2.0*Math.PI*cycles*x)*Math.exp(-decay*x));
    }

    @Override
    public float getInterpolation(float time)
    {
        // With the default pivot 0.16666, time 0.1 gives 0.6. Past the pivot, the remaining time
        // is rescaled to the range 0 to 1 before the curve is applied.
        return time<pivot ? time/pivot : curve((double) (time-pivot)/(1-pivot));
    }

    public ElasticInterpolator(float amplitude, float cycles, float decay, float pivot){
        this.amplitude = amplitude;
        this.cycles = cycles;
        this.decay = decay;
        this.pivot = pivot;
    }
}
