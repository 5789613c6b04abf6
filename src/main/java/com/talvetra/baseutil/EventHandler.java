/*
 * Defines integer codes for MediaCodec and audio recorder errors, plus static postEventToHandler
 * overloads taking an event code and optional int and object arguments.
 */
package com.talvetra.baseutil;

public class EventHandler {
    public static final int MEDIACODEC_ERROR = 0x1001;
    public static final int AUDIORECORDER_ERROR = 0x1000;

    public static void postEventToHandler(int what) {
    }

    public static void postEventToHandler(int what, int arg1) {
    }

    public static void postEventToHandler(int what, int arg1, int arg2) {
    }

    public static void postEventToHandler(int what, int arg1, int arg2, Object object) {
    }
}
