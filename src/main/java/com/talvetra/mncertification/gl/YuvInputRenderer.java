package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * First stage of the preview chain: takes NV21 camera frames (a Y plane, then interleaved V/U at
 * half size) and turns them into an RGB texture for the filters after it.
 */
public class YuvInputRenderer extends GLRenderer {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D uTextureY;\n"
                    + "uniform sampler2D uTextureVU;\n"
                    + "void main() {\n"
                    + "  float y = texture2D(uTextureY, vTexCoord).r;\n"
                    + "  vec4 vu = texture2D(uTextureVU, vTexCoord);\n"
                    + "  float v = vu.r - 0.5;\n"
                    + "  float u = vu.a - 0.5;\n"
                    + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
                    + "}\n";

    private final Object frameLock = new Object();
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private int ySize;
    private int textureY;
    private int textureVU;

    /** Rotation of the picture in degrees (a multiple of 90). */
    public void changeCurRotation(int degrees) {
        rotateClockwise90Degrees(degrees / 90);
    }

    /** Keeps a copy of the frame; ySize is the size of its Y plane (width * height). */
    public void updateYUVBuffer(byte[] data, int ySize) {
        if (data == null || ySize <= 0 || data.length < ySize + ySize / 2) {
            return;
        }
        synchronized (frameLock) {
            if (frame == null || frame.length != data.length) {
                frame = new byte[data.length];
            }
            System.arraycopy(data, 0, frame, 0, data.length);
            this.ySize = ySize;
            frameWidth = width;
            frameHeight = height;
        }
    }

    public void onDrawFrame() {
        synchronized (frameLock) {
            if (frame == null || frameWidth <= 0 || frameHeight <= 0) {
                return;
            }
            if (textureY == 0) {
                textureY = newTexture();
                textureVU = newTexture();
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureY);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, frameWidth, frameHeight, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(frame, 0, ySize));
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureVU);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, frameWidth / 2, frameHeight / 2, 0,
                    GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(frame, ySize, ySize / 2).slice());
        }
        draw();
    }

    @Override
    protected String fragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    protected void bindInputs(int program) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureY);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTextureY"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureVU);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTextureVU"), 1);
    }
}
