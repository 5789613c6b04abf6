package cn.com.chinatelecom.account.api;

/**
 * Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account.api), which no registry here serves: request timeouts in milliseconds. It only keeps the values.
 */
public class CtSetting {

    int connTimeout;
    int readTimeout;
    int totalTimeout;

    public void setConnTimeout(int connTimeout) {
        this.connTimeout = connTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setTotalTimeout(int totalTimeout) {
        this.totalTimeout = totalTimeout;
    }
}
