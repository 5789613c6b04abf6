package com.galravan.photon.push;

import android.content.Intent;
import android.util.Pair;

public final class NotifyResult extends Pair<Integer, Intent> {
	/**
	 * Constructor for a Pair.
	 *
	 * @param first  the first object in the Pair
	 * @param second the second object in the pair
	 */
	private NotifyResult(Integer first, Intent second) {
		super(first, second);
	}
	
	/**
	 * 创建一个结果
	 * @param e 结果码, 0：展示状态ok，>0 说明有错误
	 * @param i 推送消息的目标Intent
	 * @return NotifyResult
	 */
	public static NotifyResult of(int e, Intent i) {
		return new NotifyResult(e, i);
	}
}
