/*
 * Plain holder for region fields, all empty strings by default.
 */
package app.player.config;

public final class RegionInfo {
    public String city = "";
    public String ip = "";
    public String isp = "";
    public String province = "";
}
