/* Stand-in (vendor CV engine, native): parameters every detector takes. */
package com.welnotec;

public class BaseParams {
    public int rotate_degree_;
    public int restore_degree_;
    public boolean fliped_show_;
    public boolean debug_on_;
    public int business_type_;
    public float scale_factor_;
}
