/*
 * Receives Android bind callbacks for the push channel service. On connect it wraps the binder in
 * a PushChannelService and installs a ChannelServiceCallback as the ReportBuilder's reporter; on
 * disconnect it asks the ReportBuilder to flush.
 */
package com.galravan.photon.push;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galravan.mdlog.MDLog;
import com.galravan.photon.push.report.ReportBuilder;
import com.galravan.photon.push.service.PushChannelService;
import com.galravan.photon.push.service.PushChannelStub;

public final class ChannelServiceConnection implements ServiceConnection {

    private PushChannel channel;
    private ReportBuilder listener;

    private ChannelServiceConnection(PushChannel c, ReportBuilder l) {
        this.channel = c;
        this.listener = l;
    }

    // Accessor constructor; the byte argument is ignored.
    public ChannelServiceConnection(PushChannel c, ReportBuilder l, byte unused) {
        this(c, l);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        MDLog.i("MoPush-Channel", "onServiceConnected " + service);
        // The callback keeps this interface for all later transform calls.
        PushChannelService asInterface = PushChannelStub.asInterface(service);
        this.listener.setReporter(new ChannelServiceCallback(this, asInterface));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Per the ServiceConnection contract, this runs when the service's process is lost, not on
        // an explicit unbind.
        MDLog.i("MoPush-Channel", "onServiceDisconnected");
        this.listener.flush();
    }

}
