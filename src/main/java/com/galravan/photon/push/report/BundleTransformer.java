/*
 * Maps a data Bundle and report id to a Bundle.
 */
package com.galravan.photon.push.report;

import android.os.Bundle;

public interface BundleTransformer {
    Bundle transform(Bundle data, String reportId);
}
