/*
 * Keeps the list of access-point addresses for the main connection, with a built-in shuffled
 * fallback list, and refreshes that list from a referee config server in the background. Getting
 * the singleton runs refreshReferee, which schedules a download on TaskScheduler only when the
 * cached config is older than the stored interval and no download is running. The task fetches
 * JSON by host name and then by IP, records the update time and interval, and saves the referee IP
 * list. It then rebuilds the inherited addressList from the matching idc entry crossed with the
 * configured ports, shuffles it and persists it through ImPrefs. The last update time and interval
 * live in volatile fields and in preferences, so they survive restarts.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.Logger;
import com.galravan.photon.im.util.TaskScheduler;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressManager extends RefereeAddressManager {
    /**
     * Shared, shuffled fallback list built once in the static block; getFallbackAddresses hands
     * out this same object, so clearFallback empties it for every caller.
     */
    public static final LinkedList<ApAddress> addresses;
    private static volatile AddressManager instance;
    /**
     * Set under the instance lock in refreshReferee and cleared in the task's finally block, so at
     * most one download is scheduled until the current one ends, whether it succeeds, returns
     * early or throws.
     */
    private boolean updating;
    /**
     * Both fields start from preferences; with the stored defaults, last update 0 and interval
     * 86400, the first check sees an elapsed time near the current epoch milliseconds and
     * downloads at once.
     */
    private volatile long lastUpdateTime = ImPrefs.getRefereeLastUpdateTime();
    private volatile long updateInterval = ImPrefs.getRefereeUpdateInterval();

    private AddressManager() {
        this.updating = false;
        // Runs the staleness check as soon as the singleton is built, so the first getInstance
        // call may already start a download.
        refreshReferee();
    }

    /**
     * Static accessors the anonymous task uses to read and write this instance's volatile fields;
     * each setter returns the value it stored.
     */
    public static long getLastUpdateTime(AddressManager am) {
        return am.lastUpdateTime;
    }

    public static long setLastUpdateTime(AddressManager am, long newLastUpdateTime) {
        am.lastUpdateTime = newLastUpdateTime;
        return newLastUpdateTime;
    }

    /**
     * Double-checked creation; instance is volatile, so a thread that sees it non-null also sees
     * the fully built object, whose constructor has already run refreshReferee.
     */
    public static AddressManager getInstance() {
        if (instance == null) {
            synchronized (AddressManager.class) {
                if (instance == null) {
                    instance = new AddressManager();
                }
            }
        }
        return instance;
    }

    public static long getUpdateInterval(AddressManager am) {
        return am.updateInterval;
    }

    public static long setUpdateInterval(AddressManager am, long newUpdateInterval) {
        am.updateInterval = newUpdateInterval;
        return newUpdateInterval;
    }

    /**
     * Always returns false, the flag's new value; it is called from the task's finally block.
     */
    public static boolean clearUpdating(AddressManager am) {
        am.updating = false;
        return false;
    }

    static {
        // Twelve entries, two hosts each with ports 8001 to 8006; the shuffle fixes a random order
        // once per class load.
        LinkedList<ApAddress> linkedList = new LinkedList<>();
        addresses = linkedList;
        linkedList.add(new ApAddress("203.0.113.1", 8001));
        addresses.add(new ApAddress("203.0.113.1", 8002));
        addresses.add(new ApAddress("203.0.113.1", 8003));
        addresses.add(new ApAddress("203.0.113.1", 8004));
        addresses.add(new ApAddress("203.0.113.1", 8005));
        addresses.add(new ApAddress("203.0.113.1", 8006));
        addresses.add(new ApAddress("203.0.113.2", 8001));
        addresses.add(new ApAddress("203.0.113.2", 8002));
        addresses.add(new ApAddress("203.0.113.2", 8003));
        addresses.add(new ApAddress("203.0.113.2", 8004));
        addresses.add(new ApAddress("203.0.113.2", 8005));
        addresses.add(new ApAddress("203.0.113.2", 8006));
        Collections.shuffle(addresses);
        // Fills the inherited ports collection with the same six ports, shuffled independently of
        // the address list.
        ports.add(8001);
        ports.add(8002);
        ports.add(8003);
        ports.add(8004);
        ports.add(8005);
        ports.add(8006);
        Collections.shuffle(ports);
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final void saveAddresses(List<ApAddress> newAddresses) {
        // Persists under the main address key in ImPrefs, separate from the Hw list.
        ImPrefs.saveApAddresses(newAddresses);
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final String getDefaultHost() {
        return "im-ap.example";
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final LinkedList<ApAddress> getFallbackAddresses() {
        return addresses;
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final void clearFallback() {
        addresses.clear();
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final List<ApAddress> loadLocalAddresses() {
        // Returns what the last successful download stored, or an empty list when nothing is
        // cached.
        return ImPrefs.loadApAddresses();
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final void downloadReferee() {
        // Only removes the cached address list from preferences; it neither fetches anything nor
        // touches addressList or the fallback list.
        ImPrefs.clearApAddresses();
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final synchronized void refreshReferee() {
        // Download the referee config again once the cached one is older than the update interval
        long timeSinceLastUpdate = Math.abs(System.currentTimeMillis() - this.lastUpdateTime);
        // Math.abs makes a last-update time ahead of the clock count as elapsed too; e.g. with
        // interval 3600000 and 3600001 ms since the last update, a download is scheduled.
        if (timeSinceLastUpdate > this.updateInterval) {
            Logger.debug("PIM_REFEREE", "[download referee] timeSinceLastUpdate(%d) > refereeUpdateInterval(%d)", Long.valueOf(timeSinceLastUpdate), Long.valueOf(this.updateInterval));
            if (!this.updating) {
                this.updating = true;
                TaskScheduler.scheduleNow(new Runnable() { // from class: com.galravan.photon.im.AddressManager.1
                    @Override // java.lang.Runnable
                    public final void run() {
                        try {
                            // Runs on the TaskScheduler thread; an empty result, not an exception,
                            // marks a failed fetch.
                            String json = PhotonIMApi.fetchConfig("referee.example");
                            // Fall back to the referee IP when the host request fails
                            if (TextUtils.isEmpty(json)) {
                                json = PhotonIMApi.fetchConfig("203.0.113.3");
                            }
                            if (TextUtils.isEmpty(json)) {
                                Logger.debug("PIM_REFEREE", "referee request failed");
                                // Returning here still runs the finally block, so updating is
                                // cleared and the next refreshReferee call retries; the update
                                // time is left unchanged.
                                return;
                            }
                            // Takes the same lock as refreshReferee, so the fields and addressList
                            // are not changed while a new staleness check runs.
                            synchronized (AddressManager.this) {
                                boolean isNeedBuiltin = TextUtils.isEmpty(json);
                                if (!isNeedBuiltin) {
                                    // The time is recorded and saved before the JSON is parsed, so
                                    // a response that fails to parse still postpones the next
                                    // download by a full interval.
                                    AddressManager.setLastUpdateTime(AddressManager.this, System.currentTimeMillis());
                                    ImPrefs.saveRefereeLastUpdateTime(AddressManager.getLastUpdateTime(AddressManager.this));
                                    JSONObject jo = new JSONObject(json);
                                    ImPrefs.saveRefereeVersion(jo.optInt("version", 0));
                                    // The config value is in seconds; e.g. 3600 becomes 3600000
                                    // ms. A missing key gives -1000, so the staleness check then
                                    // always passes.
                                    AddressManager.setUpdateInterval(AddressManager.this, jo.optLong("referee_update_interval", -1L) * 1000);
                                    ImPrefs.saveRefereeUpdateInterval(AddressManager.getUpdateInterval(AddressManager.this));
                                    // getJSONObject throws when idc is absent; the catch logs it,
                                    // and addressList is left as it was, neither shuffled nor
                                    // saved.
                                    JSONObject idc = jo.getJSONObject("idc");
                                    JSONArray jsonArrayIPList = jo.optJSONArray("referee.talvetra.com");
                                    if (jsonArrayIPList != null) {
                                        LinkedList<String> realRefereeIps = new LinkedList<>();
                                        // The host name is kept first, ahead of the downloaded
                                        // IPs, and empty entries are skipped; e.g. ["", "x"] is
                                        // saved as [referee.example, x].
                                        realRefereeIps.addFirst("referee.example");
                                        for (int j = 0; j < jsonArrayIPList.length(); j++) {
                                            String ip = jsonArrayIPList.getString(j);
                                            if (!TextUtils.isEmpty(ip)) {
                                                Logger.info("PIM_REFEREE", "download ip : %s -> %s", "referee.example", ip);
                                                realRefereeIps.add(ip);
                                            }
                                        }
                                        ImPrefs.saveRefereeIps("referee.example", realRefereeIps);
                                    }
                                    Iterator<String> keys = idc.keys();
                                    while (true) {
                                        if (!keys.hasNext()) {
                                            break;
                                        }
                                        String idcName = keys.next();
                                        // Only the matching key under idc rebuilds the address
                                        // list; other keys are ignored, and if none matches,
                                        // addressList keeps its old entries.
                                        if ("cosmos-im-ap.talvetra.com".equals(idcName)) {
                                            JSONArray jsonArrayNode = idc.getJSONArray(idcName);
                                            if (jsonArrayNode == null) {
                                                return;
                                            }
                                            Logger.info("PIM_REFEREE", "拉取到了ap列表 ");
                                            // Clearing and zeroing here means maxFailedCount ends
                                            // equal to the number of host-port pairs added below.
                                            AddressManager.this.addressList.clear();
                                            AddressManager.this.maxFailedCount = 0;
                                            AddressManager.this.failedCount = 0;
                                            // getJSONObject throws if this object is missing;
                                            // without a port key newPorts stays null, no address
                                            // is added, and the emptied list is what gets saved.
                                            JSONObject jsonObject = jo.getJSONObject("cosmos-im-ap");
                                            int[] newPorts = null;
                                            if (jsonObject != null && jsonObject.has("port")) {
                                                JSONArray portArray = jsonObject.optJSONArray("port");
                                                newPorts = new int[portArray.length()];
                                                for (int j = 0; j < portArray.length(); j++) {
                                                    // optInt turns a non-numeric entry into 0.
                                                    newPorts[j] = portArray.optInt(j);
                                                }
                                            }
                                            // Every AP host is combined with each configured port
                                            for (int j = 0; j < jsonArrayNode.length(); j++) {
                                                JSONObject jsonObjectAddress = jsonArrayNode.getJSONObject(j);
                                                if (jsonObjectAddress != null) {
                                                    String apHost = jsonObjectAddress.optString("host");
                                                    // E.g. two hosts and ports [8001, 8002] give four
                                                    // entries and maxFailedCount 4; a missing host field
                                                    // gives an empty host string.
                                                    int[] hostPorts = newPorts == null ? new int[0] : newPorts;
                                                    if (hostPorts.length > 0) {
                                                        int length = hostPorts.length;
                                                        for (int i = 0; i < length; i++) {
                                                            int apPort = hostPorts[i];
                                                            Logger.info("PIM_REFEREE", "download im address : %s:%d", apHost, Integer.valueOf(apPort));
                                                            AddressManager.this.addressList.add(new ApAddress(apHost, apPort));
                                                            AddressManager.this.maxFailedCount++;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached for any parsed response, so even when no key matched,
                                // the existing addressList is reshuffled and written back.
                                Collections.shuffle(AddressManager.this.addressList);
                                ImPrefs.saveApAddresses(AddressManager.this.addressList);
                            }
                        } catch (Exception e) {
                            // Parse and lookup failures end here; whatever was saved before the
                            // throw stays saved.
                            Logger.error("PIM_REFEREE", e);
                        } finally {
                            AddressManager.clearUpdating(AddressManager.this);
                        }
                    }
                });
            }
        }
    }
}
