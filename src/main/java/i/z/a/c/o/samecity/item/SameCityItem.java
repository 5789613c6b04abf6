/*
 * Binds one nearby user's card in the same-city list: avatar, name, distance, profile info, a
 * description or voice clip, and either a strike-up control or an in-chatroom marker. Each bind
 * also submits an exposure event and a tracking event. A non-empty room id marks the user as in a
 * chat room, and that choice drives both the layout and the logged cell type. The presenter is
 * held weakly and is consulted only to see whether this user's audio is playing. The audio view is
 * tagged with the item that last bound it, so the play-state methods act only while the recycled
 * view still belongs to this item.
 */
package i.z.a.c.o.samecity.item;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvetra.mmstatistics.event.ExposureEvent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.SameCityAudioPlayView;
import com.pelrotia.moremo.biz.common.widget.StrikeUpView;
import com.pelrotia.moremo.biz.nearby.bean.SameCityData;
import com.pelrotia.moremo.biz.nearby.presenter.SameCityPresenter;
import com.pelrotia.moremo.databinding.ItemSameCityListBinding;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;
import app.ui.resource.DensityUtils;
import app.util3.StringUtils;
import app.statistics.constants.ActionConstants;
import app.statistics.constants.PageConstants;
import app.ui.base.BaseActivity;
import app.session.util.CollectionUtils;
import app.fate.MomentConstants;

import kotlin.Unit;

import java.lang.ref.WeakReference;

public class SameCityItem extends BaseItem<SameCityItem.SameCityViewHolder> {

    public static final int DEFAULT_SIZE = DensityUtils.getPixels(70F); // 默认70dp
    private static final int LABEL_PADDING = DensityUtils.getPixels(13F);
    private static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();
    private static final int SAMECITY_ITEM_PADDING = DensityUtils.getDimensionPixelSize(R.dimen.same_city_item_padding);
    private static final int SAMECITY_ITEM_AVATAR_SIZE = DensityUtils.getDimensionPixelSize(R.dimen.same_city_item_avatar);
    private static final int SAMECITY_ITEM_AVATAR_MARGIN = DensityUtils.getDimensionPixelSize(R.dimen.same_city_item_avatar_margin_right);

    public final SameCityData data;
    /**
     * Held weakly so the list item does not keep the presenter alive; get() may return null, which
     * every read checks for.
     */
    public WeakReference<SameCityPresenter> presenterRef;
    /**
     * Set on each bind that is not in a chat room; the view may since have been rebound to another
     * item, which the tag checks below guard against.
     */
    public SameCityAudioPlayView audioPlayView;

    public SameCityItem(SameCityData data, SameCityPresenter presenter) {
        this.data = data;
        presenterRef = new WeakReference<>(presenter);
    }

    public SameCityData getData() {
        return data;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_same_city_list;
    }

    @NonNull
    @Override
    public ItemAdapter.ViewHolderCreator<SameCityViewHolder> getViewHolderCreator() {
        return SameCityViewHolder::new;
    }

    @Override
    public void bindData(@NonNull SameCityViewHolder holder) {
        super.bindData(holder);
        // Without data nothing is bound or logged.
        if (data == null) {
            return;
        }
        holder.binding.ivSameCityItemAvatar.fillUser(data);
        holder.binding.nameLabel.setUserData(data);
        // 显示距离
        if (StringUtils.isEmpty(data.getDistance())) {
            holder.binding.tvSameCityItemLocation.setVisibility(View.GONE);
        } else {
            holder.binding.tvSameCityItemLocation.setText(String.valueOf(data.getDistance()));
            holder.binding.tvSameCityItemLocation.setVisibility(View.VISIBLE);
        }
        holder.binding.userSimpleInfo.setData(data.getUserDescInfo());
        bindTextAndAudio(holder.binding);

        // The strike-up control needs the hosting BaseActivity; a view hosted in any other context
        // makes this cast throw ClassCastException.
        final BaseActivity baseContext = (BaseActivity) holder.binding.strikeUp.getContext();
        if (isInChatRoom()) {
            holder.binding.strikeUp.setVisibility(View.GONE);
            holder.binding.tvInChatroom.setVisibility(View.VISIBLE);
        } else {
            holder.binding.strikeUp.setVisibility(View.VISIBLE);
            holder.binding.tvInChatroom.setVisibility(View.GONE);

            // Users already struck up start in the go-to-chat state and others in the
            // can-strike-up state; the listener keeps data.isStriked in step, so a rebind after
            // recycling shows the same state.
            holder.binding.strikeUp.setDefaultStatus(data.isStriked() ? StrikeUpView.StrikeUpStatus.toChat : StrikeUpView.StrikeUpStatus.canStrikeUp);
            holder.binding.strikeUp.setStrikeUpParams(baseContext, MomentConstants.SOURCE_SAME_CITY, data.getUserId(), null);
            holder.binding.strikeUp.setStatusChangeListener(strikeUpStatus -> applyStrikeUp(strikeUpStatus));
        }

        // Only the first tag's type is reported; a user with no tags gets an empty label.
        String tagType = "";
        if (!CollectionUtils.isEmpty(data.getUserTags())) {
            tagType = tagType + data.getUserTags().get(0).getType();
        }

        ExposureEvent.create(ExposureEvent.Type.Normal)
                .page(PageConstants.SAME_CITY)
                .action(ActionConstants.CELL_SHOW)
                .putExtra("remote_id", data.getUserId())
                .putExtra("cell_type", isInChatRoom() ? "chatroom" : "talk")
                .putExtra("label", tagType)
                .submit();

        StasticsUtils.track("fate_cell_show", new GIOParams()
                .put("remote_id", data.getUserId())
                .put("cell_type", !isInChatRoom() ? "talk" :
                        "chatroom")
                .put("label", tagType));
    }

