package com.talvetra.mncertification.gl;

/**
 * Last stage of the preview chain: draws the picture onto the view's surface.
 */
public class ScreenOutputRenderer extends GLRenderer {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D uTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
                    + "}\n";

    @Override
    protected boolean drawsToScreen() {
        return true;
    }

    @Override
    public void newTextureReady(int texture, int sourceWidth, int sourceHeight) {
        inputTexture = texture;
        draw();
    }

    @Override
    protected String fragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    protected void bindInputs(int program) {
        bindInputTexture(program);
    }
}
