/*
 * Builds each output pixel from the red channel of three samples of the single input, with x
 * shrunk by six and offset by 0, 1/6 and 1/3, and writes them as red, green and blue. At x 0.6 the
 * samples fall at 0.1, about 0.267 and about 0.433.
 */
package app.filter;

import render.filter.CameraParams;

public class ChannelSplitFilter extends CameraParams {

    @Override
    public String getFragmentShader() {
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                 "   vec2 texOne = textureCoordinate;\n" +
                 "   vec4 color2 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 ,texOne.y));\n" +
                 "   vec4 color3 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 + 0.5 / 3.0,texOne.y));\n" +
                 "   vec4 color4 = texture2D(inputImageTexture0, vec2(texOne.x/6.0 + 1.0/ 3.0 ,texOne.y));\n" +
                 "   vec4 color5 = vec4(color2.r,color3.r,color4.r,1.0);\n" +
                 "   gl_FragColor = color5;\n" +
                "}\n";

    }
}
