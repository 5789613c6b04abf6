/*
 * Immutable width and height pair with value equality; toString gives width x height, for example
 * "640x480".
 */
package app.camera;

/**
 * 尺寸，宽高
 */
public final class Size2
{
    public final int width;

    public final int height;

    public Size2(int width, int height)
    {
        this.width = width;
        this.height = height;
    }


    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        if (obj instanceof Size2)
        {
            Size2 other = (Size2) obj;
            return (other.width == width && other.height == height);
        }
        return false;
    }

    public int getHeight()
    {
        return height;
    }

    public int getWidth()
    {
        return width;
    }

    @Override
    public int hashCode()
    {
        // Swaps the 16-bit halves of width before XOR with height. This keeps transposed sizes
        // apart: 1x0 hashes to 65536, while 0x1 hashes to 1.
        int rev = (width >>> 16) | (width << 16);
        return rev ^ height;
    }

    @Override
    public String toString()
    {
        return width + "x" + height;
    }
}
