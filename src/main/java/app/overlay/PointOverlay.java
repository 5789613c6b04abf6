/*
 * Keeps the four corners of a quad one unit wide and aspect-ratio tall, and turns them into screen
 * positions from a centre given in 0..1, a scale and a rotation. The constructor and resetWindow
 * build the same geometry from a layout's width and height. setProjectionMatrix must supply a
 * projection before setParamForMatrix or updatePosition run, and those two replace the points list
 * with one array of four transformed x,y pairs. The renderers are used only to pick a texture id
 * and to be torn down.
 */
package app.overlay;

import android.graphics.PointF;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.gl.render.filter.MediaSource;

public class PointOverlay {
    public MediaSource primaryRenderer;
    public MediaSource secondaryRenderer;
    public Object lock = new Object();
    public FloatBuffer quadBuffer;
    public FloatBuffer extraBuffer;
    public float aspectRatio;
    public float[] projectionMatrix;
    public final float[] transformMatrix = new float[16];
    public List<float[]> points = Collections.synchronizedList(new ArrayList<float[]>());
    public float[] cornerVertices;
    public AppSignature screenSize;
    public float viewWidth = 0;
    public float viewHeight = 0;
    /**
     * Rebuilds the quad, the corner vertices and the X-flip matrix for a new layout, the same way
     * the constructor does, without touching the renderers or the stored points.
     */
    public void resetWindow(AppSignature listLay) {
        screenSize = listLay;
        aspectRatio = screenSize.height /
                screenSize.width;
        float[] quadVertices = {
                -0.5f,  0.5f * aspectRatio,  // 左上
                -0.5f, -0.5f * aspectRatio,  // 左下
                0.5f,  -0.5f * aspectRatio,  // 右下
                0.5f, 0.5f * aspectRatio    // 右上
        };
        // Eight floats, two per corner, go into a direct buffer in native order so OpenGL can read
        // it; the position is rewound to 0 after put so reads start at the top-left corner.
        ByteBuffer quadBufferr = ByteBuffer.allocateDirect(quadVertices.length * Float.BYTES);
        quadBufferr.order(ByteOrder.nativeOrder());
        quadBuffer = quadBufferr.asFloatBuffer();
        quadBuffer.put(quadVertices);
        quadBuffer.position(0);

        // 每列一个顶点 (x, y, z, w)
        cornerVertices = new float[] {
                -0.5f,  0.5f * aspectRatio,  0.0f, 1.0f, // 左上角
                -0.5f, -0.5f * aspectRatio,  0.0f, 1.0f, // 左下角
                0.5f,  -0.5f * aspectRatio,  0.0f, 1.0f, // 右下角
                0.5f,  0.5f * aspectRatio,  0.0f, 1.0f  // 右上角
        };

        // An identity matrix with its first diagonal entry negated mirrors x; it is applied after
        // the projection in setParamForMatrix.
        Matrix.setIdentityM(transformMatrix, 0);
        transformMatrix[0] = -1;  // 翻转 X 轴
        viewWidth = screenSize.width;
        viewHeight = screenSize.height;
    }

    /**
     * Keeps the output renderer as the primary one, then sets up geometry exactly as resetWindow
     * does.
     */
    public PointOverlay(AppSignature screenLayout, MediaSource outputRenderer) {
        primaryRenderer = outputRenderer;
        screenSize = screenLayout;
        aspectRatio = screenLayout.height /
                screenLayout.width;
        float[] quadVertices = {
                -0.5f,  0.5f * aspectRatio,  // 左上
                -0.5f, -0.5f * aspectRatio,  // 左下
                0.5f,  -0.5f * aspectRatio,  // 右下
                0.5f, 0.5f * aspectRatio    // 右上
        };
        ByteBuffer quadBufferr = ByteBuffer.allocateDirect(quadVertices.length * Float.BYTES);
        quadBufferr.order(ByteOrder.nativeOrder());
        quadBuffer = quadBufferr.asFloatBuffer();
        quadBuffer.put(quadVertices);
        quadBuffer.position(0);

        // 每列一个顶点 (x, y, z, w)
        cornerVertices = new float[] {
                -0.5f,  0.5f * aspectRatio,  0.0f, 1.0f, // 左上角
                -0.5f, -0.5f * aspectRatio,  0.0f, 1.0f, // 左下角
                0.5f,  -0.5f * aspectRatio,  0.0f, 1.0f, // 右下角
                0.5f,  0.5f * aspectRatio,  0.0f, 1.0f  // 右上角
        };

        Matrix.setIdentityM(transformMatrix, 0);
        transformMatrix[0] = -1;  // 翻转 X 轴
        viewWidth = screenLayout.width;
        viewHeight = screenLayout.height;
    }

