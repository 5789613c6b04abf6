/*
 * Process-wide singleton reached through the static field or getInstance(). Every method body here
 * is empty and the getters return null, so calls have no effect.
 */
package app.sdk.device.client;

public class DeviceClient {

	public static final DeviceClient instance = new DeviceClient();


	public static DeviceClient getInstance() {
		return instance;
	}

	public void setListener(DeviceListener listener) {}


	public void start() {}

	public void stop() {}

	public String getSerial() {
		return null;
	}
	public void setSerial(String serial) {}

	public String getParams() {
		return null;
	}

	public void log(String log) {}

	public void error(String log) {}

	public void startNetClient(String ip, int port) {}

	public void setupUSB(int type) {}
	public String getEntryFilePath() {return null;}

}
