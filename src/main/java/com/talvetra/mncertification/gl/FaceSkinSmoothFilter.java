package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

/**
 * Smooths skin: mixes each pixel with the average of its neighbours, by the smoothing scale
 * (0 = unchanged, 1 = fully averaged), leaving edges with a strong contrast as they are.
 */
public class FaceSkinSmoothFilter extends GLRenderer {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "uniform vec2 uStep;\n"
                    + "uniform float uScale;\n"
                    + "void main() {\n"
                    + "  vec4 c = texture2D(uTexture, vTexCoord);\n"
                    + "  vec4 sum = vec4(0.0);\n"
                    + "  for (int x = -2; x <= 2; x++) {\n"
                    + "    for (int y = -2; y <= 2; y++) {\n"
                    + "      sum += texture2D(uTexture, vTexCoord + vec2(float(x), float(y)) * uStep);\n"
                    + "    }\n"
                    + "  }\n"
                    + "  vec4 avg = sum / 25.0;\n"
                    + "  float edge = clamp(length(c.rgb - avg.rgb) * 4.0, 0.0, 1.0);\n"
                    + "  gl_FragColor = mix(c, avg, uScale * (1.0 - edge));\n"
                    + "}\n";

    private float scale;

    public void setSkinSmoothScale(float scale) {
        this.scale = Math.max(0f, Math.min(1f, scale));
    }

    @Override
    protected String fragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    protected void bindInputs(int program) {
        bindInputTexture(program);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uStep"), 1f / width, 1f / height);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uScale"), scale);
    }
}
