// Stand-in for the mmfile log-file SDK (com.mm.mmfile), which no registry serves: see MMFileHelper.
package com.mm.mmfile.core;

import java.util.List;

/** The common header written at the top of each log file: its keys and a JSON value. */
public final class MMLogInfo {
    public final List<String> keys;
    public final String value;

    public MMLogInfo(List<String> keys, String value) {
        this.keys = keys;
        this.value = value;
    }
}
