package app.fate;

/**
 * Where a greeting (accost) starts: the source code sent with the request and the type a
 * StrikeUpView carries. StrikeUpView turns the three STRIKE_UP_TYPE_* codes into the chat
 * entry code ("2" video feed, "3" feed, "4" profile), so those codes are the same numbers.
 */
public final class MomentConstants {
    public static final int STRIKE_UP_TYPE_VIDEO_FEED = 2;
    public static final int STRIKE_UP_TYPE_FEED = 3;
    public static final int STRIKE_UP_TYPE_PROFILE = 4;

    /** A moment in the feed, its detail page and its picture preview are all moment greetings. */
    public static final int SOURCE_MOMENT = STRIKE_UP_TYPE_FEED;
    public static final int MOMENT_DETAIL = STRIKE_UP_TYPE_FEED;
    public static final int STRIKE_UP_TYPE = STRIKE_UP_TYPE_FEED;

    public static final int PROFILE_SOURCE = STRIKE_UP_TYPE_PROFILE;
    public static final int SOURCE_CHAT_ROOM = 5;
    public static final int SOURCE_SAY_HI = 6;
    public static final int FROM_GIFT_WALL = 7;
    public static final int SOURCE_SAME_CITY = 8;

    private MomentConstants() {
    }
}
