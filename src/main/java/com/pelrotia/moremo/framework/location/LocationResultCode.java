/*
 * Lists the outcomes of a location request with numeric codes, and maps a code back to its
 * constant. Codes 102 and 103 have no constant.
 */
package com.pelrotia.moremo.framework.location;

/**
 * 定位返回结果
 */
public enum LocationResultCode {
	/** 成功 */
	RESULT_CODE_OK(100),
	/** 失败 */
	RESULT_CODE_FAILED(101),
	RESULT_CODE_NET_DISCONNECTED(104),
	RESULT_CODE_MONI_LOCATIONSET(105),
	/** 坐标系统转换失败 */
	RESULT_CODE_CONVERT(106),
	/** 被取消的 */
	RESULT_CODE_CANCEL(107);

	/**
	 * The constructor always overwrites this initial value.
	 */
	private int value = 101;

	private LocationResultCode(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Unknown codes, such as 102 or 999, fall back to RESULT_CODE_FAILED, so callers get a failure
	 * constant and never null.
	 */
	public static LocationResultCode valueOf(int resultCode) {
		switch (resultCode) {
		case 100:
			return LocationResultCode.RESULT_CODE_OK;
		case 101:
			return LocationResultCode.RESULT_CODE_FAILED;
		case 104:
			return LocationResultCode.RESULT_CODE_NET_DISCONNECTED;
		case 105:
			return LocationResultCode.RESULT_CODE_MONI_LOCATIONSET;
		case 106:
			return LocationResultCode.RESULT_CODE_CONVERT;
		case 107:
			return LocationResultCode.RESULT_CODE_CANCEL;
		default:
			return LocationResultCode.RESULT_CODE_FAILED;
		}
	}
}
