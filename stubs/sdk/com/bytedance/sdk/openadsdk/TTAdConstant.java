package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (Bytedance) ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its constants.
 */
public final class TTAdConstant {

    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
