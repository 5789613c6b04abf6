/*
 * Adds a list of media items to the recommended-user reminder entity, with no logic of its own.
 */
package com.pelrotia.moremo.biz.media.enitity;

import com.pelrotia.moremo.biz.home.unreadreminder.entity.RecommendUserReminderEntity;
import com.pelrotia.moremo.biz.user.profile.bean.CommonMediaBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class RecommendDialogEntity extends RecommendUserReminderEntity {
  /**
   * Filled from the JSON key videoImageList, so the Java name differs from the wire name.
   */
  @JSONField(name = "videoImageList")
  private List<CommonMediaBean> mediaBeanList;

  public List<CommonMediaBean> getMediaBeanList() {
    return mediaBeanList;
  }

  public void setMediaBeanList(List<CommonMediaBean> mediaBeanList) {
    this.mediaBeanList = mediaBeanList;
  }
}
