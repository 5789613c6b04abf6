/*
 * Unchecked signal with no message, carrying the UpdateResult from an update check; callers read
 * it back through getUpdateResult.
 */
package com.talvetra.offlinepackage.exceptions;

import app.offline.UpdateResult;

/**
 * Description :　检查更新返回无新版本
 */
public class NoNewVersionException extends IllegalStateException {
    private UpdateResult updateResult;

    public NoNewVersionException(UpdateResult updateResult) {
        this.updateResult = updateResult;
    }

    public UpdateResult getUpdateResult() {
        return updateResult;
    }
}
