package com.pelrotia.moremo.biz.home.main.presenter

import i.b.a.i_2

/**
 * Empty subclass keeps the Map generic type for reflection-based parsing.
 */
class MapTypeToken : i_2<Map<String, String>>()
