/*
 * Second address manager with the same RefereeAddressManager hooks as AddressManager, but with its
 * own preference key, default host and a larger built-in fallback list. Its refreshReferee is
 * empty and its constructor does nothing, so no referee download runs here; addresses come from
 * the built-in list or from whatever the Hw cache in ImPrefs holds.
 */
package com.galravan.photon.im;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class HwAddressManager extends RefereeAddressManager {
    /**
     * Eighteen entries, three hosts with ports 8001 to 8006, shuffled once at class load; shared
     * with every caller of getFallbackAddresses and emptied by clearFallback.
     */
    public static final LinkedList<ApAddress> addresses;
    private static volatile HwAddressManager instance;

    private HwAddressManager() {
    }

    public static HwAddressManager getInstance() {
        if (instance == null) {
            // Locks the RefereeAddressManager class object rather than this class; instance is
            // volatile, so the double check publishes a fully built object.
            synchronized (RefereeAddressManager.class) {
                if (instance == null) {
                    instance = new HwAddressManager();
                }
            }
        }
        return instance;
    }

    static {
        LinkedList<ApAddress> linkedList = new LinkedList<>();
        addresses = linkedList;
        linkedList.add(new ApAddress("im-connector-hw.example", 8001));
        addresses.add(new ApAddress("im-connector-hw.example", 8002));
        addresses.add(new ApAddress("im-connector-hw.example", 8003));
        addresses.add(new ApAddress("im-connector-hw.example", 8004));
        addresses.add(new ApAddress("im-connector-hw.example", 8005));
        addresses.add(new ApAddress("im-connector-hw.example", 8006));
        addresses.add(new ApAddress("203.0.113.4", 8001));
        addresses.add(new ApAddress("203.0.113.4", 8002));
        addresses.add(new ApAddress("203.0.113.4", 8003));
        addresses.add(new ApAddress("203.0.113.4", 8004));
        addresses.add(new ApAddress("203.0.113.4", 8005));
        addresses.add(new ApAddress("203.0.113.4", 8006));
        addresses.add(new ApAddress("203.0.113.5", 8001));
        addresses.add(new ApAddress("203.0.113.5", 8002));
        addresses.add(new ApAddress("203.0.113.5", 8003));
        addresses.add(new ApAddress("203.0.113.5", 8004));
        addresses.add(new ApAddress("203.0.113.5", 8005));
        addresses.add(new ApAddress("203.0.113.5", 8006));
        Collections.shuffle(addresses);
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
        // Stored under the Hw key, separate from AddressManager's list.
        ImPrefs.saveHwApAddresses(newAddresses);
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final String getDefaultHost() {
        return "im-ap-hw.example";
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
        return ImPrefs.loadHwApAddresses();
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final void downloadReferee() {
        // Only removes the Hw cached address list; nothing is fetched.
        ImPrefs.clearHwApAddresses();
    }

    @Override // com.galravan.photon.im.RefereeAddressManager
    public final synchronized void refreshReferee() {
    }
}
