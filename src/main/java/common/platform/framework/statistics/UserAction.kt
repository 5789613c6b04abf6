package common.platform.framework.statistics

import stats.event.BaseEvent

/**
 * Statistics actions named by the older recharge dialog (RechargeDialog); the node's name is the
 * path the event store uploads.
 */
object UserAction {
    @JvmField val DAMMU = BaseEvent.ActionNode("dammu")
}
