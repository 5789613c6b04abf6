package cn.com.chinatelecom.account.api;

/**
 * Stand-in for the China Telecom one-key login SDK (cn.com.chinatelecom.account.api), which no registry here serves: the result callback, handed the response as JSON text.
 */
public interface ResultListener {

    void onResult(String result);
}
