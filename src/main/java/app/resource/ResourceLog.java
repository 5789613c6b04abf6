/*
 * Writes an error log joining an item's name with its entry's string form.
 */
package app.resource;

import chain.handler.ResourceEntry;

import com.talvetra.resdownloader.log.MLog;

public class ResourceLog {
    public static void uploadSyncFailLog(ResourceItem item, ResourceEntry entry) {
        MLog.e("uploadSyncFailLog: ", item.getName() + entry);
    }
}
