package com.talvetra.mls.adapter;

/** Shows a toast that a Lua page asks for; the host app decides how. */
public interface ToastAdapter {
    void toast(String msg);

    /** duration: the Lua toast type (0 short, 1 long, others as the host maps them). */
    void toast(String msg, int duration);
}
