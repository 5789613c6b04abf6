/*
 * Concrete audioSource with no members of its own, using only inherited behavior.
 */
package tv.danmaku.ijk.media.source.audio;

public class dumpAudioSource extends audioSource {
}
