package app.permission2;

/**
 * Whether an audio or video chat is running, for checks that must not start a second one.
 */
public interface MediaChatStatus {

    boolean isMediaChatBusy();

    boolean isVideoChatBusy();
}
