package core.kit.log.request;

import core.kit.log.request.item.LogItem;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (see LogClient): one log record, its business levels and its items. */
public final class LogRequest {

    private final String business;
    private String secondLBusiness;
    private String thirdLBusiness;
    private final List<LogItem> extraItems = new ArrayList<>();
    private final List<LogItem> bodyItems = new ArrayList<>();

    LogRequest(String business) {
        this.business = business;
    }

    public LogRequest secondLBusiness(String secondLBusiness) {
        this.secondLBusiness = secondLBusiness;
        return this;
    }

    public LogRequest thirdLBusiness(String thirdLBusiness) {
        this.thirdLBusiness = thirdLBusiness;
        return this;
    }

    public LogRequest addExtraItem(LogItem item) {
        if (item != null) {
            extraItems.add(item);
        }
        return this;
    }

    public LogRequest addBodyItem(LogItem item) {
        if (item != null) {
            bodyItems.add(item);
        }
        return this;
    }

    public void commit() {
        LogClient.commit(this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(business);
        if (secondLBusiness != null) {
            sb.append('/').append(secondLBusiness);
        }
        if (thirdLBusiness != null) {
            sb.append('/').append(thirdLBusiness);
        }
        sb.append(' ').append(extraItems).append(' ').append(bodyItems);
        return sb.toString();
    }
}
