/*
 * Sends gift animations to a GiftPlayerGroup built on a ViewStub or on a GiftPlayWholeView, with a
 * page size of 30 unless one is given. play and addGift drop null gifts, set the gift's animation
 * type from its effect and priority, then queue it; pause, resume and destroy pass straight
 * through to the group. A gift counts as playing while the group's whole view exists and is
 * visible.
 */
package app.gift.player;

import android.view.View;
import android.view.ViewStub;

import com.pelrotia.moremo.biz.gift.anim.view.GiftPlayWholeView;

import app.gift.player2.GiftPlayerGroup;
import gift.anim.effect.GiftBean;

public class GiftAnimPlayer implements GiftPlayer<GiftBean> {
    public GiftPlayerGroup animator;

    public GiftAnimPlayer(ViewStub animViewStub) {
        animator = new GiftPlayerGroup(animViewStub, 30);
    }

    public GiftAnimPlayer(ViewStub animViewStub, int pageSize) {
        animator = new GiftPlayerGroup(animViewStub, pageSize);
    }

    public GiftAnimPlayer(GiftPlayWholeView giftPlayWholeView, int pageSize) {
        animator = new GiftPlayerGroup(giftPlayWholeView, pageSize);
    }

    public GiftAnimPlayer(GiftPlayWholeView giftPlayWholeView) {
        animator = new GiftPlayerGroup(giftPlayWholeView, 30);
    }

    @Override
    public void play(GiftBean data, int priority) {
        addGift(data, priority);
    }

    public final void addGift(GiftBean data, int priority) {
        if (data == null) {
            return;
        }
        applyAnimType(data, priority);
        animator.addGiftAnim(data);
    }

    /**
     * 根据特效类型和优先级设置动画类型
     */
    public final void applyAnimType(GiftBean gift, int priority) {
        if (gift == null) {
            return;
        }
        // A gift whose effect has a non-zero resource type always gets type 4, whatever the
        // priority.
        if (gift.getGiftEffect() != null && gift.getGiftEffect().getResourceType() != 0) {
            gift.setAnimType(4);
            return;
        }
        switch (priority) {
            case 1:
                gift.setAnimType(1);
                break;
            case 2:
                gift.setAnimType(2);
                break;
            // Because case 3 falls through, priority 3 finishes with type 4: setAnimType(3) is
            // overwritten at once.
            case 3:
                gift.setAnimType(3);
                // 继续执行 case 4
            case 4:
                gift.setAnimType(4);
                break;
            // Any priority outside 1 to 4, zero and negatives included, gives type 0.
            default:
                gift.setAnimType(0);
                break;
        }
    }

    @Override
    public boolean isGiftPlaying() {
        GiftPlayWholeView giftPlayWholeView = animator.getGiftPlayWholeView();
        // Without a whole view nothing counts as playing; visibility is the only signal checked.
        if (giftPlayWholeView == null) {
            return false;
        }
        return animator.getGiftPlayWholeView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void onPause() {
        animator.pauseAnim();
    }

    @Override
    public void onResume() {
        animator.continueAnim();
    }

    @Override
    public void onDestroy() {
        animator.onDestroy();
    }
}