    private Unit applyStrikeUp(StrikeUpView.StrikeUpStatus strikeUpStatus) {
        data.setStriked(strikeUpStatus == StrikeUpView.StrikeUpStatus.toChat);
        return null;
    }

    /**
     * Chooses between text and voice. In a chat room the recommendation text is shown and the
     * audio view is hidden. Otherwise a male user shows his manifesto if it is non-empty; a female
     * user with audio shows the audio view, and without audio shows the manifesto if it is
     * non-empty. Any other gender value shows neither. For example, F with audio and a manifesto
     * shows only audio.
     */
    public final void bindTextAndAudio(ItemSameCityListBinding binding) {

        if (isInChatRoom()) {
            binding.tvSameCityItemDesc.setVisibility(View.VISIBLE);
            binding.tvSameCityItemAudioPlay.setVisibility(View.GONE);
            binding.tvSameCityItemDesc.setText(data.getRcmdDesc());
            return;
        }

        binding.tvSameCityItemDesc.setVisibility(StringUtils.isNotEmpty(data.getManifesto()) &&
                ("M".equals(data.getGender()) ||
                        ("F".equals(data.getGender()) && !data.isHaveAudio())) ? View.VISIBLE : View.GONE);
        binding.tvSameCityItemDesc.setText(data.getManifesto());
        binding.tvSameCityItemAudioPlay.setVisibility((data.isHaveAudio() && "F".equals(data.getGender())) ?
                View.VISIBLE : View.GONE);
        audioPlayView = binding.tvSameCityItemAudioPlay;
        // Tagging the shared view with this item lets the play methods detect when recycling has
        // handed it to another item.
        audioPlayView.setTag(R.id.tv_same_city_item_audio_play, this);
        if (data.isHaveAudio() && "F".equals(data.getGender())) {
            // Whenever haveAudio is set for a female user, voice info must be present, since it is
            // read without a null check.
            binding.tvSameCityItemAudioPlay.setAudioTime(data.getVoiceInfo().getVoiceDuration());
            // The playing state is restored only when the presenter is alive, its current user is
            // this one, and it holds a player; otherwise the view is reset to stopped, so a
            // recycled view never shows another user's playback.
            if (null != presenterRef && null != presenterRef.get()
                    && TextUtils.equals(presenterRef.get().currPlayingUserId, data.getUserId())
                    && null != presenterRef.get().getAudioPlayer()
            ) {
                audioPlayView.startPlaying();
            } else {
                audioPlayView.stop();
            }
        }
    }

    @Override
    public void unbind(@NonNull SameCityViewHolder holder) {
        super.unbind(holder);
        releaseStrikeUp(holder);

    }

    @Override
    public void detachedFromWindow(@NonNull SameCityViewHolder holder) {
        super.detachedFromWindow(holder);
        // Released here as well as in unbind, so leaving the window also frees the strike-up
        // control.
        releaseStrikeUp(holder);
    }

    public final void releaseStrikeUp(SameCityViewHolder holder) {
        holder.binding.strikeUp.release();
    }

    public boolean isInChatRoom() {
        // Any non-empty room id counts as being in a chat room.
        return StringUtils.isNotEmpty(data.getRoomId());
    }

    public void startLoadingPlayingView() {
        // The identity check skips the update when the view now shows a different item.
        if (null != audioPlayView && audioPlayView.getTag(R.id.tv_same_city_item_audio_play) == this) {
            audioPlayView.startDownloading();
        }
    }

    public void startPlayingView() {
        if (null != audioPlayView && audioPlayView.getTag(R.id.tv_same_city_item_audio_play) == this) {
            audioPlayView.startPlaying();
        }
    }

    public void stopPlayingView() {
        if (null != audioPlayView && audioPlayView.getTag(R.id.tv_same_city_item_audio_play) == this) {
            audioPlayView.stop();
        }
    }

    public static class SameCityViewHolder extends BaseViewHolder {
        public ItemSameCityListBinding binding;

        public SameCityViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding is created once per holder and reused on every bind.
            binding = ItemSameCityListBinding.bind(itemView);
        }
    }
}
