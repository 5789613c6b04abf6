/*
 * Answers VideoApiClient's user-agent request with the value from UserAgentHolder; the method is
 * final, so subclasses cannot change it.
 */
package app.player.useragent;

import i.s.api.VideoApiClient;
import app.player.UserAgentHolder;

public class UserAgentProvider extends VideoApiClient {
    @Override
    public final String getUserAgent() {
        return UserAgentHolder.getUserAgent();
    }
}
