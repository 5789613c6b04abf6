/*
 * Pages a ViewPager through a list of InviteInfo, one inflated view per page, each showing a
 * rounded background image, a QR code built from the item's link, and a description. Each page's
 * view is also its key object, so isViewFromObject compares by identity and destroyItem removes
 * that view directly. setData swaps in a new list and refreshes, and setPrimaryItem records the
 * page now in front so getCurrView can return it.
 */
package invite.pager;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;

import qrcode.QrCodeUtil;
import f.k.s.f.UIUtils;
import image.glide.ImageLoader2;
import app.session.util.ScreenUtils;

import java.util.List;

public class InvitePagerAdapter extends PagerAdapter {
	public List<InviteInfo> inviteList;
	public View currentView;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null list, as before setData is first called, yields zero pages.
		return inviteList != null ? inviteList.size() : 0;
	}

	public View getCurrView(){
		// Null until the pager first marks a page as primary.
		return currentView;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
		return view == o;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View itemView =
				LayoutInflater.from(container.getContext()).inflate(R.layout.item_invite_page, null);
		container.addView(itemView);
		ImageView bgIv = itemView.findViewById(R.id.iv_invite_bg);
		ImageView qrIv = itemView.findViewById(R.id.iv_invite_qr);
		TextView descTv = itemView.findViewById(R.id.iv_invite_desc);
		ImageLoader2.loadRadiusCenterCrop(15,bgIv, inviteList.get(position).getBgUrl());
		// The QR code is drawn square, with 75.0F converted by ScreenUtils.getPixels for both
		// sides; a null bitmap hides the QR view instead.
		Bitmap bitmap = QrCodeUtil.createQRImage(inviteList.get(position).getLink(),
				ScreenUtils.getPixels(75.0F), ScreenUtils.getPixels(75.0F), null);
		if (bitmap != null) {
			qrIv.setImageBitmap(bitmap);
			qrIv.setVisibility(View.VISIBLE);
		}else{
			qrIv.setVisibility(View.GONE);
		}
		descTv.setText(UIUtils.checkValue(inviteList.get(position).getCodeDesc()));
		return itemView;
	}

	/**
	 * 设置数据
	 *
	 * @param list 数据
	 */
	public void setData(List<InviteInfo> list) {
		inviteList = list;
		notifyDataSetChanged();
	}

	@Override
	public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		super.setPrimaryItem(container, position, object);
		currentView = (View) object;
	}
}
