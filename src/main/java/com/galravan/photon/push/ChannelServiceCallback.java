/*
 * Forwards bundles with an action name to a bound PushChannelService through the BundleTransformer
 * interface. ChannelServiceConnection creates one when the service connects and hands it to its
 * ReportBuilder as the reporter.
 */
package com.galravan.photon.push;

import android.os.Bundle;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.report.BundleTransformer;
import com.galravan.photon.push.service.PushChannelService;
import com.galravan.photon.push.util.AppContextHolder;

public final class ChannelServiceCallback implements BundleTransformer {

    private PushChannelService service;
    private ChannelServiceConnection connection;

    public ChannelServiceCallback(ChannelServiceConnection connection, PushChannelService service) {
        this.connection = connection;
        this.service = service;
    }

    // Fills in the default channel and package before forwarding the action to the remote service.
    @Override
    public final Bundle transform(Bundle data, String action) {
        try {
            Bundle bundle = data;
            // A null input is replaced by an empty bundle, so callers may pass null and still
            // reach the service with the defaults.
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Only missing keys are filled; values the caller already set are kept.
            if (bundle.getString("channel") == null) {
                bundle.putString("channel", DeviceInfo.getChannelId());
            }
            if (bundle.getString("package") == null) {
                bundle.putString("package", AppContextHolder.getPackageName());
            }
            MDLog.i("MoPush-Channel", "*===* executeAction[%s] channelId=%s", action, bundle.getString("channel"));
            return this.service.call(bundle, action);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("MoPush-Channel", e);
        }
        return null;
    }

}
