/*
 * Argument checks that throw unchecked exceptions for empty download URLs, empty bids or null
 * values.
 */
package offline.util;

import com.talvetra.offlinepackage.exceptions.EmptyBidExceptioin;
import com.talvetra.offlinepackage.exceptions.EmptyDownloadUrlException;

import java.util.Objects;

public class Assertions {

    public static void assertDownloadUrl(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            throw new EmptyDownloadUrlException();
        }
    }

    public static void assertEmptyBid(String bid) {
        if (StringUtils.isEmpty(bid)) {
            throw new EmptyBidExceptioin();
        }
    }

    /**
     * Throws NullPointerException when value is null and does nothing otherwise.
     */
    public static void assertNull(Object value) {
        Objects.requireNonNull(value);
    }

}
