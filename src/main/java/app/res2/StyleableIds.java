/*
 * Holds styleable attribute arrays and index constants for reading custom view attributes. They
 * come both as fixed values and as aliases of the generated R.styleable entries for StrokeTextView
 * and SimplePageIndicator.
 */
package app.res2;

import com.pelrotia.moremo.R;

public final class StyleableIds {
	/**
	 * indexZero through indexSix cover positions 0 to 6, one for each of the seven entries of
	 * styleableAttrs.
	 */
	public static final int indexZero = 0x00000000;

	public static final int indexOne = 0x00000001;

	public static final int indexTwo = 0x00000002;

	public static final int indexThree = 0x00000003;

	public static final int indexFour = 0x00000004;

	public static final int indexFive = 0x00000005;

	public static final int indexSix = 0x00000006;

	public static final int valueZero = 0x00000000;

	public static final int valueOne = 0x00000001;

	public static final int[] styleableAttrs = {
			0x7f03035b, 0x7f03035c, 0x7f03035d, 0x7f03035e,
			0x7f03041d, 0x7f03041e, 0x7f03041f
	};

	public static final int[] styleableAttrsExtra = {
			0x7f03047f, 0x7f030480
	};
	/**
	 * In a styleable, each index constant is the position of its attribute inside the matching
	 * array, so these aliases must be used with the array declared beside them.
	 */
	public static final int[] strokeTextView = R.styleable.StrokeTextView;
	public static final int strokeTextViewStrokeColor = R.styleable.StrokeTextView_stvStrokeColor;
	public static final int strokeTextViewStrokeWidth = R.styleable.StrokeTextView_stvStrokeWidth;

	public static final int[] simplePageIndicator = R.styleable.SimplePageIndicator;
	public static final int simplePageIndicatorPageColor = R.styleable.SimplePageIndicator_spi_pageColor;
	public static final int simplePageIndicatorSelectedColor = R.styleable.SimplePageIndicator_spi_selectedColor;
	public static final int simplePageIndicatorPageAlpha = R.styleable.SimplePageIndicator_spi_pageAlpha;
	public static final int simplePageIndicatorSelectedAlpha = R.styleable.SimplePageIndicator_spi_selectedAlpha;
	public static final int simplePageIndicatorLooping = R.styleable.SimplePageIndicator_spi_looping;
	public static final int simplePageIndicatorRadius = R.styleable.SimplePageIndicator_indicatorRadius;
	public static final int simplePageIndicatorSpacing = R.styleable.SimplePageIndicator_indicatorSpacing;
}
