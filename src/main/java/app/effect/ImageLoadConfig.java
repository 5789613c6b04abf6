/*
 * Holds an ImageLoaderParams and ImageLoaderInfo pair, with setters that each write one field of
 * one of them. setScaleRatio_ writes to the info object rather than the params, and getMmframe
 * reads the frame stored in that info.
 */
package app.effect;

import com.welnotec.MMFrame;
import com.welnotec.imgloader.ImageLoaderInfo;
import com.welnotec.imgloader.ImageLoaderParams;

/**
 * 图片读取配置
 */
public class ImageLoadConfig
{

    public ImageLoaderParams imageLoaderParams;

    public ImageLoaderInfo imageLoaderInfo;

    /**
     * Both objects exist from construction, so the setters and getMmframe never see null holders.
     */
    public ImageLoadConfig()
    {
        imageLoaderInfo = new ImageLoaderInfo();
        imageLoaderParams = new ImageLoaderParams();
    }

    public ImageLoaderInfo getImageLoaderInfo()
    {
        return imageLoaderInfo;
    }

    public ImageLoaderParams getImageLoaderParams()
    {
        return imageLoaderParams;
    }

    public MMFrame getMmframe()
    {
        return imageLoaderInfo.mmframe_;
    }

    public void setDstFormat_(int dstFormat_)
    {
        imageLoaderParams.dst_format_ = dstFormat_;
    }

    public void setMaxLength_(int maxLength_)
    {
        imageLoaderParams.max_length_ = maxLength_;
    }

    public void setScaleRatio_(float scaleRatio_)
    {
        imageLoaderInfo.scale_ratio_ = scaleRatio_;
    }
}
