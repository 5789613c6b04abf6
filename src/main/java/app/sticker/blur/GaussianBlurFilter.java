/*
 * Blurs an image by averaging nine texels along one line, whose direction and spacing come from
 * the texelWidthOffset and texelHeightOffset uniforms. The vertex shader precomputes the eight
 * neighbour coordinates at one to four steps on each side of the centre. The fragment shader
 * samples those eight plus the centre with equal weight. The two overrides hand both shader
 * sources to the superclass.
 */
package app.sticker.blur;

import u.a.a.e.m_2;

public class GaussianBlurFilter extends m_2 {
  /**
   * Sums the centre and eight shifted samples and scales by 0.1111, about 1/9, so the output is
   * their plain average; alpha is forced to 1.0 and the input alpha is ignored.
   */
  private static final String FRAGMENTSHADER =
    "precision mediump float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture0;\nvarying vec4 textureShift_1;\nvarying vec4 textureShift_2;\nvarying vec4 textureShift_3;\nvarying vec4 textureShift_4;\nvoid main() {\nmediump vec3 sum = texture2D(inputImageTexture0, textureCoordinate).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_1.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_1.zw).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_2.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_2.zw).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_3.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_3.zw).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_4.xy).rgb;\n    sum += texture2D(inputImageTexture0, textureShift_4.zw).rgb;\n \n    gl_FragColor = vec4(sum * 0.1111, 1.0);\n}\n"
    ;
  /**
   * Each vec4 varying packs the minus and plus coordinates for one step count, in xy and zw. For
   * example, with texelWidthOffset 0.002 and texelHeightOffset 0, textureShift_2 holds s-0.004 and
   * s+0.004 at the same t.
   */
  private static final String VERTEXSHADER =
    "attribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nvarying vec4 textureShift_1;\nvarying vec4 textureShift_2;\nvarying vec4 textureShift_3;\nvarying vec4 textureShift_4;\nuniform float texelWidthOffset;\nuniform float texelHeightOffset;\n\nvoid main() {\n    textureCoordinate = inputTextureCoordinate;\n    gl_Position = position;\n    vec2 singleStepOffset = vec2(texelWidthOffset, texelHeightOffset);\n    textureShift_1 = vec4(inputTextureCoordinate.st - singleStepOffset, inputTextureCoordinate.st + singleStepOffset);\n    textureShift_2 = vec4(inputTextureCoordinate.st - 2.0 * singleStepOffset, inputTextureCoordinate.st + 2.0 * singleStepOffset);\n    textureShift_3 = vec4(inputTextureCoordinate.st - 3.0 * singleStepOffset, inputTextureCoordinate.st + 3.0 * singleStepOffset);\n    textureShift_4 = vec4(inputTextureCoordinate.st - 4.0 * singleStepOffset, inputTextureCoordinate.st + 4.0 * singleStepOffset);\n}\n"
    ;

  @Override
  public String getFragmentShader() {
    return FRAGMENTSHADER;
  }

  @Override
  public String getVertexShader() {
    return VERTEXSHADER;
  }
}
