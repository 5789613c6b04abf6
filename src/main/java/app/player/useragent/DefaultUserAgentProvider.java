/*
 * Concrete subclass adding nothing to UserAgentProvider's user-agent lookup.
 */
package app.player.useragent;

public final class DefaultUserAgentProvider extends UserAgentProvider {
}
