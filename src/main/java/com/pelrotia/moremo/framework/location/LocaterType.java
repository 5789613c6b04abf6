/*
 * Lists the locating providers with numeric codes, and maps a code back to its constant.
 * valueOf(int) turns any unknown code, such as 999, into ALL.
 */
package com.pelrotia.moremo.framework.location;

public enum LocaterType {
	BAIDU(201),
	AMAP(202),
	GOOGLE(200),
	ALL(203);
	
	private int value = 200;
	
	public int weight = 10;

	private LocaterType(int value) {
		this.value = value;
	}
	
	public int value() {
		return value;
	}

	public static LocaterType valueOf(int type) {
		switch (type) {
		case 200:
			return LocaterType.GOOGLE;
		case 201:
			return LocaterType.BAIDU;
		case 202:
			return LocaterType.AMAP;
		case 203:
			return LocaterType.ALL;
		default:
			return LocaterType.ALL;
		}
	}

}
