/*
 * Builds a BundleTransformer and accepts a reporter, level and flush.
 */
package com.galravan.photon.push.report;

public interface ReportBuilder {
    BundleTransformer build();

    void flush();

    void setReporter(BundleTransformer reporter);

    void setLevel(int level);
}
