/*
 * Response holding a threshold that defaults to 0 and a page of intimate users, read from the JSON
 * field named data.
 */
package chat.intimate

import com.talvetra.moremo.entity.PageEntity
import com.alibaba.fastjson.annotation.JSONField
import com.pelrotia.moremo.biz.chat.entity.IntimateUserEntity

data class IntimateListResp(var threshold: Int? = 0,
                            @JSONField(name = "data")
                            var page: PageEntity<IntimateUserEntity>? = null)
