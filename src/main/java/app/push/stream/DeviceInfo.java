/*
 * Read-only device and session details: identifiers, error code, server address, memory and push
 * type.
 */
package app.push.stream;

public interface DeviceInfo {

    /** 返回uuid **/
    String getUUId();

    String getUa();

    /** 错误返回码 **/
    int getError();

    /** 服务器ip地址 **/
    String getServerIP();

    String getWifi();

    /** 返回系统内存 **/
    String getMemory();

    /** 返回推流类型 **/
    String getPushType();
}
