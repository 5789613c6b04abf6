package infra.log.trace.core;

import com.galravan.mdlog.MDLog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import infra.log.trace.core.item.BodyItem;

/**
 * Business trace log: a record names its business at up to three levels, carries body items and is
 * written to the app log (tag "TraceLogger") as one JSON line on commit.
 */
public class TraceLogger {

    public static final String TAG = "TraceLogger";

    public static Request business(String business) {
        return new Request(business);
    }

    public static final class Request {
        private final String business;
        private String secondLBusiness;
        private String thirdLBusiness;
        private final List<BodyItem> body = new ArrayList<>();

        Request(String business) {
            this.business = business;
        }

        public Request secondLBusiness(String secondLBusiness) {
            this.secondLBusiness = secondLBusiness;
            return this;
        }

        public Request thirdLBusiness(String thirdLBusiness) {
            this.thirdLBusiness = thirdLBusiness;
            return this;
        }

        public Request addBodyItem(BodyItem item) {
            if (item != null) {
                body.add(item);
            }
            return this;
        }

        public void commit() {
            JSONObject record = new JSONObject();
            try {
                record.put("business", business);
                record.putOpt("secondLBusiness", secondLBusiness);
                record.putOpt("thirdLBusiness", thirdLBusiness);
                record.put("time", System.currentTimeMillis());
                JSONObject items = new JSONObject();
                for (BodyItem item : body) {
                    items.put(item.getKey(), item.getValue() == null ? JSONObject.NULL : item.getValue());
                }
                record.put("body", items);
            } catch (Exception e) {
                MDLog.printErrStackTrace(TAG, e);
                return;
            }
            MDLog.i(TAG, record.toString());
        }
    }
}
