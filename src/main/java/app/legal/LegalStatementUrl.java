/*
 * Builds a legal-statement resource URL by filling ApiUrls.resourceUrlPattern with the category,
 * the checked term code and a fixed code.
 */
package app.legal;

import app.api.ApiUrls;
import app.util3.ResourceUtils;

public final class LegalStatementUrl {

    /**
     * 规则说明url
     */
    public static String buildLegalStatementUrl(String termCode) {
        return String.format(ApiUrls.resourceUrlPattern, "legal-statement",
                ResourceUtils.checkValue(termCode), "1001370");
    }
}
