/*
 * Home screen of the tool, showing the leak-list button only when the configuration enables
 * foreground leak analysis; tapping it opens LeakListActivity.
 */
package com.galravan.radar.memory.leak.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galravan.radar.core.R;
import com.galravan.radar.core.Radar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class RadarActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radar_layout_home);

        View listButton = findViewById(R.id.leak_list);
        // The setting is read once in onCreate, so a later change takes effect only when the
        // activity is created again.
        if (!Radar.getConfig().isAnalyzeLeakForeground()) {
            listButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(listButton, View.GONE);
        } else {
            listButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // The click is reported to the tracking agent before navigating to the list.
                    VdsAgent.onClick(this, v);
                    startActivity(new Intent(RadarActivity.this, LeakListActivity.class));
                }
            });
        }
    }
}
