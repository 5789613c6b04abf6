/*
 * View contract a list presenter drives: validity, loading, refreshing, completion, end-of-data,
 * error and toast states.
 */
package com.talvetra.moremo.base.mvp;

import app.base.mvp.RequestHost;

public interface BaseListView
  extends RequestHost
{
  boolean isValid();
  
  void onComplete();
  
  void onLoadedAll();
  
  void onRefreshing();
  
  void showError();
  
  void showLoading();
  
  void showToast(CharSequence paramCharSequence);
}
