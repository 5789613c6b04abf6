/*
 * Result holder that only wraps an array of SingleExpressInfo entries.
 */
package com.welnotec.express;

public class ExpressInfo {
    public SingleExpressInfo [] express_infos_;
}
