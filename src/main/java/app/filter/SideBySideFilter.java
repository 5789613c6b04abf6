/*
 * Composes two inputs side by side. The left third shows input 0 stretched by three. The right two
 * thirds show input 1, mapped through (x − 1/3) × 3/2. step switches to input 1 once x reaches
 * 1/3, so x at 2/3 samples input 1 at 0.5.
 */
package app.filter;

import render.filter.SupportFragmentCallbacks;

public class SideBySideFilter extends SupportFragmentCallbacks {
    public SideBySideFilter()
    {
        super(2);
    }
    @Override
    public String getFragmentShader() {
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main(){\n" +
                "    vec2 texOne = textureCoordinate;\n" +
                "   vec4 color1 = texture2D(inputImageTexture0, vec2(texOne.x * 3.0, texOne.y));\n" +
                "   vec4 color2 = texture2D(inputImageTexture1, vec2((texOne.x - 1.0 / 3.0) * 3.0 / 2.0, texOne.y));\n" +
                "   vec4 color3 = mix(color1, color2, step(1.0 / 3.0, texOne.x));\n" +
                 "   gl_FragColor = color3;\n" +
                "}\n";

    }
}
