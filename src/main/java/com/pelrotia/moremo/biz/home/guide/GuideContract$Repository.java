package com.pelrotia.moremo.biz.home.guide;

/**
 * Empty contract; the guide screen needs no data source beyond login helpers.
 */
public interface GuideContract$Repository {
}
