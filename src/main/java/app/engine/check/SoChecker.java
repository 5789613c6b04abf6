/*
 * Contract for checking the engine's native libraries: progress arrives through onProcess, then
 * onSuccess or onFailed with a message.
 */
package app.engine.check;

public interface SoChecker {
    boolean checkEngineSO(SoCheckListener listener);

    public interface SoCheckListener {
        void onSuccess();

        void onFailed(String message);

        void onProcess(int step, double progress);
    }
}
