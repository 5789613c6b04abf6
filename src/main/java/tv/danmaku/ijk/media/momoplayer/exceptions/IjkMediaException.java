/*
 * Declares a checked exception type that adds only a fixed serialization version.
 */
package tv.danmaku.ijk.media.momoplayer.exceptions;

public class IjkMediaException extends Exception {
    private static final long serialVersionUID = 7234796519009099506L;
}
