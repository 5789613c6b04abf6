/*
 * Callback interface for device events: connection changes, IP changes, reload requests, and file
 * creation, update, deletion, renaming and moving. Creation and update also deliver the file
 * content as an InputStream. DeviceClient.setListener accepts an implementation.
 */
package app.sdk.device.client;

import java.io.InputStream;

public interface DeviceListener {
	void onIpChanged(String ipset);
	void onConnected(int mode, String category, int code);
	void disconnecte(int mode, String category, int code, String tips);
	void onFileCreate(String filePath, String fileName, InputStream byteStream);
	void onFileUpdate(String filePath, String fileName, InputStream byteStream);
	void onFileDelete(String filePath, String fileName);
	void onFileRename(String srcFilePath, String srcFileName, String dstFilePath, String dstFileName);
	void onFileMove(String srcFilePath, String srcFileName, String dstFilePath, String dstFileName);
	void onReload(String reloadUrl, String message, String params);
}
