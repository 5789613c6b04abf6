/*
 * Process-wide entry point that puts face search, face comparison, resource preparation and the
 * certification screens behind one lazily created singleton. init must run first: it stores the
 * app id and application context that the HTTP calls and the permission check read, starts ScanSdk
 * and sends detector download errors to FaceLogReporter. Search and compare calls go through
 * HttpClient and turn its response beans into SearchResult or CompareResult objects for the
 * caller's listener. preloadResource starts ScanSdk.prepareResource and hands the outcome to
 * PrepareCallback, which retries it together with PrepareRetryTask. The start methods launch
 * CertificationActivity, and fetchResult reads the Intent it returns.
 */
package com.talvetra.mncertification;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talvetra.mncertification.network.bean.CompareResultBean;
import com.talvetra.mncertification.network.bean.MatchNResultBean;
import com.talvetra.mncertification.resultbean.CertificationResult;
import com.talvetra.mncertification.resultbean.CompareResult;
import com.talvetra.mncertification.resultbean.SearchResult;
import com.talvetra.resdownloader.log.MLog;
import com.dorviria.xscan.net.http.callback.OnResultCallback;
import com.dorviria.xscan.utils.keepflag.KeepAllFlagInterface;

import lib.media.certification.http.HttpClient;
import lib.media.certification.listener.CompareListener;
import lib.media.certification.listener.SearchListener;
import app.notch.FaceLogReporter;
import mm.media.detector.DetectorManager;
import mm.media.detector.callback.DetectorPreparedListener;
import mm.media.detector.callback.ErrorLogProxy;
import app.scan.ScanSdk;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MNFCService {

  private Context mContext;
  private String mAppId;

  public static final int VERSION = 10004;

  /**
   * Returns the instance held by InstanceHolder, which the JVM builds when the holder class is
   * first initialized, so creation is lazy and happens once.
   */
  public static MNFCService getInstance() {
    return InstanceHolder.getInstance();
  }

  public static class InstanceHolder {
    public static MNFCService instance = new MNFCService();

    public static MNFCService getInstance() {
      return instance;// 单例
    }
  }

  /**
   * Private so other classes cannot create instances; all state arrives later through init.
   */
  private MNFCService() {
  }

  private static final String TAG = "MNFCService";
  /**
   * Options handed to CertificationActivity; being Serializable lets it travel in an Intent. title
   * starts as null and actionCount as 4 unless the caller changes them.
   */
  public static class Config implements Serializable, KeepAllFlagInterface {
    public String title;
    public int actionCount = 4;

    public static Config obtain(){
      return new Config();
    }
  }

  public void init(Context context, String appId) {
    this.init(context, appId, true);
  }

  /**
   * Keeps only the application context, so the singleton does not hold on to an Activity. Calling
   * search, compare or preload before init passes a null app id to HttpClient, and
   * hasSDCardPermission reads mContext.
   */
  public void init(Context context, String appId, boolean ignoreResourceDownloadError) {
    mAppId = appId;
    mContext = context.getApplicationContext();
    ScanSdk.getInstance().init(context, appId, ignoreResourceDownloadError);
    DetectorManager.getInstance().registerErrorLogProxy(new ErrorLogProxy() {
      @Override
      public void onLog(String tag, int code, String msg) {
        // 人脸检测，SDK下载过程中的错误日志，回调给FaceLogReporter上报
        FaceLogReporter.logCVDownload(tag,code,msg);
      }
    });
  }

  /**
   * Shared body of the three search methods: each wrapper fills one of imgFile, imgUrl and
   * imgBase64, sets the matching imgType and leaves the rest, including mime, null.
   */
  private void searchPerson(String bussinesID, int imgType, String mime
      , File imgFile, String imgUrl, String imgBase64, int limit, float threshold
      , final SearchListener listener) {
    // Transport errors reach onFailure with HttpClient's code and message; when the listener is
    // null, results are dropped.
    HttpClient.matchN(mAppId,
        imgType, bussinesID, threshold, limit,
        imgUrl, mime, imgFile, imgBase64, new OnResultCallback<MatchNResultBean>() {
          @Override
          public void onError(int code, String msg) {
            if (listener != null) {
              listener.onFailure(code, msg);
            }
          }

          @Override
          public void onSuccess(MatchNResultBean data) {
            // Unlike the compare methods, no response code is checked here: the code is copied
            // into resultCode and onSuccess is called whatever it is. Each ResultsBean becomes one
            // PersonItem in the same order, so two matches give a persons list of two, and an
            // empty results list gives an empty persons list.
            if (listener != null) {
              MatchNResultBean.DataBean dataBean = data.getData();
              List<MatchNResultBean.DataBean.ResultsBean> resultsBeans = dataBean.getResults();
              SearchResult searchResult = new SearchResult();
              List<SearchResult.PersonItem> searchResults = new ArrayList<>();
              for (MatchNResultBean.DataBean.ResultsBean result : resultsBeans) {
                SearchResult.PersonItem item = new SearchResult.PersonItem();
                item.personId = result.getPersonId();
                item.score = result.getScore();
                searchResults.add(item);
              }
              searchResult.resultCode = data.getCode();
              searchResult.qualityCode = dataBean.getQualityCode();
              searchResult.persons = searchResults;
              listener.onSuccess(searchResult);
            }
          }
        });
  }

  // image types: 1 = url, 3 = file, 4 = person id
  public void searchPersonByImg(String bussinesID, File imgFile, int limit, float threshold
      , SearchListener listener) {
    searchPerson(bussinesID, 3, null, imgFile, null, null, limit, threshold, listener);
  }

  public void searchPersonByUrl(String bussinesID, String imgUrl, int limit, float threshold
      , SearchListener listener) {
    searchPerson(bussinesID, 1, null, null, imgUrl, null, limit, threshold, listener);
  }

  public void searchPersonByPersonId(String bussinesID, String personId, int limit, float threshold
      , SearchListener listener) {
    // The person id travels in the slot that searchPerson calls imgBase64, paired with imgType 4.
    searchPerson(bussinesID, 4, null, null, null, personId, limit, threshold, listener);
  }

  public void comparePersonWithImg(File imageFile, String personId, CompareListener listener) {
    // As in comparePersonWithUrl, only code 10000 counts as success; any other code is reported
    // through onFailure.
    HttpClient.comparePersonWithImgFile(mAppId, imageFile, personId, new OnResultCallback<CompareResultBean>() {
      @Override
      public void onError(int code, String msg) {
        if (listener != null) {
          listener.onFailure(code, msg);
        }
      }

      @Override
      public void onSuccess(CompareResultBean data) {
        if (listener != null) {
          if (data.getCode() == 10000) {
            CompareResult compareResult = new CompareResult();
            // personId is echoed from the argument, not read from the response; score, beautyScore
            // and qualityCode come from the response's data block.
            compareResult.personId = personId;
            compareResult.score = data.getData().getScore();
            compareResult.beautyScore = data.getData().getBeautyScore();
            compareResult.qualityCode = data.getData().getQualityCode();
            listener.onSuccess(compareResult);
          } else {
            listener.onFailure(data.getCode(), data.getMsg());
          }
        }
      }
    });

  }

  /**
   * Same flow as comparePersonWithImg, except that the image is given by URL.
   */
  public void comparePersonWithUrl(String imgUrl, String personId, CompareListener listener) {
    HttpClient.comparePersonWithImgUrl(mAppId, imgUrl, personId, new OnResultCallback<CompareResultBean>() {
      @Override
      public void onError(int code, String msg) {
        if (listener != null) {
          listener.onFailure(code, msg);
        }
      }

      @Override
      public void onSuccess(CompareResultBean data) {
        if (listener != null) {
          // Only code 10000 counts as success; any other code on a successful response is
          // reported through onFailure.
          if (data.getCode() == 10000) {
            CompareResult compareResult = new CompareResult();
            compareResult.personId = personId;
            compareResult.score = data.getData().getScore();
            compareResult.beautyScore = data.getData().getBeautyScore();
            compareResult.qualityCode = data.getData().getQualityCode();
            listener.onSuccess(compareResult);
          } else {
            listener.onFailure(data.getCode(), data.getMsg());
          }
        }
      }
    });
  }

  public String getAppId() {
    return mAppId;
  }

  public Context getContext() {
    return mContext;
  }

  /**
   * Checks WRITE_EXTERNAL_STORAGE against the context stored by init.
   */
  private boolean hasSDCardPermission() {
    boolean hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
    return hasPermission;
  }


  public void preloadResource() {
    this.preloadResource(null);
  }

  /**
   * One preparation attempt: logs the count in attempts[0], then starts ScanSdk.prepareResource
   * with a new PrepareCallback that shares the same array, so every retry reads and raises one
   * counter.
   */
  final void excusePrepare(DetectorPreparedListener listener, int[] attempts) {
    MLog.d(TAG, "preloadResource: " + attempts[0]);
    ScanSdk.getInstance().prepareResource(new PrepareCallback(this, attempts, listener));
  }

  public void preloadResource(DetectorPreparedListener listener) {
    // A one-element array serves as a mutable counter shared by PrepareCallback and
    // PrepareRetryTask; starting at 0 allows three attempts in total, because PrepareCallback
    // gives up when it reads 2.
    int attempts[] = new int[1];
    attempts[0] = 0;
    excusePrepare(listener, attempts);
  }

  /**
   * The overloads without a Config pass null for it; each start method differs only in the mode
   * number and in whether an Activity or a Fragment launches CertificationActivity.
   */
  public void startInteractiveCertification(Activity activity, int REQUEST_CODE) {
    startInteractiveCertification(activity, REQUEST_CODE, null);
  }

  public void startSilentCertification(Activity activity, int REQUEST_CODE) {
    startSilentCertification(activity, REQUEST_CODE, null);
  }

  // mode: 1 = interactive, 0 = silent
  public void startInteractiveCertification(Activity activity, int REQUEST_CODE, Config config) {
    CertificationActivity.start(activity, REQUEST_CODE, 1, config);
  }

  public void startSilentCertification(Activity activity, int REQUEST_CODE, Config config) {
    CertificationActivity.start(activity, REQUEST_CODE, 0, config);
  }

  public void startInteractiveCertification(Fragment fragment, int REQUEST_CODE) {
    startInteractiveCertification(fragment, REQUEST_CODE, null);
  }

  public void startSilentCertification(Fragment fragment, int REQUEST_CODE) {
    startSilentCertification(fragment, REQUEST_CODE, null);
  }

  public void startInteractiveCertification(Fragment fragment, int REQUEST_CODE, Config config) {
    CertificationActivity.start(fragment, REQUEST_CODE, 1, config);
  }

  public void startSilentCertification(Fragment fragment, int REQUEST_CODE, Config config) {
    CertificationActivity.start(fragment, REQUEST_CODE, 0, config);
  }

  //获取认证结果
  public CertificationResult fetchResult(Intent data) {
    // A null Intent yields a CertificationResult with default fields; a missing code extra gives
    // -1 and a missing person id gives null.
    CertificationResult result = new CertificationResult();
    if (data != null) {
      result.personId = data.getStringExtra("certification_result_person_id");
      result.resultCode = data.getIntExtra("certification_result_code", -1);
    }
    return result;
  }


}
