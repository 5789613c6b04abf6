package app.animation.path;

/**
 * Factory for path points.
 */
public final class PathPoints {

    private PathPoints() {
    }

    /**
     * A point reached by a jump (operation 0): no line or curve leads to it.
     */
    public static PathPoint movePoint(float x, float y) {
        return new PathPoint(0, x, y);
    }
}
