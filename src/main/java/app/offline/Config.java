package app.offline;

import app.offline.util.StringUtils;

public class Config {
    public String value;

    public boolean hasValue()
    {
        return !StringUtils.isEmpty(value);
    }
}
