package com.talvetra.mncertification.gl;

import android.opengl.GLES20;

/**
 * Brightens the picture, darker tones more than light ones, by the lighting scale (0 = unchanged).
 */
public class FaceLightingFilter extends GLRenderer {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "uniform float uScale;\n"
                    + "void main() {\n"
                    + "  vec4 c = texture2D(uTexture, vTexCoord);\n"
                    + "  vec3 lifted = 1.0 - (1.0 - c.rgb) * (1.0 - c.rgb);\n"
                    + "  gl_FragColor = vec4(mix(c.rgb, lifted, uScale), c.a);\n"
                    + "}\n";

    private float scale;

    public void setSkinLightingScale(float scale) {
        this.scale = Math.max(0f, Math.min(1f, scale));
    }

    @Override
    protected String fragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    protected void bindInputs(int program) {
        bindInputTexture(program);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uScale"), scale);
    }
}
