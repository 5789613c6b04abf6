/*
 * A click listener that opens the campaign entity's actionGoto through ActionFactory, using the
 * dialog's context, and does nothing when that target is empty.
 */
package com.pelrotia.moremo.biz.pay.view

import android.view.View
import com.pelrotia.moremo.biz.pay.bean.RechargeCampaignEntity
import app.util3.StringUtils
import app.navigation.action.ActionFactory

class RechargeActionListener(val entity: RechargeCampaignEntity, val dialog: CoinRechargeDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (!StringUtils.isEmpty(entity.actionGoto)) {
            ActionFactory.action(entity.actionGoto, dialog.context).execute()
        }
    }
}
