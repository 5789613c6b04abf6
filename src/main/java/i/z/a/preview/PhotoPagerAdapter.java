/*
 * Pages through a list of IM messages for full-screen image preview, inflating one page view per
 * position and keeping it in a SparseArray keyed by position for reuse. Image bodies load from the
 * local file when it exists, and otherwise from the url while a circular progress indicator shows.
 * A tap on the photo asks the listener to go back. bindData only swaps the list reference, and
 * getItemPosition makes the ViewPager rebuild every page after notifyDataSetChanged.
 */
package i.z.a.preview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMBaseBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.image.widget.SmoothCircleProgressView;

import app.util3.StringUtils;
import app.photo.picker.base.preview.PreviewHost;
import image.glide.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {
    public List<PhotonIMMessage> items;
    /**
     * Page views keyed by adapter position. instantiateItem fills it, and destroyItem only trims
     * it once it holds more than 20 entries.
     */
    public SparseArray<View> cachedViews;
    public PreviewHost.PreviewHostListener listener;

    public PhotoPagerAdapter(PreviewHost.PreviewHostListener listener) {
        this.listener = listener;
        this.cachedViews = new SparseArray<>();
    }

    private void onViewTap(View view, float x, float y) {
        if (listener != null) {
            listener.onActivityBackPressed();
        }
    }

    /**
     * Keeps the caller's list itself, so later removals through remove also change it. Callers
     * still need notifyDataSetChanged to refresh the pages.
     */
    public void bindData(List<PhotonIMMessage> messages) {
        this.items = messages;
    }

    public void clear() {
        if (cachedViews != null) {
            cachedViews.clear();
            cachedViews = null;
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A cached view for this position is reused, so its image is bound again on every
        // instantiation instead of being inflated again.
        View itemView = cachedViews.get(position);
        if (itemView == null) {
            itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_image_preview, container, false);
            cachedViews.put(position, itemView);
        }
        PhotoView photoView = itemView.findViewById(R.id.preview_image);
        SubsamplingScaleImageView longImgThumbView = itemView.findViewById(R.id.longImg);
        ImageView settingView = itemView.findViewById(R.id.iv_play);
        SmoothCircleProgressView circleProgress = itemView.findViewById(R.id.circle_progress);
        PhotonIMMessage message = getItem(position);
        if (message != null) {
            PhotonIMBaseBody body = message.body;
            if (body instanceof PhotonIMImageBody) {
                PhotonIMImageBody imageBody = (PhotonIMImageBody) body;
                photoView.setVisibility(View.VISIBLE);
                photoView.setOnViewTapListener(this::onViewTap);
                // The local file is used only when the path is non-empty and the file exists on
                // disk. Otherwise the url is fetched.
                if (!StringUtils.isEmpty(imageBody.localFile) && new File(imageBody.localFile).exists()) {
                    ImageLoader2.loadFromLocal(imageBody.localFile, photoView);
                } else {
                    ImageLoader2.loadWithProgress(photoView, imageBody.url, progressInfo -> {
                        if (progressInfo != null) {
                            // A report of 45 shows the ring at 45, and a report of 100 hides it.
                            if (progressInfo.getPercent() < 100) {
                                circleProgress.setProgress(progressInfo.getPercent());
                                circleProgress.setVisibility(View.VISIBLE);
                                VdsAgent.onSetViewVisibility(circleProgress, View.VISIBLE);
                            } else {
                                circleProgress.setVisibility(View.GONE);
                                VdsAgent.onSetViewVisibility(circleProgress, View.GONE);
                            }
                        }
                    });
                }
            }
        }
        // The returned view is the page key, which isViewFromObject matches by identity.
        container.addView(itemView, 0);
        return itemView;
    }

    public List<PhotonIMMessage> getData() {
        // An empty result is a new instance, so adding to it does not change the adapter.
        return items != null ? items : new ArrayList<>();
    }


    public int getSize() {
        return items == null ? 0 : items.size();
    }

    public void remove(int pos) {
        if (getSize() > pos) {
            items.remove(pos);
        }
    }

    public PhotonIMMessage getItem(int position) {
        // Positions at or past the size give null, which instantiateItem treats as a page with
        // nothing bound.
        return getSize() > 0 && position < getSize() ? items.get(position) : null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the ViewPager destroy and re-instantiate all pages on
        // notifyDataSetChanged, so removals take effect.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        //当数据缓存多时，清除
        if (cachedViews.size() > 20) {
            cachedViews.remove(position);
        }
    }

    public void removeCacheView(int position) {
        if (cachedViews != null && position < cachedViews.size()) {
            cachedViews.removeAt(position);
        }
    }
}
