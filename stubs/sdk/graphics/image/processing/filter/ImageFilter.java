package graphics.image.processing.filter;

import graphics.image.processing.input.VideoInput;

/**
 * Stand-in for an image filter of the maker's GPU video pipeline SDK (not served by any registry).
 * A filter takes frames from one source and passes them on to its own targets; the SDK's filters
 * run shaders on them, this stand-in runs none.
 */
public class ImageFilter extends VideoInput {
}
