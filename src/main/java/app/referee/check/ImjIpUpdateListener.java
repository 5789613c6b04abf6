/*
 * Callback contract for announcing a reachable host and port.
 */
package app.referee.check;

public interface ImjIpUpdateListener {
    void onGetAvailableIP(String host, int port);
}
