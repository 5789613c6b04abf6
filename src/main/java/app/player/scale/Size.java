/*
 * A width and height pair in whole units; the constructor takes width first, and the public fields
 * stay writable after construction.
 */
package app.player.scale;

public class Size {
    public int height;
    public int width;

    public Size( int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }
}
