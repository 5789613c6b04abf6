package app.media.config;

import tv.danmaku.ijk.media.logManger.MediaReportLogManager;

/**
 * Formats one media log line from its columns, in the media report log's format.
 */
final class LogFormatter {

    private LogFormatter() {
    }

    static String makeLogItem(Object... params) {
        return MediaReportLogManager.getInstance().makeLogItem(params);
    }
}
