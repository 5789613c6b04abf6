package com.pelrotia.moremo.biz.pay.view

import core.lib.reflect.MapTypeToken

/**
 * This is a type token that carries the generic type Map<String, String>.
 */
class RechargePanelParamTypeToken : MapTypeToken<Map<String, String>>()
