/*
 * Callback pair delivering either a string result or an exception.
 */
package app.callback;

public interface ResultCallback {

    void callBack(String data);

    void errorCallBack(Exception data);
}
