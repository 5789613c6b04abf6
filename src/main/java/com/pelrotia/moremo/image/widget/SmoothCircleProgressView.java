/*
 * start() launches a worker on TaskExecutor that advances progressValue every 10 ms and pushes it
 * to the ring. The worker halts at 95 unless completing is set, in which case it steps by 2 up to
 * 100. Caller calls to setProgress can move progressValue forward. They set completing when 100
 * arrives too early or too far ahead, so the ring animates there instead of jumping. running and
 * completing are shared between the worker and the caller's thread; start, stop and each step's
 * update lock on the view.
 */
package com.pelrotia.moremo.image.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.device.executor.TaskExecutor;

// 为让发送图片更加顺畅, 进度分段增长: 0-25 每次 2, 25-75 每次 0.2, 75-95 每次 0.1, 结束时每次 2 直到 100
public class SmoothCircleProgressView extends CircleProgressView {
    
    public SmoothCircleProgressView(Context context) {
        super(context);
    }
    
    public SmoothCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SmoothCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Volatile, because the worker thread writes it and caller threads read it.
     */
    public volatile double progressValue;
    
    public volatile boolean running  = false;
    public volatile boolean completing  = false;
    /**
     * setProgress compares against this to spot a 100 arriving within 100 ms of start.
     */
    public          long    startTime;
    
    public synchronized boolean isRunning() {
        return running;
    }
    
    public class ProgressRunnable implements Runnable {
        
        
        @Override
        public void run() {
            try {
                // Each new worker starts again from 0.
                progressValue = 0;
                // Keeps going below 95, or up to 100 while completing, and ends at once when
                // running is cleared. Without completing, it exits on reaching 95.
                while (running && (progressValue < 95 || completing && progressValue <= 100)) {
                    double increment;
                    if (progressValue < 25) {
                        increment = 2;
                    } else if (progressValue >= 25 && progressValue < 75) {
                        increment = 0.2;
                    } else if (progressValue >= 75) {
                        increment = 0.1;
                    } else {
                        increment = 0;
                    }
                    synchronized (SmoothCircleProgressView.this) {
                        
                        // Completing overrides the phase step: from 40 it takes 30 steps of 2, at
                        // least 300 ms, to reach 100.
                        if (completing) {
                            increment = 2;
                        }
                        progressValue = Math.min(progressValue + increment, 100);
                        // The cast truncates, e.g. 25.6 is drawn as 25; the parent clamps the
                        // value and posts the redraw.
                        SmoothCircleProgressView.super.setProgress((int) progressValue);
                        // The value is capped at 100, so the exact test matches once it gets
                        // there.
                        if (progressValue == 100) {
                            running = false;
                        }
                    }
                    // At 10 ms a step, 0 to 25 takes 13 steps, while the 0.2 phase takes about 245
                    // steps, roughly 2.5 s.
                    Thread.sleep(10);
                }
                // Also when it stops at 95, the worker is done, so a later start() runs a new one.
                running = false;
                
            } catch (InterruptedException e) {
            }
        }
    }
    
    @Override
    public void setProgress(int p) {
        // Only forward moves count; a value at or below progressValue is ignored.
        if (p > progressValue) {
            if (p == 100 && p - progressValue > 15) { // 速度过快
                completing = true;
            }
            // A 100 within 100 ms of start() also animates instead of jumping.
            if (p == 100 && (System.currentTimeMillis() - startTime) < 100) {
                completing = true;
            }
            // While completing, the worker owns progressValue, so the caller's value is not
            // stored.
            if (!completing) {
                progressValue = p;
            }
            // Values of 95 and up are drawn as given; below that progressValue is drawn, which
            // equals p unless completing is set.
            if (p >= 95) {
                super.setProgress(p);
            } else {
                super.setProgress((int) progressValue);
            }
        }
    }
    
    synchronized public void start() {
        // A call while a worker runs does nothing, so only one worker is active at a time.
        if (!running) {
            completing = false;
            startTime = System.currentTimeMillis();
            running = true;
            TaskExecutor.execute(2, new ProgressRunnable());
        }
    }
    
    synchronized public void stop() {
        // Does not end the worker: with more than 15 left, e.g. at 80, it sets completing so the
        // ring runs on to 100; at 90 nothing changes.
        if (100 - progressValue > 15) {
            completing = true;
        }
    }
}
