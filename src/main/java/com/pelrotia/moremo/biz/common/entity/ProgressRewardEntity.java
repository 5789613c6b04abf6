/*
 * Holds one day's staged reward progress, read from JSON where the total comes from the key
 * "stage" and the per-task reward from "goldNum". The refresh timestamp is set to the creation
 * time and is left out of equals and hashCode. isValid uses that timestamp to tell whether the
 * data still belongs to today. A non-positive total makes both finish checks report done.
 */
package com.pelrotia.moremo.biz.common.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import app.session.util.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class ProgressRewardEntity implements Serializable {

    private static final long serialVersionUID = -5585464736143040623L;

    // 当前的进度
    private int progress;
    // 总进度
    @JSONField(name = "stage")
    private int total;
    // 单次任务奖励金额
    @JSONField(name = "goldNum")
    private double rewardAmount;

    // 是否为最后一轮
    private boolean lastTurn;

    /**
     * 设置一个时间戳来判断是否是当天的进度
     * 确保是同一天的进度
     */
    private long refreshTimeStamp = System.currentTimeMillis();

    public int getProgress() {
        return progress;
    }

    public double getRewardAmount() {
        return rewardAmount;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Both timestamps go through the same DateUtils.formatDate, so validity depends only on
     * whether the two formatted strings match, not on the raw millisecond gap.
     */
    public boolean isValid() {
        return TextUtils.equals(DateUtils.formatDate(new Date(refreshTimeStamp)),
                DateUtils.formatDate(new Date()));
    }

    /**
     * 判断当前的任务是否完成
     * <p>
     *     如果当前的任务进度已经完成[注意：当前的进度完成，但当前并不是最后一轮分段，还是可以继续获得奖励]
     * </p>
     */
    public boolean isCurrRoundFinished() {
        // Needs exact equality: progress 3 of total 3 is finished, but progress 4 of total 3 is
        // not, unlike isRewardFinished, which uses >=. A total of 0 or below counts as finished
        // whatever the progress.
        return total <= 0 || progress == total;
    }

    /**
     * 判断当前的任务所有的奖励是否已经完成
     * <p>
     *     当前所有奖励已经完成：1) 当前的任务进度已经完成，2) 当前已经是最后一轮
     * </p>
     */
    public boolean isRewardFinished() {
        // && binds tighter than ||, so this reads total <= 0 || (progress >= total && lastTurn).
        // For example, total 5, progress 5 and lastTurn false gives false: the round is done but
        // more rounds remain.
        return total <= 0 || progress >= total && isLastTurn();
    }

    public boolean isLastTurn() {
        return lastTurn;
    }

    public void setLastTurn(boolean lastTurn) {
        this.lastTurn = lastTurn;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRewardAmount(double rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProgressRewardEntity that = (ProgressRewardEntity) o;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0. refreshTimeStamp is not
        // compared, so entities created on different days can still be equal.
        return progress == that.progress && total == that.total
                && Double.compare(that.rewardAmount, rewardAmount) == 0
                && lastTurn == that.lastTurn;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps equal objects at equal
        // hash codes.
        return Objects.hash(progress, total, rewardAmount, lastTurn);
    }
}
