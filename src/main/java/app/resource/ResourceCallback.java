/*
 * Callback contract for a resource operation's failure, progress, dialog closing and success.
 */
package app.resource;

public interface ResourceCallback {

    public void onFailed(int code, String message);

    public void onProcess(int progressType, double progressValue);

    public void onProcessDialogClose();

    public void onSuccess();
}
