/*
 * Builds android Matrix scale transforms for showing an image of one size in a view of another.
 * getScaleMatrix picks fill for type 25, the unscaled origin matrix for 2 and fit-center for 4,
 * and returns null for any other type. buildMatrix throws for the same unknown types.
 */
package app.player.scale;

import android.graphics.Matrix;

public class ScaleMatrixCalculator {
    public Size imageSize;
    public Size viewSize;
    
    public ScaleMatrixCalculator(Size view, Size image) {
        viewSize = view;
        imageSize = image;
    }
    
    /**
     * The factors are relative to content that already spans the whole view. Example: view
     * 1080x1920 and image 1080x1080 give scaleX 1, scaleY ≈1.778 and scale 1, so the height factor
     * is 0.5625 and the content shrinks to 1080 tall about the center.
     */
    public final Matrix fitCenterMatrix() {
        float w = imageSize.getWidth();
        float h = imageSize.getHeight();
        // A zero image width or height makes these float divisions Infinity.
        float scaleX = viewSize.getWidth() / w;
        float scaleY = viewSize.getHeight() / h;
        float scale = Math.min(scaleX, scaleY);
        
        float xScale = scale / scaleX;
        float yScale = scale / scaleY;
        return buildMatrix(xScale, yScale, 4);
    }
    
    public final Matrix originMatrix() {
        // Unit factors about the top-left corner give an identity matrix.
        return buildMatrix(1.0f, 1.0f, 2);
    }
    
    public final Matrix fillMatrix(int type) {
        float w = imageSize.getWidth();
        float h = imageSize.getHeight();
        float xScale = viewSize.getWidth() / w;
        float yScale = viewSize.getHeight() / h;
        float scale = Math.max(xScale, yScale);
        
        // Example: view 1080x1920 and image 1080x1080 give scale ≈1.778, so the width factor is
        // ≈1.778 and the height factor is 1; the content becomes 1920 wide about the center and
        // overflows the sides.
        float xs = scale / xScale;
        float ys = scale / yScale;
        return buildMatrix(xs, ys, type);
    }
    
    public final Matrix createScaleMatrix(float fx, float fy, float px, float py) {
        Matrix matrix = new Matrix();
        matrix.setScale(fx, fy, px, py);
        return matrix;
    }
    
    // Type 2 scales around the view's top-left corner, types 4 and 25 around its center.
    public final Matrix buildMatrix(float sx, float sy, int type) {
        Matrix matrix = null;
        switch (type) {
            case 25:
                matrix = createScaleMatrix(sx, sy, viewSize.getWidth() / 2.0f, viewSize.getHeight() / 2.0f);
                return matrix;
            case 2:
                matrix = createScaleMatrix(sx, sy, 0.0f, 0.0f);
                return matrix;
            case 4:
                matrix = createScaleMatrix(sx, sy, viewSize.getWidth() / 2.0f, viewSize.getHeight() / 2.0f);
                return matrix;
            default:
                throw new IllegalArgumentException("Illegal ScalableType");
        }
    }
    
    /**
     * Unlike buildMatrix, an unknown type here returns null instead of throwing.
     */
    public Matrix getScaleMatrix(int type) {
        Matrix matrix = null;
        switch (type) {
            case 25:
                matrix = fillMatrix(25);
                break;
            case 2:
                matrix = originMatrix();
                break;
            case 4:
                matrix = fitCenterMatrix();
                break;
        }
        return matrix;
    }
}
