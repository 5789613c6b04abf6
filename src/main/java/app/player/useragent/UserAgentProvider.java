package app.player.useragent;

import app.base.BaseUserAgentProvider;
import app.player.UserAgentHolder;

public class UserAgentProvider extends BaseUserAgentProvider {
    @Override
    public final String getUserAgent() {
        // Delegates to UserAgentHolder, so every caller sees the one shared user-agent value.
        return UserAgentHolder.getUserAgent();
    }
}
