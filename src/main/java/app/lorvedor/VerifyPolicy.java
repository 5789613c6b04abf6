/*
 * Decides how installed offline packages are verified: a fixed list of package ids that skip
 * checking, and a mapping from a package's "verifyMode" parameter to an internal mode code.
 */
package app.lorvedor;

import android.text.TextUtils;

import offline.util.PackageInfo2;

public class VerifyPolicy {
    public static final String[] noVerifyBids = new String[]{"1000523", "1000538"};

    /**
     * Exact string match only; a null or empty id gives false.
     */
    public static boolean isNotVerifyBid(String bid) {
        if (TextUtils.isEmpty(bid)) {
            return false;
        }
        for (String item : noVerifyBids) {
            if (item.equals(bid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps "1" to 2 and "2" to 1; a missing, empty or any other value gives 0.
     */
    public static int verifyMode(PackageInfo2 installed) {
        String verifyMode = installed.getParams().get("verifyMode");
        if (TextUtils.isEmpty(verifyMode)) {
            return 0;
        }
        if ("1".equals(verifyMode)) {
            return 2;
        }
        if ("2".equals(verifyMode)) {
            return 1;
        }
        return 0;
    }
}
