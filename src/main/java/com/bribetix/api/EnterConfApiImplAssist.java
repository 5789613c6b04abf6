/*
 * Keeps a connection state code behind a lock and passes each accepted change to e_2's
 * notifyConnectStatusChanged. Server, room and token callbacks map their results to state codes 1
 * to 4. Device callbacks rebuild a user's device list from XML and then tell VideoJni which device
 * id gained or lost the default mark. A second lock guards a list of publish stream URLs. Callers
 * add and remove entries, and OnVideoMixerCreate uses up entries whose text equals the created
 * stream id.
 */
package com.bribetix.api;

import android.text.TextUtils;

import com.bribetix.jni.VideoJni;

import h.v.f.d_2;
import h.v.f.e_2;
import h.v.f.k_2;
import h.v.g.h_2;
import h.v.g.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EnterConfApiImplAssist {
    private static final String TAG = "EnterConfApiImplAssist";
    /**
     * Separate from mPublishStreamLock, so state updates and stream-list edits do not block each
     * other.
     */
    private Lock mConnectStateLock = new ReentrantLock();
    private int mConnectionState;
    private Lock mPublishStreamLock = new ReentrantLock();
    private List<String> mPushStreamUrls = new ArrayList<>();

    public int getmConnectionState() {
        mConnectStateLock.lock();
        try {
            return mConnectionState;
        } finally {
            mConnectStateLock.unlock();
        }
    }

    public void setmConnectionState(int mConnectionState) {
        mConnectStateLock.lock();
        try {
            // Unless d_2.k is true, codes 4 and 5 are refused before being stored, so no change
            // notice is sent. For example, OnDisconnected's 4 is dropped while the flag is false.
            if (!d_2.k.get()) {
                if (mConnectionState == 4 ||
                        mConnectionState == 5) {
                    h_2.w("mConnectionState : " + mConnectionState);
                    return;
                }
            }
            this.mConnectionState = mConnectionState;
            // The notice is sent while the lock is held, so notices go out in the order the states
            // were set. Because ReentrantLock is reentrant, a listener on the same thread can call
            // back in without deadlocking.
            e_2.getInstance().notifyConnectStatusChanged(this.mConnectionState);
            h_2.d("mConnectionState : " + mConnectionState);
        } finally {
            mConnectStateLock.unlock();
        }
    }


    public void OnDisconnected(String ipOrDomain) {
        setmConnectionState(4);
    }

    /**
     * Status 0 maps to 3; any other status maps to 1.
     */
    public void OnConnectServerResult(int status, String deInfo) {
        if (status == 0) {
            setmConnectionState(3);
        } else {
            setmConnectionState(1);
        }
    }

    public void enterRoom() {
        setmConnectionState(2);
    }

    public void leaveRoom() {
        setmConnectionState(1);
    }

    public void OnEnterRoom(long mSelfID, int linkState, int callType, long confId, int conf_type, int conf_model, long conf_mode, long cause, long try_delay, long switchToID, long chairRole,
                            long mSelfLevel, String deInfo) {
        // Only linkState is read. 0 gives 3, and every other value gives 1.
        if (linkState == 0) {
            setmConnectionState(3);
        } else {
            setmConnectionState(1);
        }
    }

    public void OnConfRefreshToken(String deviceid, int authRet, int remainSecs, int errCode) {
        // A successful authRet leaves the state untouched; only a failure forces 1.
        if (authRet != 0) {
            setmConnectionState(1);
        }
    }

    /**
     * Returns null when the XML parses to null. Otherwise it returns the list from
     * updateUserDevice, which is scanned for a default-flagged entry when the user exists. The loc
     * text only prefixes the messages.
     */
    private List<k_2> initUserDevices(String loc, long userID, String deviceXML) {
        List<k_2> oldList = null;
        List<k_2> newList = j_2.inflateUserDeviceConfig(userID, deviceXML);
        if (newList != null) {
            oldList = e_2.getInstance().updateUserDevice(userID, newList);
            if (e_2.getInstance().getUser(userID) != null) {
                boolean hasDefDev = false;
                for (int i = 0; i < oldList.size(); i++) {
                    k_2 tempDev = oldList.get(i);
                    if (tempDev != null) {
                        h_2.d(TAG, loc + " initUserDevices -> update device, id : " + tempDev.getUerID() +
                                " | devID : " + tempDev.getmDeviceID() + " | inuse : " + tempDev.isUse() +
                                " | isDef : " + tempDev.ismIsDef());
                        if (tempDev.ismIsDef()) {
                            hasDefDev = true;
                        }
                    }
                }
                if (!hasDefDev) {
                    h_2.e(TAG, loc + " initUserDevices , not find def device!, xml : " + deviceXML);
                }
            } else {
                h_2.d(TAG, loc + " initUserDevices , user is null! , xml : " + deviceXML);
            }
        } else {
            h_2.e(TAG, loc + " initUserDevices parse xml get null! , xml : " + deviceXML);
        }
        return oldList;
    }

    public void OnUpdateVideoDev(long uid, String deviceXML) {
        k_2 sourceDefDev = e_2.getInstance().getUserDefaultDevice(uid);
        // The empty string stands in for "no previous default", so the equals check below also
        // works when no default existed before.
        String sourceDefDevID = "";
        if (sourceDefDev != null) {
            String tempID = sourceDefDev.getmDeviceID();
            sourceDefDevID = tempID == null ? "" : tempID;
        }
        initUserDevices("OnUpdateVideoDev", uid, deviceXML);
        k_2 destDefDev = e_2.getInstance().getUserDefaultDevice(uid);
        if (destDefDev != null) {
            String destDefDevID = destDefDev.getmDeviceID();
            // The defaults are swapped only on a change. For example, old "A" and new "B" call
            // VideoUpdateDefaultDevice("A", false) and then ("B", true). If no default remains
            // after the update, neither call is made.
            if (!sourceDefDevID.equals(destDefDevID)) {
                if (!TextUtils.isEmpty(sourceDefDevID)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(sourceDefDevID, false);
                }
                if (!TextUtils.isEmpty(destDefDevID)) {
                    VideoJni.getInstance().VideoUpdateDefaultDevice(destDefDevID, true);
                }
            }
        }
    }

    public void OnUserEnter(long confId, long Uid, String deviceXML, int role, int level, boolean live) {
        // The devices are stored first, so the default lookup below sees the user's new list.
        initUserDevices("OnUserEnter", Uid, deviceXML);
        k_2 devID = e_2.getInstance().getUserDefaultDevice(Uid);
        if (devID != null) {
            String realDevID = devID.getmDeviceID();
            if (!TextUtils.isEmpty(realDevID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(realDevID, true);
            }
        }
    }

    public void OnUserExit(long confId, long Uid, int reason) {
        // Only the default mark is cleared; the user's stored devices are not removed here.
        k_2 devID = e_2.getInstance().getUserDefaultDevice(Uid);
        if (devID != null) {
            String realDevID = devID.getmDeviceID();
            if (!TextUtils.isEmpty(realDevID)) {
                VideoJni.getInstance().VideoUpdateDefaultDevice(realDevID, false);
            }
        }
    }

    public void OnAnchorUnlinked(long confID, long mUserID) {
        // Treated as a user exit with reason 0.
        this.OnUserExit(confID, mUserID, 0);
    }

    public void addPublishStreamUrl(String pushPublishUrl) {
        mPublishStreamLock.lock();
        try {
            // Duplicates are kept. removePublishStreamUrl's List.remove(Object) drops only the
            // first equal entry.
            mPushStreamUrls.add(pushPublishUrl);
            h_2.d("MULTI_STREAM", "addPublishStreamUrl -> add stream url : " + pushPublishUrl);
        } finally {
            mPublishStreamLock.unlock();
        }
    }

    public void removePublishStreamUrl(String pushPublishUrl) {
        mPublishStreamLock.lock();
        try {
            mPushStreamUrls.remove(pushPublishUrl);
            h_2.d("MULTI_STREAM", "removePublishStreamUrl -> remove stream url : " + pushPublishUrl);
        } finally {
            mPublishStreamLock.unlock();
        }
    }

    public void OnVideoMixerCreate(String mixUrl, String strmid, JniWorkerThread workerThread) {
        mPublishStreamLock.lock();
        try {
            int urlIndex = -1;
            // Every entry equal to strmid triggers mixGuestVideo and the message. urlIndex ends at
            // the last match, and remove(int) deletes by position. For example, ["x","y","x"] with
            // strmid "x" makes two calls and leaves ["x","y"].
            for (int i = 0; i < mPushStreamUrls.size(); i++) {
                String pushUrl = mPushStreamUrls.get(i);
                if (pushUrl.equals(strmid)) {
                    // d_2.l is passed both as a number and as its decimal string.
                    EnterConfApiImpl.getInstance().mixGuestVideo(d_2.l, String.valueOf(d_2.l), true, strmid);
                    h_2.d("MULTI_STREAM",
                            "OnVideoMixerCreate -> update stream url : " + strmid);
                    // report the matched stream url to the worker thread
                    if (d_2.t != 15499) {
                        Object[] addParam = new Object[2];
                        addParam[0] = strmid;
                        addParam[1] = true;
                        // Message 63 carries {strmid, true}. It is skipped when d_2.t equals
                        // 15499.
                        workerThread.sendMessage(63, addParam);
                    }
                    urlIndex = i;
                }
            }
            if (urlIndex != -1) {
                mPushStreamUrls.remove(urlIndex);
            }
        } finally {
            mPublishStreamLock.unlock();
        }
    }
}
