/*
 * Records fep errors through TraceLogger under business momo-basic, then fep, then the caller's
 * module, with the url, id and message attached before commit.
 */
package app.fep.model;

import infra.log.trace.core.TraceLogger;
import infra.log.trace.core.item.BodyItem;

public class FepLogger {
    public static void logError(String module, String url, String id, String msg) {
        TraceLogger.business("momo-basic")
                .secondLBusiness("fep")
                .thirdLBusiness(module)
                .addBodyItem(BodyItem.url(url))
                .addBodyItem(BodyItem.id(id))
                .addBodyItem(BodyItem.msg(msg))
                .commit();
    }
}
