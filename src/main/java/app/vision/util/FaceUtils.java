/*
 * Static helpers for face data: one reads a file fully into bytes, and two overloads push the
 * first 18 landmark points outward from a center point. The landmark arrays keep x values at index
 * i and the matching y values at index i + 104. One overload changes its input in place, and the
 * other writes into a separate output array.
 */
package app.vision.util;

import android.graphics.PointF;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FaceUtils {


    /**
     * Sizes the buffer from available() and fills it with one read. If the file can't be opened,
     * the trace is printed and null is returned.
     */
    public static byte[] getRawDataFromFile(String path) {
        byte[] rawData = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            rawData = new byte[inputStream.available()];
            inputStream.read(rawData);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally releases the stream when read throws. After the normal
            // close, this second close has no effect.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return rawData;
    }




    /**
     * Changes the given array in place and returns that same array. Center is taken from points 0
     * and 18.
     */
    public static float[] transformLandMark104Points(float points[]) {
        if (points == null || points.length == 0 ) return points;
        // 中心点为第 0 点与第 18 点的中点
        PointF leftEye = new PointF(points[0], points[104]);
        PointF rightEye = new PointF(points[18], points[122]);
        PointF centerPointF = new PointF((leftEye.x + rightEye.x) / 2, (leftEye.y + rightEye.y) / 2);

        for (int i = 0; i < 18; i ++) {
            PointF point = new PointF(points[i], points[i + 104]);
            // 前 18 个点相对中心点向外放大，两端最多放大 12%，第 9 点不变
            float scale = 1.0f;
            if (i < 9) {
                // Worked values: i=0 gives 1.12, i=4 gives 1.06, i=10 gives 1.015, i=17 gives
                // 1.105.
                scale = (1.0f - i / 8.0f) * 0.12f + 1.0f;
            } else if (i > 9) {
                scale = (1.0f - (18 - i) / 8.0f) * 0.12f + 1.0f;
            }

            // Equals c + scale·(p − c), so the point moves away from the center. For example,
            // c.x=100, p.x=50 and scale 1.12 give 44.
            points[i] = centerPointF.x * (1 - scale) + scale * point.x;
            points[i + 104] = centerPointF.y * (1 - scale) + scale * point.y;
        }

        return points;
    }

    /**
     * Leaves landMarks unchanged. transPoints must hold at least landMarks.length values.
     */
    public static void transformLandMark104Points(float transPoints[], float landMarks[]) {
        if (landMarks == null || landMarks.length == 0 ) return;
        // 中心点为第 0 点与第 18 点的中点
        PointF leftEye = new PointF(landMarks[0], landMarks[104]);
        PointF rightEye = new PointF(landMarks[18], landMarks[122]);
        PointF centerPointF = new PointF((leftEye.x + rightEye.x) / 2, (leftEye.y + rightEye.y) / 2);
        // Copying first keeps every point from index 18 on unscaled in the output.
        System.arraycopy(landMarks, 0, transPoints, 0, landMarks.length);
        for (int i = 0; i < 18; i ++) {
            PointF point = new PointF(landMarks[i], landMarks[i + 104]);
            // 前 18 个点相对中心点向外放大，两端最多放大 12%，第 9 点不变
            float scale = 1.0f;
            if (i < 9) {
                scale = (1.0f - i / 8.0f) * 0.12f + 1.0f;
            } else if (i > 9) {
                scale = (1.0f - (18 - i) / 8.0f) * 0.12f + 1.0f;
            }

            transPoints[i] = centerPointF.x * (1 - scale) + scale * point.x;
            transPoints[i + 104] = centerPointF.y * (1 - scale) + scale * point.y;
        }

    }
}
