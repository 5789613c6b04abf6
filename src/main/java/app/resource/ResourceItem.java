/*
 * Mutable description of one resource: its name, type, guid, priority, version, enable state,
 * server configuration, and whether it is checked and downloaded automatically. Public fields and
 * matching getters and setters expose the same state.
 */
package app.resource;

import app.resource.model.ServerResource;

public class ResourceItem {
    public int type;
    public String name;
    /**
     * guid, enabled and serverConfig are volatile, so a write on one thread is visible to reads on
     * others. The other fields carry no such guarantee.
     */
    public volatile String guid;
    public long priority = 0;
    public boolean needCheck;
    public int version;
    public volatile boolean enabled;
    public volatile ServerResource serverConfig;
    /**
     * Defaults to true here and in the three-argument constructor, which delegates with
     * autoDownload set to true.
     */
    public boolean autoDownload = true;

    public ResourceItem(String name, boolean needCheck, int type) {
        this(name, needCheck, type, true);
    }

    public ResourceItem(String name, boolean needCheck, int type, boolean autoDownload) {
        this.name = name;
        this.type = type;
        this.needCheck = needCheck;
        this.autoDownload = autoDownload;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public long getPriority() {
        return priority;
    }

    public ServerResource getServerConfig() {
        return serverConfig;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public boolean isEnable() {
        return enabled;
    }

    public boolean isNeedCheck() {
        return needCheck;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public void setServerConfig(ServerResource serverConfig) {
        this.serverConfig = serverConfig;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Only the name is printed, so items that share a name look identical in logs.
        return name;
    }
}
