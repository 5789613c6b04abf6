/*
 * Extends VideoInfo with per-face scanner results, held both in an Integer-keyed map and in a
 * list.
 */
package com.welnotec.facescanner;

import com.welnotec.videoprocessor.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class ScannerInfo extends VideoInfo {

    public HashMap<Integer, SingleScannerInfo> scanner_infos_;
    public ArrayList<SingleScannerInfo> list_scanner_infos_;
}
