/*
 * Callbacks BatteryManager fans out to registered components at each power stage.
 */
package app.battery;

public interface BatteryControl {
    void pauseAction();
    void restoreAction();
    void shallowSleep();
    void deepSleep();
}
