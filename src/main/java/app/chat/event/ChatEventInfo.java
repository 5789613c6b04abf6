/*
 * Carries an event code, the chat partner and a chat type for session change notifications; its
 * fields are public and not final, so holders can change them.
 */
package app.chat.event;

public class ChatEventInfo {
    /** LiveEventBus key under which IMHelper posts session changes (throttled) as ChatEventInfo. */
    public static final String EVENT_DATA_CHANGE = "SESSION_DATA_CHANGE";

    public int event;
    public String chatWith;
    public int chatType;

    public ChatEventInfo(int event, String chatWith, int chatType) {
        this.event = event;
        this.chatWith = chatWith;
        this.chatType = chatType;
    }

    public int getChatType() {
        return chatType;
    }

    public String getChatWith() {
        return chatWith;
    }

    public int getEvent() {
        return event;
    }
}
