package internal.tools.engine.sensor;

/** A rotation as a unit quaternion (w, x, y, z); starts as no rotation. */
public class Quaternion {

    public float w = 1f;
    public float x;
    public float y;
    public float z;

    public void set(float w, float x, float y, float z) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getW() {
        return w;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
