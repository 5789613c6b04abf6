package com.galravan.photon.push.report;

/**
 * 报表生成器
 */
public interface ReportMarker {
}
