package com.dorviria.justicecenter.resource;

/** Stand-in (see JusticeCenter): one model resource of a scene and where it was stored. */
public class ResResult {

    public final String name;
    public final String path;
    public final boolean success;

    public ResResult(String name, String path, boolean success) {
        this.name = name;
        this.path = path;
        this.success = success;
    }
}
