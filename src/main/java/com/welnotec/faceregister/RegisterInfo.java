/*
 * Output object for FaceRegister.ProcessFrame. register_infos_ maps Integer keys to
 * SingleRegisterInfo entries, and RegisterType lists the int codes 0 to 4.
 */
package com.welnotec.faceregister;

import com.welnotec.videoprocessor.VideoInfo;

import java.util.HashMap;

public class RegisterInfo extends VideoInfo {

    public HashMap<Integer, SingleRegisterInfo> register_infos_;

    public class RegisterType {
        public static final int FRONT_FACE = 0;
        public static final int LEFT_FACE = 1;
        public static final int RIGHT_FACE = 2;
        public static final int TOP_FACE = 3;
        public static final int BOTTOM_FACE = 4;
    }
}
