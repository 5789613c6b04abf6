package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * One stage of the preview's GL chain: draws its input texture through its fragment shader into
 * its own texture (or, for the last stage, onto the screen) and hands the result to its targets.
 * Runs on the GL thread.
 */
public abstract class GLRenderer {
    static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec2 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = aTexCoord;\n"
                    + "}\n";

    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** Texture corners for 0, 1, 2 and 3 clockwise quarter turns. */
    private static final float[][] TEX_COORDS = {
            {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f},
            {1f, 1f, 1f, 0f, 0f, 1f, 0f, 0f},
            {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f},
            {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f},
    };

    protected final List<GLRenderer> targets = new ArrayList<>();
    protected int width;
    protected int height;
    private int quarterTurns;
    private int program;
    private int frameBuffer;
    private int outputTexture;
    private int bufferWidth;
    private int bufferHeight;
    private final FloatBuffer positionBuffer = floats(POSITIONS);

    public void addTarget(GLRenderer target) {
        synchronized (targets) {
            targets.add(target);
        }
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Turns the picture clockwise by the given number of quarter turns. */
    public void rotateClockwise90Degrees(int turns) {
        quarterTurns = ((turns % 4) + 4) % 4;
    }

    protected abstract String fragmentShader();

    /** Binds this stage's input textures and uniforms; the program is in use. */
    protected abstract void bindInputs(int program);

    /** The last stage draws onto the screen instead of into a texture. */
    protected boolean drawsToScreen() {
        return false;
    }

    /** Draws with the current inputs and passes the result on. */
    protected void draw() {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (program == 0) {
            program = buildProgram(VERTEX_SHADER, fragmentShader());
        }
        if (!drawsToScreen()) {
            ensureFrameBuffer();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        bindInputs(program);
        final int position = GLES20.glGetAttribLocation(program, "aPosition");
        final int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positionBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, floats(TEX_COORDS[quarterTurns]));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (!drawsToScreen()) {
            synchronized (targets) {
                for (GLRenderer target : targets) {
                    target.newTextureReady(outputTexture, width, height);
                }
            }
        }
    }

    /** A stage with one input texture draws it when the stage before has drawn. */
    public void newTextureReady(int texture, int sourceWidth, int sourceHeight) {
        if (width <= 0 || height <= 0) {
            setRenderSize(sourceWidth, sourceHeight);
        }
        inputTexture = texture;
        draw();
    }

    protected int inputTexture;

    /** Binds the single input texture to sampler "uTexture". */
    protected void bindInputTexture(int program) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
    }

    private void ensureFrameBuffer() {
        if (frameBuffer != 0 && bufferWidth == width && bufferHeight == height) {
            return;
        }
        if (frameBuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{outputTexture}, 0);
        }
        outputTexture = newTexture();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        final int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        frameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, outputTexture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        bufferWidth = width;
        bufferHeight = height;
    }

    static int newTexture() {
        final int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }

    static int buildProgram(String vertexSource, String fragmentSource) {
        final int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int compile(int type, String source) {
        final int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    static FloatBuffer floats(float[] values) {
        final FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
