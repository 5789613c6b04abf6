/*
 * A deprecated contract for an option exposed as a name string and a value string.
 */
package tv.danmaku.ijk.media.momoplayer.option;

@Deprecated
public interface AvFormatOption {
    String getName();
    String getValue();
}
