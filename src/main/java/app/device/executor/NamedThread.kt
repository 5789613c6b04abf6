/*
 * Plain Thread subclass built from a runnable and a fixed name.
 */
package app.device.executor

class NamedThread(runnable: Runnable?, threadName: String) : Thread(runnable, threadName)
