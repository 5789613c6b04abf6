/*
 * Shows one leak's trace as a list, one text row per trace line. The LeakInfo comes from a
 * Parcelable extra named leakinfo. When that extra is absent, the LeakInfo is parsed on a worker
 * thread from the file named by the file extra inside the leak directory, and then performOnCreate
 * runs on the UI thread. The screen closes at once unless foreground leak analysis is enabled in
 * the Radar config.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarFileConfig;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;

public class LeakDetailActivity extends Activity {
    private LeakInfo leakInfo;
    private ProgressBar progressBar;
    private ListView mListView;

    public LeakDetailActivity() {
    }

    /**
     * Shared last step for both loading paths. It must run on the UI thread after onCreate has
     * found the views. A null LeakInfo, for example when parsing the file returned nothing, closes
     * the activity.
     */
    private void performOnCreate() {
        if (leakInfo == null) {
            RadarDebugger.e("can not open LeakDetailActivity");
            finish();
            return;
        }

        // For excluded leaks, the bottom tip is changed to say the leak was judged to be caused by
        // the system.
        if (leakInfo.isExclude()) {
            TextView bottom = findViewById(R.id.bottom_tip);
            bottom.setText("此泄露被判定为系统原因导致的泄露！！！");
        }

        RadarDebugger.d(leakInfo.toString());

        // The progress bar is hidden only here, so it stays visible while a file is being parsed.
        progressBar.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(progressBar, View.GONE);

        MyAdapter myAdapter = new MyAdapter(this, R.layout.radar_layoutt_leak_trace_item, leakInfo.getLeakTrace());
        mListView.setAdapter(myAdapter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a disabled config never inflates the layout or reads
        // the intent.
        boolean open = Radar.getConfig() != null && Radar.getConfig().isAnalyzeLeakForeground();
        if (!open) {
            RadarDebugger.d("not debuggable, can not create LeakDetailActivity");
            finish();
            return;
        }

        RadarDebugger.d("create LeakDetailActivity");
        final Intent intent = getIntent();
        setContentView(R.layout.radar_layout_leak_detail);
        mListView = findViewById(R.id.list_view);
        progressBar = findViewById(R.id.progressbar);

        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                finish();
                // Finishing before starting the list keeps this detail screen off the back stack.
                startActivity(new Intent(LeakDetailActivity.this, LeakListActivity.class));
            }
        });

        leakInfo = intent.getParcelableExtra("leakinfo");
        // If neither the leakinfo extra nor the file extra is present, performOnCreate never runs
        // and the progress bar keeps showing.
        if (leakInfo == null) {
            final String file = intent.getStringExtra("file");
            if (null != file) {
                RadarThreadUtil.run(new Runnable() {
                    @Override
                    public void run() {
                        File parent = RadarFileConfig.getLeakDir();
                        File rawFile = new File(parent, file);
                        // leakInfo is written on the worker thread and read in performOnCreate
                        // only after runOnUiThread hands control back.
                        leakInfo = LeakNotificationManager.parse(rawFile);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                performOnCreate();
                            }
                        });
                    }
                });
            }
        } else {
            performOnCreate();
        }
    }

    /**
     * Adapter over the trace strings. Each inflated row caches its content TextView in a
     * ViewHolder tag, so recycled rows skip findViewById.
     */
    public class MyAdapter extends ArrayAdapter<String> {
        private int resourceId;

        public MyAdapter(Context context, int textViewResourceId,
                         String[] objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String leak = getItem(position);
            View view;
            ViewHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(resourceId, null);
                holder = new ViewHolder();
                holder.content = (TextView) view.findViewById(R.id.content);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.content.setText(leak);

            return view;
        }

        public class ViewHolder {
            public TextView content;
        }
    }
}
