/*
 * Runs one AliveDetector.checkFaces call for a frame's face and pb, then sets the detector's
 * isFrameReady back to true.
 */
package com.dorviria.xscan.alivedetec;

import com.dorviria.xscan.bean.MNFace;

public class FaceCheckTask implements Runnable {

    public final FaceDetectionHandler handler;
    public final MNFace face;
    public final String pb;

    public FaceCheckTask(FaceDetectionHandler handler, MNFace face, String pb){
        this.handler = handler;
        this.face = face;
        this.pb = pb;
    }
    @Override
    public void run() {

        handler.aliveDetector.checkFaces(handler.frameInfo, face, pb);
        // Runs after every return from checkFaces, including early failure returns.
        handler.aliveDetector.isFrameReady = true;
    }

}
