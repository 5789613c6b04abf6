package com.pelrotia.moremo.biz.gift.anim.view;

import android.view.animation.Interpolator;

/**
 * A damped spring running from 0 to 1: {@code damping} and {@code stiffness} are the spring's
 * friction and tension (unit mass), {@code duration} the spring time, in tenths of a unit, that the
 * animation's 0..1 covers. Low damping overshoots and swings back; high damping creeps up.
 */
public class ElasticInterpolator implements Interpolator {

    public final float damping;
    public final float stiffness;
    public final float duration;

    public ElasticInterpolator(float damping, float stiffness, float duration) {
        this.damping = damping;
        this.stiffness = stiffness;
        this.duration = duration;
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        double t = input * duration / 10d;
        double omega = Math.sqrt(stiffness);
        double zeta = damping / (2d * omega);
        double x;
        if (zeta < 1d) {
            double wd = omega * Math.sqrt(1d - zeta * zeta);
            x = Math.exp(-zeta * omega * t) * (Math.cos(wd * t) + zeta * omega / wd * Math.sin(wd * t));
        } else if (zeta == 1d) {
            x = Math.exp(-omega * t) * (1d + omega * t);
        } else {
            double wd = omega * Math.sqrt(zeta * zeta - 1d);
            x = Math.exp(-zeta * omega * t) * (Math.cosh(wd * t) + zeta * omega / wd * Math.sinh(wd * t));
        }
        return (float) (1d - x);
    }
}
