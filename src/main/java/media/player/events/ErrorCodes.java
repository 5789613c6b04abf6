/*
 * Classifies an error code by its low four bits (error & 0x0f): 1 is network, 0 system, 5 Quic.
 */
package media.player.events;

public class ErrorCodes {
    public static boolean getIsNetWorkError(int error) {
        return 1 == (error & 0x0f);
    }

    public static boolean getIsSyetemError(int error) {
        return 0 == (error & 0x0f);
    }

    public static boolean getIsQuicError(int error) {
        return 5 == (error & 0x0f);
    }
}
