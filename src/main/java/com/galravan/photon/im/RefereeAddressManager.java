/*
 * Keeps an ordered list of IM server addresses and picks which one to connect to. A mode-selected
 * subclass supplies storage, the default host and fallback lists; mode 1 picks HwAddressManager.
 * The head of addressList is the current address: a success moves its address to the front and
 * persists the list, and a failure moves its address to the back. failedCount grows with failures
 * until a success resets it. When a failure of the head brings it to maxFailedCount, the list is
 * cleared and the subclass downloads and refreshes referee data. pickAddress prefers a
 * listener-supplied host, then the in-memory list, then stored addresses, then fallback or default
 * addresses.
 */
package com.galravan.photon.im;

import android.text.TextUtils;

import com.galravan.photon.im.util.Logger;
import com.galravan.photon.im.util.NetworkMonitor;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class RefereeAddressManager {

    /**
     * Shared candidate ports, shuffled so that the first element is a random pick. getFirst throws
     * if the list is empty when a custom host is set.
     */
    public static final LinkedList<Integer> ports = new LinkedList<>();

    /**
     * Replaced by a random entry of ports whenever pickAddress falls back to the default host and
     * ports is non-empty.
     */
    public static int defaultPort = 8001;

    // 可用的地址数量
    public volatile int maxFailedCount = 0;
    // 连续失败次数
    public volatile int failedCount = 0;

    /**
     * The head is what pickAddress returns; it is read and changed under this object's lock in the
     * final methods.
     */
    public final LinkedList<ApAddress> addressList = new LinkedList<>();

    public static RefereeAddressManager getInstance() {
        if (PhotonIMState.getMode() != 1) {
            return AddressManager.getInstance();
        }
        else {
            return HwAddressManager.getInstance();
        }
    }

    public abstract String getDefaultHost();
    public abstract List<ApAddress> loadLocalAddresses();
    public abstract void saveAddresses(List<ApAddress> list) ;
    public abstract void clearFallback();
    public abstract void downloadReferee();
    public abstract void refreshReferee();
    public abstract LinkedList<ApAddress> getFallbackAddresses();

    /**
     * Resets the failure count. The default host is never saved into the list.
     */
    public final synchronized void onAddressSuccess(ApAddress address) {
        if (address == null) {
            return;
        }
        failedCount = 0;
        Logger.warn("PIM_REFEREE", "im address success : %s", address.toString());
        if (TextUtils.equals(getDefaultHost(), address.host)) {
            return;
        }
        saveAddress(address);
    }

    public final synchronized void saveAddress(ApAddress address) {
        if (address == null) {
            return;
        }
        Logger.warn("PIM_REFEREE", "save ap : %s", address.toString());
        // indexOf relies on ApAddress.equals. At index 0 the address stays put, a later index
        // moves to the front, and a new address is inserted at the front; for example, [A,B,C]
        // saving C gives [C,A,B].
        int index = addressList.indexOf(address);
        if (index > 0) {
            addressList.remove(index);
            addressList.addFirst(address);
        } else if (index < 0) {
            addressList.addFirst(address);
        }
        maxFailedCount = addressList.size();
        saveAddresses(addressList);
        Logger.info("PIM_REFEREE", "[memory cache] setCurrentAddress : %s in %s", addressList.peekFirst(), Arrays.toString(addressList.toArray()));
    }

    /* 设置下一个可用的地址 */
    public final synchronized void onAddressFailed(ApAddress address) {
        if (address == null) {
            return;
        }
        // Failures while offline are ignored and do not count toward the fallback threshold.
        if (!NetworkMonitor.isNetworkAvailable()) {
            Logger.warn("PIM_REFEREE", "im address failed : %s network unavailable", address.toString());
            return;
        }
        // A failed address other than the head only moves to the back if it is listed. It still
        // raises failedCount but skips the threshold check.
        if (!addressList.isEmpty() && !address.equals(addressList.peekFirst())) {
            int index = addressList.indexOf(address);
            if (index < 0) return;
            failedCount++;
            if (index != addressList.size() - 1) {
                addressList.remove(index);
                addressList.addLast(address);
            }
            saveAddresses(addressList);
            return;
        }
        failedCount++;
        Logger.debug("PIM_REFEREE", "im address failed %d : %s", failedCount, address.toString());
        //fallback
        if (failedCount >= maxFailedCount) {
            Logger.warn("PIM_REFEREE", "[download referee] apCurrFailedCount(%d) >= AP_MAX_FAILED_COUNT(%d)", failedCount, maxFailedCount);
            addressList.clear();
            downloadReferee();
            refreshReferee();
            return;
        }
        // Moves the failed head to the back; for example, [A,B,C] failing A gives [B,C,A], making
        // B current.
        int index = addressList.indexOf(address);
        if (index < 0) return;
        if (index != addressList.size() - 1) {
            addressList.remove(index);
            addressList.addLast(address);
        }
        saveAddresses(addressList);
    }


    public final synchronized ApAddress pickAddress() {
        // refreshReferee runs first on every pick.
        refreshReferee();
        String host = PhotonIMState.getConnectHost();
        if (!TextUtils.isEmpty(host)) {
            Collections.shuffle(ports);
            Logger.debug("PIM_REFEREE", "[biz] host: %s,port :%d", host, ports.getFirst());
            return new ApAddress(host, ports.getFirst());
        }
        if (!addressList.isEmpty()) {
            Logger.info("PIM_REFEREE", "[memory cache] get im address : %s in %s", addressList.peekFirst(), Arrays.toString(addressList.toArray()));
            return addressList.peekFirst();
        }
        List<ApAddress> storedList = loadLocalAddresses();
        if (storedList != null && !storedList.isEmpty()) {
            addressList.addAll(storedList);
        } else {
            // Fallback addresses are adopted only when nothing is stored and failedCount is at
            // least 3 past maxFailedCount; for example, with maxFailedCount 2 that needs 5. They
            // are then cleared in the subclass, and counting restarts with the new list size.
            if (failedCount >= maxFailedCount + 3 && addressList.isEmpty() && !getFallbackAddresses().isEmpty()) {
                addressList.addAll(getFallbackAddresses());
                clearFallback();
                failedCount = 0;
                maxFailedCount = addressList.size();
                return addressList.peekFirst();
            }
            if (!ports.isEmpty()) {
                Collections.shuffle(ports);
                defaultPort = ports.getFirst();
            }
            ApAddress fallback = new ApAddress(getDefaultHost(), defaultPort);
            Logger.info("PIM_REFEREE", "[default] get im address : %s", fallback);
            return fallback;
        }
        // Stored addresses become the list and set the failure threshold to its size.
        maxFailedCount = addressList.size();
        Logger.info("PIM_REFEREE", "[local cache] get im address : %s in %s", addressList.peekFirst(), Arrays.toString(addressList.toArray()));
        return addressList.peekFirst();
    }

}
