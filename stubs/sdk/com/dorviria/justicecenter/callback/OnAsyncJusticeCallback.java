package com.dorviria.justicecenter.callback;

import com.talvetra.justice.Justice;

import java.util.List;

/** Stand-in (see JusticeCenter): a Justice made for a scene, or why none could be made. */
public interface OnAsyncJusticeCallback {

    void onCreated(Justice justice, List<String> noUpdateList);

    void onFailed(String error);
}
