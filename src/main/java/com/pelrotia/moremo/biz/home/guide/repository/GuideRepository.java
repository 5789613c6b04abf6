/*
 * Empty repository for the guide screen; it holds no data and makes no requests.
 */
package com.pelrotia.moremo.biz.home.guide.repository;

import com.pelrotia.moremo.biz.home.guide.GuideContract$Repository;

public class GuideRepository implements GuideContract$Repository {

}
