/*
 * Shows the top activity's recharge dialog with video chat arguments when run.
 */
package app.chat.invite

import app.util2.AppUtils

object RechargeDialogTask: Runnable {
    override fun run() {
        AppUtils.showRechargeDialogOfTopActivity("videochat",null,
            "video_invite"
        )
    }

}