    public void setParamForMatrix(float scaleX, float scaleY,  PointF pointF,  float rotation) {
        if (pointF == null) {
            return;
        }
        // Maps the centre from 0..1 into -1..1 and negates it; for (0.75, 0.25), x = -0.5 and y =
        // 0.5, so the translate below moves by (0.5, 0.5).
        float x = -(pointF.x * 2.f - 1.f);
        float y = -(pointF.y * 2.f - 1.f);
        float[] tempResult = new float[16];
        float[] mvMatrix = new float[16];
        Matrix.setIdentityM(mvMatrix, 0);
        Matrix.translateM(mvMatrix, 0, -x, y, 0.0f);

        float[] flipProjection = new float[16];
        // Each later call multiplies on the right, so a corner is scaled first, then rotated,
        // projected, X-flipped and finally translated.
        Matrix.multiplyMM(flipProjection, 0, transformMatrix, 0, projectionMatrix, 0);
        Matrix.multiplyMM(tempResult, 0, mvMatrix, 0, flipProjection, 0);
        Matrix.rotateM(tempResult, 0, rotation, 0.0f, 0.0f, 1.0f);
        Matrix.scaleM(tempResult, 0, scaleX * 1.0f, scaleY * 1.0f, 1.0f);
        // 变换后的四个角点写回 mvMatrix
        Matrix.multiplyMM(mvMatrix, 0, tempResult, 0, cornerVertices, 0);

        // cornerVertices is read as a column-major 4x4 matrix whose columns are the corners, so
        // each result column is a transformed corner; only x and y are kept, with no division by
        // w.
        float[] newCornerVertices = {
                mvMatrix[0], mvMatrix[1],
                mvMatrix[4], mvMatrix[5],
                mvMatrix[8], mvMatrix[9],
                mvMatrix[12], mvMatrix[13]
        };
        // Afterwards the list holds exactly one array.
        points.clear();
        points.add(newCornerVertices);
    }
    /**
     * Only the reference is stored, so later changes to the caller's array show up in the next
     * setParamForMatrix.
     */
    public void setProjectionMatrix(float[] matrix) {
        projectionMatrix = matrix;
    }
    public void clearPoints() {
        // Clears under the same lock that getLockObject hands out.
        synchronized (lock) {
            if (points != null)
                points.clear();
        }
    }
    public Object getLockObject()
    {
        return lock;
    }
    /**
     * Prefers the secondary renderer's texture id, falls back to the primary, and returns -1 when
     * neither is set.
     */
    public int getTextOutId() {
        if (secondaryRenderer != null)
            return secondaryRenderer.getTextOutID();
        else if (primaryRenderer != null)
            return primaryRenderer.getTextOutID();
        else
            return -1;
    }

    /**
     * Destroys both renderers but leaves both fields set, unlike release, which destroys only the
     * primary and nulls it.
     */
    public void destroy() {
        if (primaryRenderer != null)
            primaryRenderer.destroy();
        if (secondaryRenderer != null)
            secondaryRenderer.destroy();
    }

    public void release() {
        if (primaryRenderer != null) {
            primaryRenderer.destroy();
            primaryRenderer = null;
        }
    }
    /**
     * Re-runs the corner transform from the scale, centre and rotation stored in the current
     * layout.
     */
    public void updatePosition() {
        setParamForMatrix(screenSize.scaleX, screenSize.scaleY, new PointF(screenSize.positionX, screenSize.positionY), screenSize.rotation);
    }
}
