/*
 * Describes one point of an animation timeline: a time, an x and y position, alpha, scale, an
 * interpolator name and optional spring parameters. Every field carries Gson's @Expose, which
 * matters only when a Gson instance is built to exclude fields without it; then all of these
 * fields are read and written.
 */
package gift.anim.effect;

import com.google.gson.annotations.Expose;

public class KeyFrame {
    @Expose
    public long time;
    @Expose
    public float x;
    @Expose
    public float y;
    @Expose
    public float alpha;
    @Expose
    public float scale;


    @Expose
    public String interpolator;

    @Expose
    public Spring spring;

    public float getAlpha() {
        return alpha;
    }

    public String getInterpolator() {
        return interpolator;
    }

    public float getScale() {
        return scale;
    }

    public Spring getSpring() {
        return spring;
    }

    public long getTime() {
        return time;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setInterpolator(String interpolator) {
        this.interpolator = interpolator;
    }


    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSpring(Spring spring) {
        this.spring = spring;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * Spring is an inner, non-static class, so creating one in code needs an enclosing KeyFrame,
     * as in frame.new Spring(); it holds only mass, stiffness and damping, with plain accessors.
     */
    public class Spring {
        @Expose
        public float mass;
        @Expose
        public float stiffness;
        @Expose
        public float damping;

        public float getDamping() {
            return damping;
        }

        public float getMass() {
            return mass;
        }

        public float getStiffness() {
            return stiffness;
        }

        public void setDamping(float damping) {
            this.damping = damping;
        }

        public void setMass(float mass) {
            this.mass = mass;
        }

        public void setStiffness(float stiffness) {
            this.stiffness = stiffness;
        }
    }
}
