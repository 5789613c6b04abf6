/*
 * Answers relationship checks from one int code, and the codes overlap. For example, 3 counts as
 * friend, attention, attention-me and guard, while 4 to 6 are the blacklist codes.
 */
package app.util3;

public class RelationUtils {

    /**
     * Any positive code passes, including the blacklist codes 4 to 6.
     */
    public static boolean hasStrikeUp(int relation) {
        return relation > 0;
    }

    public static boolean isMineGuard(int relation) {
        return relation == 1 || relation == 3;
    }

    public static boolean isFirstAccost(int relation) {
        return relation == 1;
    }

    public static boolean isAttention(int relation) {
        return relation == 2 || relation == 3;
    }

    /**
     * Codes 2 and 3 block this, so every other code, including blacklist codes, allows attention.
     */
    public static boolean canAttention(int relation) {
        return !isAttention(relation);
    }

    /** 对方是否关注我 */
    public static boolean isAttentionMe(int relation) {
        // This matches exactly the same codes as isMineGuard.
        return relation == 1 || relation == 3;
    }

    public static boolean isFriend(int relation) {
        return relation == 3;
    }

    public static boolean isMeBlackRemote(int relation) {
        return relation == 4 || relation == 6;
    }

    public static boolean isBlackRelation(int relation) {
        return relation == 4 || relation == 5 || relation == 6;
    }
}
