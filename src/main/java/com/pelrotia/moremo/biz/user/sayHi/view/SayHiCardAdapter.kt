package com.pelrotia.moremo.biz.user.sayHi.view

import app.cardstack.CardDeck
import com.pelrotia.moremo.biz.user.sayHi.bean.SayHiBean

/**
 * The say-hi card deck. Its stack plays no animation on the cards, so no card blocks the next one.
 */
class SayHiCardAdapter : CardDeck<SayHiBean.SayHiListBean>() {

    override fun needAnimBlock(card: SayHiBean.SayHiListBean): Boolean = false
}
