/*
 * Plain holder for one speed-test result, accessed only through getters and setters.
 * TcpPing.doPingTask fills errcode, cdnip, ip and rtt; the other fields keep their defaults unless
 * another task sets them.
 */
package tv.danmaku.ijk.media.util.netspeedutil;

import java.util.List;

public class ResultBean {
    private List<Integer> bandwidth;
    private String cdn;
    private String cdnip;
    private long connecttime;
    private String dnsip;
    private String domain;
    /**
     * Set by TcpPing to 0 when every attempt succeeded and to 1 once any attempt failed.
     */
    private int errcode;
    /**
     * Holds the local IPv4 address from NetWorkUtil.getIpaddr, or "" when none was found.
     */
    private String ip;
    /**
     * Holds one entry per attempt in milliseconds, with -1 for a failed attempt.
     */
    private List<Long> rtt;
    private String taskid;
    private int tasktype;
    private String url;

    public List<Integer> getBandwidth() {
        return this.bandwidth;
    }

    public String getCdn() {
        return this.cdn;
    }

    public String getCdnip() {
        return this.cdnip;
    }

    public long getConnecttime() {
        return this.connecttime;
    }

    public String getDnsip() {
        return this.dnsip;
    }

    public String getDomain() {
        return this.domain;
    }

    public int getErrcode() {
        return this.errcode;
    }

    public String getIp() {
        return this.ip;
    }

    public List<Long> getRtt() {
        return this.rtt;
    }

    public String getTaskid() {
        return this.taskid;
    }

    public int getTasktype() {
        return this.tasktype;
    }

    public String getUrl() {
        return this.url;
    }

    public void setBandwidth(List<Integer> bandwidth) {
        this.bandwidth = bandwidth;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public void setCdnip(String cdnip) {
        this.cdnip = cdnip;
    }

    public void setConnecttime(long connecttime) {
        this.connecttime = connecttime;
    }

    public void setDnsip(String dnsip) {
        this.dnsip = dnsip;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Keeps the given list itself, not a copy; TcpPing passes its mRttTimeArray, so later pings on
     * the same TcpPing keep changing it.
     */
    public void setRtt(List<Long> rtt) {
        this.rtt = rtt;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTasktype(int tasktype) {
        this.tasktype = tasktype;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
