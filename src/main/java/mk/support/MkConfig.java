/*
 * Defines the settings the library can read: log upload, UI and log enhancement switches, and
 * blocked host and URL configuration.
 */
package mk.support;

public interface MkConfig {

    boolean getAllowUploadAllLogs();

    boolean getUIEnhanceEnable();

    int getUIEnhanceWaitTimeInSeconds();

    boolean getLogEnhanceEnable();

    String getBlackHostConfig(boolean needForceUpdate);

    String getBlackUrlConfig(boolean needForceUpdate);

}
