/*
 * Holds one configuration string and reports whether it is non-empty.
 */
package app.offline;

import app.util3.StringUtils;

public class Config {
    public String value;

    public boolean hasValue()
    {
        return !StringUtils.isEmpty(value);
    }
}
