package com.mm.rifle.symbols;

/**
 * One native library whose symbols are checked and uploaded: its full path, its file name, its
 * build uuid and its kind.
 */
public class Symbols {
    private String libName;
    private String simpleLibName;
    private String uuid;
    private int type;

    public String getLibName() {
        return libName;
    }

    public void setLibName(String libName) {
        this.libName = libName;
    }

    public String getSimpleLibName() {
        return simpleLibName;
    }

    public void setSimpleLibName(String simpleLibName) {
        this.simpleLibName = simpleLibName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
