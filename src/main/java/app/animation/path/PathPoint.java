/*
 * Holds one path vertex: a target position, up to two control points, and an operation code that
 * PathEvaluator reads to choose a jump, a line, a quadratic curve or a cubic curve into this
 * point, plus an optional time interpolator.
 */
package app.animation.path;

import android.animation.TimeInterpolator;

public class PathPoint {
    public float x;
    public float y;
    /**
     * The first control point is read by both curve types, and the second only by the cubic one.
     */
    public float c0x;
    public float c0y;
    public float c1x;
    public float c1y;
    public TimeInterpolator interpolator;
    /**
     * PathEvaluator treats 1 as a line, 2 as quadratic, 3 as cubic, and any other value as a jump.
     */
    public int operation;

    // quadratic Bezier point with one control point
    public PathPoint(float c0x, float c0y, float x, float y) {
        this.x = x;
        this.y = y;
        this.c0x = c0x;
        this.c0y = c0y;
        operation = 2;
    }

    /**
     * The caller picks the code here, and the control points stay 0.
     */
    public PathPoint(int operation, float x, float y) {
        this.x = x;
        this.y = y;
        this.operation = operation;
    }

    // cubic Bezier point with two control points
    public PathPoint(float c0x, float c0y, float c1x, float c1y, float x, float y) {
        this.x = x;
        this.y = y;
        this.c0x = c0x;
        this.c0y = c0y;
        this.c1x = c1x;
        this.c1y = c1y;
        operation = 3;
    }


    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public String toString() {
        return "PathPoint{" +
                "x=" + x +
                ", y=" + y +
                ", c0x=" + c0x +
                ", c0y=" + c0y +
                ", c1x=" + c1x +
                ", c1y=" + c1y +
                ", operation=" + operation +
                '}';
    }
}
