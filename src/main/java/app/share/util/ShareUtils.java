/*
 * Builds the share menu and sends web page or image shares through WeChatManager.
 * getShareInfoWithKeys maps key strings to labelled icons. The same keys come back into
 * shareToWechat or shareImageToWechat, where "wechatFriend" picks the chat scene and any other key
 * picks the timeline. shareToWechat loads the thumbnail asynchronously with Glide and sends only
 * inside the success callback. shareImageToWechat sends at once. Both turn a thumbnail bitmap into
 * PNG bytes with bmpToByteArray, which recycles that bitmap.
 */
package app.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareEntity;
import com.pelrotia.moremo.utils.BitmapUtil;

import app.util3.StringUtils;
import app.session.AppSession;
import app.session.util.CollectionUtils;
import app.util3.ResourceUtils;
import toast.ToastUtils;
import app.wechat.WeChatManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {


    /**
     * When type is null the id is only the millisecond count; otherwise it is type followed by
     * that count, so "img" gives "img" plus the millis. Two calls within the same millisecond with
     * the same type yield the same id.
     */
    public static String buildTransaction(final String type) {
        String result = type == null ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
        return result;
    }

    //获取分享图标和文字
    public static List<ShareEntity> getShareInfoWithKeys(List<String> keys) {
        // Returns null, not an empty list, when keys are null or empty. Unknown keys are skipped,
        // the input order is kept, and a duplicated key produces a duplicate entry.
        List<ShareEntity> list = null;
        if (!CollectionUtils.isEmpty(keys)) {
            list = new ArrayList<>();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                switch (key) {
                    case "wechatFriend":
                        list.add(new ShareEntity(ResourceUtils.getString(R.string.share_type_weixin), R.mipmap.icon_share_weixin, key));
                        break;
                    case "wechatCircle":
                        list.add(new ShareEntity(ResourceUtils.getString(R.string.share_type_weixin_friend), R.mipmap.icon_share_weixin_friend, key));
                        break;
                    case "copyLink":
                        list.add(new ShareEntity(ResourceUtils.getString(R.string.share_type_copy), R.mipmap.icon_share_copy, key));
                        break;
                    case "QRCode":
                        list.add(new ShareEntity(ResourceUtils.getString(R.string.share_type_qrcode), R.mipmap.icon_share_qrcode, key));
                        break;
                    case "save":
                        list.add(new ShareEntity(ResourceUtils.getString(R.string.share_type_save), R.mipmap.icon_share_save, key));
                        break;
                }
            }
        }
        return list;
    }

    //分享网页到微信
    public static void shareToWechat(ShareAsyncInfoResult info, String shareKey) {

        // A null info or an empty key silently does nothing, with no toast.
        if (info != null && !StringUtils.isEmpty(shareKey)) {
            // Loads with the application context, so the request is not tied to an activity
            // lifecycle; CustomTarget asks Glide for an 80×80 bitmap.
            Glide.with(AppSession.getContext())
                    .asBitmap()
                    .load(info.getPicPath())
                    .into(new CustomTarget<Bitmap>(80, 80) {
                        @Override
                        public void onLoadFailed(@Nullable final Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ToastUtils.showInvalidate("分享失败，请稍后再试");
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = info.getLink();
                            WXMediaMessage msg = new WXMediaMessage(webpage);

                            //文章标题
                            msg.title = info.getTitle();
                            msg.description = info.getText();

                            Bitmap thumbBmp;
                            //判断大小，限定在32k以内
                            Bitmap copyBitmap = resource.copy(resource.getConfig(), true);
                            // The mutable copy is what gets measured, compressed and possibly
                            // sent, so the Glide-owned resource is never recycled here. Oversized
                            // copies go through a file and are decoded back.
                            if ((null != copyBitmap) && BitmapUtil.getBitmapSize(copyBitmap) > 32) {
                                //缩略图
                                File file = BitmapUtil.compressToTargetSize(copyBitmap, 32);
                                thumbBmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                            } else {
                                thumbBmp = copyBitmap;
                            }
                            msg.thumbData = bmpToByteArray(thumbBmp, true);
                            // Scene 0 is the WeChat chat session and 1 is the timeline, so
                            // "wechatCircle" and any other key go to the timeline.
                            int scene = TextUtils.equals(shareKey, "wechatFriend") ? 0 : 1;
                            WeChatManager.getInstance().sendShareRequest(msg, scene, "webpage");
                        }

                        // No view holds the bitmap, so there is nothing to release when the load
                        // is cleared.
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });


        }
    }

    //把bitmap转换成byte[]
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        // PNG is lossless, so the quality of 100 has no effect. The bitmap is recycled only after
        // compress has written its bytes, and callers passing true must not touch bmp afterwards.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    //分享图片到微信
    public static void shareImageToWechat(Bitmap bitmap, String shareKey) {

        if (bitmap == null || StringUtils.isEmpty(shareKey)) {
            return;
        }

        //用Bitmap构建图片对象
        WXImageObject wxImageObject = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;

        // Scales to 150×150 regardless of aspect ratio. The caller's bitmap always ends up
        // recycled: here when a new thumb was made, or inside bmpToByteArray when
        // createScaledBitmap returned the same object. The WXImageObject is built before either
        // recycle.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        if (thumb != bitmap) {
            bitmap.recycle();
        }
        msg.thumbData = bmpToByteArray(thumb, true);
        int scene = TextUtils.equals(shareKey, "wechatFriend") ? 0 : 1;

        WeChatManager.getInstance().sendShareRequest(msg, scene, "img");


    }
}
