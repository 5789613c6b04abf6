/*
 * Model for one tab of the gift panel: a tab id and name, two version numbers, a package flag and
 * the gifts it holds, read by fastjson from snake_case keys.
 */
package gift.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GiftTab {

    public long version;

    /**
     * The JSON key package_version lands here, kept apart from the plain version field.
     */
    @JSONField(name = "package_version")
    public long globalVersion;
    @JSONField(name = "tab_name")
    public String tabName;
    public List<GiftItem> list;
    @JSONField(name = "tab_id")
    public int id;
    public int isPackage;

    public int getIsPackage() {
        return isPackage;
    }

    public void setIsPackage(int isPackage) {
        this.isPackage = isPackage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getGlobalVersion() {
        return globalVersion;
    }

    public void setGlobalVersion(long globalVersion) {
        this.globalVersion = globalVersion;
    }

    public String getName() {
        return tabName;
    }

    public void setName(String name) {
        this.tabName = name;
    }

    public List<GiftItem> getList() {
        return list;
    }

    public void setList(List<GiftItem> list) {
        this.list = list;
    }

}
