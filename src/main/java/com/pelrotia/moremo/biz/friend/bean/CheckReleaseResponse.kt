/*
 * Holds the result of a release check: a pass flag plus optional male or female condition details.
 * Every nested type also implements Serializable, so the whole tree can be serialized together.
 */
package com.pelrotia.moremo.biz.friend.bean

import java.io.Serializable

class CheckReleaseResponse : Serializable {
    var maleCondition: ManResponse? = null                  // 男
    var femaleCondition: FemaleResponse? = null             // 女
    var result: Boolean = false                             // 是否检查通过
    class ManResponse : Serializable{
        var chargeThres: Int = 0                            // 用户当前已充值确跳余额
        /**
         * Defaults to 1000 rather than 0, so a payload without it reads as 1000.
         */
        var chargeTotal: Int = 1000                         // 累计消费
    }

    class FemaleResponse : Serializable{
        var list: List<FemaleRespEntity>? = null
    }

    class FemaleRespEntity : Serializable {
        var type: String = ""                               // 任务名称
        var finish: Boolean = false                         // 是否完成(女)
        var gotoUrl: String = "";                           // 跳转路径
    }
}
