/*
 * Maps image ids to URLs on one CDN host and back. id2url chooses a path prefix, sharded
 * subfolders and a suffix by type, and url2Id reverses this from the URL's last path segment.
 * getUrlCacheKey uses url2Id so that CDN URLs are keyed by their path alone. Type 0 marks anything
 * not recognised as a CDN id, which passes through unchanged.
 */
package app.image.glide;

import app.util3.StringUtils;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.utils.image.ImageId;

import java.net.URI;

public class ImageIdTranslaterImpl implements ImageIdTranslater {
  public final boolean isCdnHost(String host) {
    return StringUtils.equalsNonNull(host, "images.example");
  }

  @Override
  public String id2url(String imageId, int type) {
    if (imageId == null) {
      imageId = "";
    }
    String url = "";

    // type 0 and full urls are returned unchanged
    if (imageId.contains("http") || type == 0) {
      url = imageId;
    } else {
      switch (type) {
        case 1:
          url = "https://images.example/" + imageId + ".png";
          break;
        case 2:// 贴纸
          url = "https://images.example/tiezhi/" + imageId + ".png";
          break;
        case 3:// 用户头像
          url = "https://images.example/say_user/" + getChildPathById(imageId) + imageId + ".png";
          break;
        case 4:// 视频封面图
          url = "https://images.example/say_video/" + getChildPathById(imageId) + imageId + ".png";
          break;
        case 5:
          url = "https://images.example/say_user/" + getChildPathById(imageId) + imageId + "_L.png";
          break;
        default:
          MDLog.e("ImageIdTranslaterImpl", "UnSupported Img Type");
          break;
      }
    }
    return url;
  }

  @Override
  public String getUrlCacheKey(String imageUrl) {
    ImageId imageId = null;
    try {
      imageId = url2Id(imageUrl);
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (imageId == null ||
        imageId.type == 0) {
      return imageUrl;
    }
    //cdn缓存策略
    if (imageId.uri == null) {
      throw new RuntimeException("imageId.uri is null, please check url2Id()");
    }

    //返回相对路径作为key
    String path = imageId.uri.getPath();
    if (StringUtils.isEmpty(path)) {
      return imageUrl;
    }
    return path;
  }

  @Override
  public ImageId url2Id(String imageUrl) {
    if (StringUtils.isEmpty(imageUrl)) {
      throw new IllegalArgumentException("imageUrl is null");
    }
    if (!imageUrl.startsWith("http") && !imageUrl.startsWith("https")) {
      throw new RuntimeException("unsupported type");
    }
    URI uri = URI.create(imageUrl);

    if (isCdnHost(uri.getHost())) {
      String uriString = uri.getPath();
      String[] splitStrings = uriString.split("/");
      ImageId imageId = null;
      // /say_user/ab/cd/abcdef_L.png splits into five parts, and the last part, abcdef_L.png, is
      // cut at its first dot to give abcdef_L; a path with no segment after the host falls through
      // to type 0.
      if (splitStrings.length > 1) {
        String imageName = splitStrings[splitStrings.length - 1];
        String[] imagePaths = imageName.split("\\.");
        String fileName = "";
        if (imagePaths != null && imagePaths.length > 0) {
          fileName = imagePaths[0];
        }
        if (imageUrl.contains("/tiezhi/")) {
          imageId = new ImageId(uri, fileName, 2);
        } else if (imageUrl.contains("/say_user/")) {
          if (fileName.contains("_L")) {
            // The id is the text before the first underscore, abcdef in that example.
            imageId = new ImageId(uri, fileName.split("_")[0], 5);
          } else {
            imageId = new ImageId(uri, fileName, 3);
          }
        } else if (imageUrl.contains("/say_video/")) {
          imageId = new ImageId(uri, fileName, 4);
        } else {
          imageId = new ImageId(uri, fileName, 1);
        }
        return imageId;
      }
    }

    return new ImageId(uri, imageUrl, 0);
  }

  public static String getChildPathById(String imageId) {
    StringBuffer sb = new StringBuffer();
    if (StringUtils.isEmpty(imageId)) {
      return sb.toString();
    }
    // Ids of four or more characters are sharded by their first two pairs, so 1234567 gives
    // 12/34/; shorter ids get no subfolders.
    if (imageId.length() >= 4) {
      sb.append(imageId.substring(0, 2));
      sb.append("/");
      sb.append(imageId.substring(2, 4));
      sb.append("/");
    }
    return sb.toString();
  }

}
