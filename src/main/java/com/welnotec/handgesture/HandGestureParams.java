/*
 * BaseParams subclass with inline defaults: two flags false, ansyc_detect_ true, skip4det_ 2, and
 * type 0, equal to HandGestureType.HG_ControlRain.
 */
package com.welnotec.handgesture;

import com.welnotec.BaseParams;

public class HandGestureParams extends BaseParams {
	
	public boolean detect_all_ = false;
	public boolean use2hands_ = false;
	public boolean ansyc_detect_ = true;
    public int handgesture_type_ = 0;

	public int skip4det_ = 2;
}
