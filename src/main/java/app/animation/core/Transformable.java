/*
 * Receiver of the x, y, scale and alpha values that the animators write.
 */
package app.animation.core;

public interface Transformable<T> {
    void setX(float x);
    void setY(float y);
    void setScale(float scale);
    void setAlpha(float alpha);
}
