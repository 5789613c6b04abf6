/*
 * Lists every stored leak by page name and time, and lets the user open one in the detail screen
 * or delete all records. Loading and deleting both call LeakNotificationManager on a worker thread
 * through RadarThreadUtil, then return to the UI thread with runOnUiThread to update views. The
 * adapter is created, and the clear button shown and wired, only when the load finds records. Like
 * the detail screen, this activity finishes at once unless the config enables foreground leak
 * analysis.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarThreadUtil;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class LeakListActivity extends Activity {
    private ListView mListView;
    private ProgressBar mProgressBar;
    private View mClearBtn;
    private View mEmptyTipView;
    private MyAdapter myAdapter;

    /**
     * Shows the progress bar, deletes the records off the UI thread, then empties the adapter,
     * hides the clear button and shows the empty tip. It is reached only from the clear button,
     * which is wired only after myAdapter has been created, so myAdapter is non-null here.
     */
    private void clearData() {
        mProgressBar.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(mProgressBar, View.VISIBLE);
        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                LeakNotificationManager.getInstance().deleteRecords();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myAdapter.clear();
                        mClearBtn.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(mClearBtn, View.INVISIBLE);
                        mEmptyTipView.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(mEmptyTipView, View.VISIBLE);
                        mProgressBar.setVisibility(View.INVISIBLE);
                        VdsAgent.onSetViewVisibility(mProgressBar, View.INVISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean open = Radar.getConfig() != null && Radar.getConfig().isAnalyzeLeakForeground();
        if (!open) {
            RadarDebugger.d("not debuggable, can not create LeakListActivity");
            finish();
            return;
        }

        setContentView(R.layout.radar_layout_leak_list);
        mListView = findViewById(R.id.list);
        mProgressBar = findViewById(R.id.progressbar);
        mClearBtn = findViewById(R.id.clear);
        mEmptyTipView = findViewById(R.id.empty_tip);
        // The clear button starts hidden and appears only once the load finds at least one record,
        // so it cannot be pressed before the list exists.
        mClearBtn.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(mClearBtn, View.INVISIBLE);

        RadarThreadUtil.run(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread. The result is final so the UI runnable can capture
                // it.
                final LeakInfo[] leakInfos = LeakNotificationManager.getInstance().getLeakInfo();
                LeakListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mProgressBar.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(mProgressBar, View.GONE);
                        // A null or zero-length result shows the empty tip and leaves myAdapter
                        // unset.
                        if (leakInfos == null || leakInfos.length == 0) {
                            mEmptyTipView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mEmptyTipView, View.VISIBLE);
                        } else {
                            mClearBtn.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility(mClearBtn, View.VISIBLE);
                            mClearBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    clearData();
                                }
                            });
                            // clearData calls myAdapter.clear(), so the adapter needs a modifiable
                            // List. An ArrayAdapter built straight from an array uses a fixed-size
                            // list and cannot be cleared.
                            final List<LeakInfo> leakInfo = new ArrayList<>();
                            for (LeakInfo info : leakInfos) {
                                leakInfo.add(info);
                            }
                            myAdapter = new MyAdapter(LeakListActivity.this, R.layout.radar_layout_leak_list_item, leakInfo);
                            mListView.setAdapter(myAdapter);
                        }
                    }
                });
            }
        });

        // A click can only come from a row, and rows exist only after myAdapter has been set, so
        // getItem here always has an adapter. The position indexes the adapter's list directly.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need
             * to access the data associated with the selected item.
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                LeakInfo leakInfo = myAdapter.getItem(position);
                Intent intent = new Intent();
                // The whole LeakInfo is passed as a Parcelable under the leakinfo key.
                // LeakDetailActivity reads that key first, so the detail screen does not need to
                // parse a file.
                intent.putExtra("leakinfo", leakInfo);
                intent.setClass(LeakListActivity.this, LeakDetailActivity.class);
                LeakListActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Renders each LeakInfo as a row showing its page name and time. The two TextViews are looked
     * up once per inflated row and cached in a ViewHolder tag, so recycled rows go straight to
     * setText.
     */
    public class MyAdapter extends ArrayAdapter<LeakInfo> {
        private int resourceId;

        public MyAdapter(Context context, int textViewResourceId,
                         List<LeakInfo> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LeakInfo leakInfo = getItem(position);
            View view;
            ViewHolder holder;
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(resourceId, null);
                holder = new ViewHolder();
                holder.pageName = (TextView) view.findViewById(R.id.page_name);
                holder.time = (TextView) view.findViewById(R.id.time);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.pageName.setText(leakInfo.getPageName());
            holder.time.setText(leakInfo.getTime());

            return view;
        }

        public class ViewHolder {
            public TextView pageName;
            public TextView time;
        }
    }
}
