/*
 * Stacks card views in a ViewGroup, lets the user drag the top card off to the left or right, and
 * lets buttons fling it left, right or up. Each flown card is recycled to the bottom of the stack
 * and refilled with a later adapter item. Drags go through SlideStackDragHelper and
 * ViewDragCallback: position changes rotate the dragged card and scale the card beneath it, and
 * release calls settleReleasedCard, which picks a target, records the card in flyingViews and
 * starts a settle. When settling ends and the helper is idle, computeScroll calls orderViewStack,
 * which moves the card to the end of cards and advances the adapter's showing index. The drag path
 * and vanishOnBtnClick share flyingViews, cardFlying and the adapter index, and subclasses supply
 * playAnimOnCards and recallCardReset.
 */
package com.pelrotia.moremo.biz.common.slidestack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.mmdns.MomoMainThreadExecutor;
import com.talvetra.mmutil.log.Log4Android;

import app.ui.resource.DensityUtils;
import app.moremo.biz.common.slide.stack.SlideStackDragHelper;
import app.cardstack.CardDeck;
import app.device.task.TaskManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * T is the item type held by the CardDeck adapter and slideItem is the card view type. The bound
 * of slideItem is BaseSlideCard, so every child cast in onFinishInflate must be a BaseSlideCard or
 * that cast throws.
 */
public abstract class BaseSlideStackView<T, slideItem extends BaseSlideCard> extends ViewGroup {
    public static final int DEFAULT_SPACING = DensityUtils.getPixels(18.0F);
    public GestureDetectorCompat gestureDetector;
    public final SlideStackDragHelper dragHelper;
    public CardDeck<T> adapter;
    public CardSwitchListener cardSwitchListener;
    /**
     * Ordered from top (index 0, the only card tryCaptureView lets the user drag) to bottom. Cards
     * are rotated within this list instead of being re-created, and onLayout takes depth-based
     * scale and alpha from this order, not from child order.
     */
    public List<slideItem> cards = new ArrayList<>();
    /**
     * Cards sent off the stack whose settle has not yet been finished by orderViewStack, which
     * takes only index 0 per call. vanishOnBtnClick refuses to fling a card already listed here.
     */
    public List<View> flyingViews = new ArrayList<>();
    /**
     * The x-location of the closest corner of the top card, relative to the parent.
     */
    public int baseLeft = 0;
    /**
     * Half the measured width, set in onMeasure. computeSwipeProgress treats this distance between
     * card centre and view centre as full progress.
     */
    public int centerX;
    /**
     * The y-location of the closest corner of the top card, relative to the parent.
     */
    public int baseTop = 0;

    /**
     * Measured width of the top card, taken in onLayout and used to place fling and recall
     * targets.
     */
    public int cardWidth;
    public int measuredWidth;
    public int measuredHeight;
    /**
     * Divides the drag range reported by the callback while slidingOut is true.
     */
    public int dragRangeDivisor = 3;
    /**
     * Scales the horizontal target of button flings: with cardWidth 1000 and 2, a left fling aims
     * at x = -2000.
     */
    public float flingMultiplier = 2;
    /**
     * Fraction of measuredHeight used as the final top of horizontal button flings. The default 0
     * sends the card to top 0.
     */
    public float verticalOffsetRatio = 0.0f;
    /**
     * Rotation in degrees at full swipe progress. At progress 0.5 the card tilts by 10.
     */
    public int maxRotation = 20;
    /**
     * Counts left vanishes only, from both drag release and button clicks.
     */
    public long slideCount;
    /**
     * Monitor held by orderViewStack and vanishOnBtnClick while they read and change flyingViews
     * and cards.
     */
    public final Object lock = new Object();
    /**
     * Set whenever a card is rebound to new data. onLayout consumes it so that a layout pass still
     * runs while the helper is dragging or settling.
     */
    public AtomicBoolean relayoutPending = new AtomicBoolean(false);
    /**
     * When true, both touch handlers consume every event and tryCaptureView refuses capture.
     */
    public AtomicBoolean touchLocked = new AtomicBoolean(false);
    /**
     * True from the moment a vanish is reported until moveCardToBottom or settleCardToStack clears
     * it. The adapter receives it when working out the next index and the unread cards.
     */
    public boolean cardFlying;
    /**
     * Written only as a side effect of computeSwipeProgress and read to pick the rotation sign.
     */
    public boolean leftOfCenter = false;
    /**
     * Copy of the helper's state, kept current by onViewDragStateChanged and switched on in
     * onViewPositionChanged.
     */
    public int dragState = ViewDragHelper.STATE_IDLE;
    /**
     * true if user touches card at the view's lower half
     */
    public boolean touchedLowerHalf = false;
    /**
     * true if user want to dismiss card in a reverse way
     */
    public boolean reverseSlide = false;
    /**
     * True while the released card is being sent off. It shrinks the drag range reported by the
     * callback.
     */
    public boolean slidingOut = false;
    /**
     * True only during the synchronous smoothSlideViewTo call in settleCardToStack, where the drag
     * range is reported as the plain view size.
     */
    public boolean autoSettling = false;
    /**
     * Blocks drag capture entirely; button flings are not checked against it.
     */
    public volatile boolean noSlide;
    /**
     * Blocks drag capture when the adapter reports exactly one unread item.
     */
    public volatile boolean noSlideLastCard;
    /**
     * Threshold for needMoreData: with the default 1, more data is wanted once at most one item is
     * unread.
     */
    public int remainCount = 1;
    /**
     * Makes onInterceptTouchEvent take every event and tryCaptureView refuse capture, so touches
     * reach neither the children nor a drag.
     */
    public volatile boolean btnLock;
    /**
     * Stops right swipes and right button flings. A blocked right swipe settles back and reports
     * onPreventRightSlide instead of onCardVanish.
     */
    public boolean preventRightSlide;

    public BaseSlideStackView(Context context) {
        this(context, null);
    }

    public BaseSlideStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSlideStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Callback and gesture listener are inner classes, so they read this view's fields and
        // must be built after them. Both are fed from the two touch handlers below.
        dragHelper = SlideStackDragHelper.create(this, 10f, new ViewDragCallback());
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());
    }

    /**
     * UNSPECIFIED keeps size, EXACTLY returns specSize, and AT_MOST caps at specSize and flags the
     * result too small when it caps: size 500 under AT_MOST 300 gives 300 plus
     * MEASURED_STATE_TOO_SMALL. onMeasure passes the spec's own size, so it never caps there.
     */
    public static int resolveSizeAndState(int size, int measureSpec, int childMeasuredState) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < size) {
                    result = specSize | MEASURED_STATE_TOO_SMALL;
                } else {
                    result = size;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        // Only the state bits of the child state are merged into the result; onMeasure passes 0.
        return result | (childMeasuredState & MEASURED_STATE_MASK);
    }

    /**
     * A null list is ignored. Any other list needs setAdapter to have been called first, because
     * each item is handed to the adapter in order.
     */
    public void addItems(List<T> items) {
        if (items == null) {
            return;
        }
        for (T item : items) {
            adapter.addItem(item);
        }
    }

    /**
     * The adapter count is compared with the card slots. When it is smaller than cards.size(),
     * some slots were left empty earlier; after the items are appended, the slots from that count
     * up to but not including the last card are rebound if their data index now exists. Example: 4
     * cards, count 1, showing index 5, so slot 1 gets item 6 and slot 2 gets item 7 when the
     * adapter is large enough. The last card stays the spare, as in fillData.
     */
    public void appendData(List<T> data) {
        int showedCardNum = adapter.getUnShownDataCount();
        if (showedCardNum < cards.size()) {
            addItems(data);
            int shwoingIndex = adapter.getShowingIndex();
            int index = showedCardNum;
            int totalCardNum = cards.size();
            while (index < totalCardNum - 1) {
                // 补上之前空出来的卡片
                BaseSlideCard card = cards.get(index);
                // Slot position is relative to the showing item, so slot i shows item showingIndex
                // + i.
                int refillIndex = shwoingIndex + index;
                if (adapter.getSize() > refillIndex) {
                    card.setVisibility(VISIBLE);
                    VdsAgent.onSetViewVisibility(card, VISIBLE);
                    // Requests a full relayout so the rebound card gets its depth scale and alpha
                    // even if a drag is in progress.
                    relayoutPending.set(true);
                    card.inflateTofillData(adapter.getItem(refillIndex), refillIndex, cardSwitchListener);
                }
                index++;
            }
        } else {
            addItems(data);
        }
    }

    /**
     * bringToFront moves a child to the end of the draw order. Walking from the bottom card up to
     * index 1 leaves cards[1] drawn topmost and cards[0] beneath all the others. Example: A,B,C,D
     * draws as A,D,C,B, which matches the list once orderViewStack moves A to the bottom.
     */
    public void bringCardsToFront() {
        for (int i = cards.size() - 1; i > 0; i--) {
            cards.get(i).bringToFront();
        }
    }

    /**
     * Ignores progress and depth and forces the adjusted card fully opaque. It is a hook that
     * transformCard calls for the card behind the dragged one.
     */
    public void resetAlpha(View topCard, float progress, int relativePos) {
        topCard.setAlpha(1.0f);
    }

    public void clearData() {
        if (adapter != null) {
            adapter.clearAll();
        }
    }

    @Override
    public void computeScroll() {
        // While the helper is still settling, another frame is scheduled, which calls this method
        // again.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else { // finished settling to a top card
            synchronized (this) {
                // 0: idle drag state
                if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                    orderViewStack();
                }
            }
        }
    }

    /**
     * Finds the dragged card in the list and adjusts the card relativePos steps deeper. With the
     * top card at index 0 and relativePos 1, cards[1] is the one offset, scaled and made opaque.
     */
    public void transformCard(View landingCard, float progress, int relativePos) {
        int relativeZ = cards.indexOf(landingCard);
        View refillingCard = cards.get(relativeZ + relativePos);
        applyVerticalOffset(refillingCard, progress, relativePos);
        applyScale(refillingCard, progress, relativePos);
        resetAlpha(refillingCard, progress, relativePos);
    }

    /**
     * Ignores progress. offsetTopAndBottom takes a delta, so subtracting the current top and
     * adding baseTop snaps the card's top to baseTop. Cards deeper than 2 are left untouched.
     */
    public void applyVerticalOffset(View refillingCard, float progress, int relativePos) {
        if (relativePos > 2) {
            return;
        }
        int finalTop = baseTop;
        refillingCard.offsetTopAndBottom(-refillingCard.getTop() + finalTop);
    }

    public void applyScale(View refillingCard, float progress, int relativePos) {
        if (relativePos > 2) {
            return;
        }
        // Interpolates from this depth's resting scale toward the next shallower one, matching
        // onLayout's 1 - 0.05 * index. For relativePos 1 it goes from 0.95 to 1.0, so progress 0.5
        // gives 0.975; for relativePos 2 it goes from 0.90 to 0.95.
        float initialScale = 1.0f - relativePos * 0.05f;
        float finalScale = 1.0f - (relativePos - 1) * 0.05f;
        float scale = initialScale + (finalScale - initialScale) * progress;
        refillingCard.setScaleX(scale);
        refillingCard.setScaleY(scale);
    }

    /**
     * Replaces all adapter data, then binds items to slots 0 to cards.size() - 2, keeping the last
     * card as the spare that orderViewStack rotates in. Slots without data are hidden. Example: 4
     * cards and 2 items give cards 0 and 1 bound and visible, card 2 hidden, and card 3 untouched.
     */
    public void fillData(List<T> cardDataList) {
        clearData();
        addItems(cardDataList);
        final int cardCount = cards.size() - 1;
        for (int i = 0; i < Math.min(cardCount, adapter.getSize()); i++) {
            View card = cards.get(i);
            ((slideItem) card).inflateTofillData(adapter.getItem(i), i, cardSwitchListener);
            card.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(card, VISIBLE);
        }
        for (int i = adapter.getSize(); i < cardCount; i++) {
            View card = cards.get(i);
            card.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(card, INVISIBLE);
        }
        // Reports index 0 and starts its animation only when a listener exists and there is at
        // least one item.
        if (cardSwitchListener != null && adapter.getSize() > 0) {
            cardSwitchListener.onShow(0);
            playAnimOnCards(adapter.getItem(0), 0);
        }
    }

    /**
     * Called only from orderViewStack with flyingViews[0], so removing index 0 there drops the
     * same card that is appended to the end of cards. Rotation is cleared because the drag
     * callbacks left it tilted.
     */
    public void moveCardToBottom(slideItem card) {
        // reorder
        cards.remove(card);
        card.setRotation(0);
        cards.add(card);
        // reset status
        flyingViews.remove(0);
        cardFlying = false;
    }

    public T getInfoAt(int index) {
        return adapter == null ? null : adapter.getItem(index);
    }

    public int getNextComingIndex() {
        // Passes cardFlying so that the adapter can take a card still in flight into account when
        // it reports the next index.
        return adapter.nextShowingIndexWhenCardFlying(cardFlying);
    }

    public int getShowingDataIndex() {
        return adapter == null ? -1 : adapter.getShowingIndex();
    }

    public T getShowingItem() {
        return adapter == null ? null : adapter.getShowingItem();
    }

    public slideItem getSlideItem(int index) {
        if (index < 0 || index >= cards.size()) {
            return null;
        }
        return cards.get(index);
    }

    /**
     * Built from the class name and identity hash, so each instance has its own tag. releaseCards
     * cancels background and main-thread tasks by this tag, which only reaches tasks posted with
     * it.
     */
    public String getTaskTag() {
        return getClass().getSimpleName() + "@" + hashCode();
    }

    public ArrayList<T> getUnReadCards() {
        return adapter == null ? new ArrayList<>() : adapter.getUnReadCards(cardFlying);
    }

    /**
     * Picks where a released card goes. A velocity above 900 or a dx beyond 400 sends it right (or
     * left for the negative values), and anything else settles it back at base. Direction 2 (top)
     * is never chosen here.
     */
    public void settleReleasedCard(View releasedChild, float xvel, float yvel) {
        int finalLeft = baseLeft;
        int finalTop = baseTop;
        int dx = releasedChild.getLeft() - baseLeft;
        int dy = releasedChild.getTop() - baseTop;
        // cover dx == 0 case;dy/dx is Inf
        dx = dx == 0 ? 1 : dx;
        boolean alreadyRight = false;
        /* vanish direction 0:left 1:right 2:top */
        int direction = -1;

        if (xvel > 900 || dx > 400) {
            if (preventRightSlide) {
                slidingOut = false;
                // A blocked right swipe keeps finalLeft at baseLeft, so the card settles back and
                // is not added to flyingViews.
                alreadyRight = true;
            } else {
                // vanish to right
                finalLeft = measuredWidth * 2;
                // Extends the drag line to the target: dx 500, dy 100, cardWidth 1000 and baseLeft
                // 0 give finalTop = baseTop + 200. A fast fling with a tiny dx can give a huge
                // value, which the clamp below bounds.
                finalTop = baseTop + dy * (cardWidth + baseLeft) / dx;
                slidingOut = true;
                direction = 1;
            }
        } else if (xvel < -900 || dx < -400) {
            // vanish to left
            finalLeft = -measuredWidth * 2;
            finalTop = baseTop + dy * (cardWidth + baseLeft) / Math.abs(dx);
            slidingOut = true;
            ++slideCount;
            direction = 0;
        } else {
            slidingOut = false;
        }

        // 限制垂直偏移范围
        if (finalTop > measuredHeight) {
            finalTop = measuredHeight;
        } else if (finalTop < -measuredHeight / 2) {
            finalTop = -measuredHeight / 2;
        }

        // Only cards leaving the stack are queued, so a card settling back is never rotated to the
        // bottom by orderViewStack.
        if (finalLeft != baseLeft) {
            flyingViews.add(releasedChild);
        }
        // When the helper starts a settle, frames are scheduled so computeScroll keeps it moving
        // and finally calls orderViewStack.
        if (dragHelper.smoothSlideViewTo(releasedChild, finalLeft, finalTop)) {
            ViewCompat.postInvalidateOnAnimation(BaseSlideStackView.this);
        }

        if (alreadyRight && cardSwitchListener != null) {
            cardSwitchListener.onPreventRightSlide();
        }

        // The reported index is the showing index before orderViewStack advances it; the
        // actionType slot receives "slide", the buzzFeedType slot the card's picture depth and the
        // information slot an empty string.
        if (direction >= 0 && cardSwitchListener != null) {
            int depth = 0;
            if (releasedChild instanceof BaseSlideCard) {
                depth = ((BaseSlideCard) releasedChild).getPictureDepth();
            }
            cardSwitchListener.onCardVanish(adapter.getShowingIndex(), direction, "slide", depth, "", true, null);
            cardFlying = true;
        }

        // Runs for every release, including the settle-back case; playNextCardAnim only animates
        // when a direction was chosen.
        playNextCardAnim(direction);
    }

    /**
     * Detaching only stops animations and the main-thread tasks tagged for this view. Destroying
     * also cancels the background tasks under the tag and calls onDestroy on every prepared card.
     */
    public final void releaseCards(boolean destroyed) {
        if (destroyed) {
            TaskManager.cancleAllTasksByTag(getTaskTag());
        }
        MomoMainThreadExecutor.cancelAllRunnables(getTaskTag());

        if (cards == null) {
            return;
        }

        for (slideItem card : cards) {
            // Only prepared cards have their animation ended and, on destroy, onDestroy called.
            if (card != null && card.isPrepared()) {
                card.endAnim();
                card.clearAnimation();
                if (destroyed) {
                    card.onDestroy();
                }
            }
        }
    }

    public final void settleCardToStack(View card) {
        // The flag is raised only for this call, so any drag-range query the helper makes while it
        // starts the settle sees the plain view size.
        autoSettling = true;
        if (dragHelper.smoothSlideViewTo(card, baseLeft, baseTop)) {
            ViewCompat.postInvalidateOnAnimation(BaseSlideStackView.this);
        }
        autoSettling = false;
        cardFlying = false;
    }

    /**
     * compute proportion of card's dismissing distantce
     *
     * @param changedView target card view
     * @return a float value between 0 and 1
     */
    public float computeSwipeProgress(View changedView) {
        // Horizontal distance from the card's centre to the view's centre. With centerX 540, a
        // 1080-wide card at x 270 has its centre at 810, giving 270, progress 0.5 and leftOfCenter
        // false. Distances beyond centerX clamp to 1.
        float current = changedView.getWidth() / 2.0f + changedView.getX() - centerX;
        if (current < 0) {
            leftOfCenter = true;
        } else {
            leftOfCenter = false;
        }
        current = Math.abs(current);
        current = current > centerX ? centerX : current;
        return current / centerX;
    }

    public void playNextCardAnim(int direction) {
        // A blocked right direction plays nothing and does not fetch the next item.
        if (direction == 1 && preventRightSlide) {
            return;
        }
        // The next item is fetched even for direction -1, but only animated when a direction was
        // chosen and the item is non-null. The block notice uses showing index + 1 because the
        // advance has not happened yet.
        T nextData = nextCard();
        if (direction >= 0 && nextData != null) {
            if (adapter.needAnimBlock(nextData)) {
                if (cardSwitchListener != null) {
                    cardSwitchListener.nextCardNeedAnimBlock(adapter.getShowingIndex() + 1);
                }
            }
            playAnimOnCards(nextData, 1);
        }
    }

    /**
     * 把最后滑走的卡片移到第一个位置,用于取消本次滑动
     *
     * @param card 被移动的卡片
     */
    public final void recallCardToFront(slideItem card, int recallIndex) {
        // The offsets are relative to the card's current position, which resetCardToStack left at
        // base. With cardWidth 1000 and height 1500, the card starts 500 px left and 150 px down
        // of base before settleCardToStack animates it back.
        int dx = -cardWidth / 2;
        int dy = measuredHeight / 10;
        // recover card position and attribution
        card.offsetLeftAndRight(dx);
        card.offsetTopAndBottom(dy);
        // Undoes the 0.9 scale and 0 alpha that resetCardToStack gave the card when it went to the
        // bottom.
        card.setScaleX(1.0F);
        card.setScaleY(1.0F);
        card.setAlpha(1.0F);
        recallCardReset(card, recallIndex, getInfoAt(recallIndex));
        card.bringToFront();
        // reorder cards
        cards.remove(card);
        // Putting the card at index 0 makes it the draggable top card again.
        cards.add(0, card);
    }

    /* resets the recalled card's layout and data; invoked while a card is being recalled. */
    public abstract void recallCardReset(slideItem recallCard, int recallPos, T recallData);

    public boolean needMoreData() {
        // Example: with remainCount 1, one unread item already counts as needing more data.
        return adapter.getUnReadCount() <= remainCount;
    }

    public T nextCard() {
        return adapter.getNextItem();
    }

    public boolean noDataAvailable() {
        return adapter.getUnReadCount() <= 0;
    }

    /**
     * The max bound is tested first, so the result is only sensible when min is at most max.
     */
    public float clampFloat(float value, float min, float max) {
        if (value > max) {
            return max;
        }

        if (value < min) {
            return min;
        }

        return value;
    }

    /**
     * 处理滑动过程中的视觉变化（缩放等）
     *
     * @param changedView 正在滑动的视图
     */
    public void updateSwipeVisuals(View changedView) {
        int xPosDelta = changedView.getLeft();
        // Progress is the Manhattan distance from base over 400 px: dx 150 and dy 50 give 0.5, and
        // 400 px or more in total gives 1.
        float progress = clampFloat((Math.abs(changedView.getTop() - baseTop) + Math.abs(xPosDelta - baseLeft)) / 400f, 0, 1);
        // Signed horizontal share in [-1, 1]; dx -200 gives -0.5, which the card uses to scale its
        // like icon.
        float offsetScale = clampFloat((xPosDelta - baseLeft) / 400f, -1.0f, 1.0f);
        if (changedView instanceof BaseSlideCard) {
            ((BaseSlideCard) changedView).scaleLikeIconWhileSlide(offsetScale);
        }
        // Depth 1 means the card directly under the dragged one grows toward full size as the drag
        // grows.
        transformCard(changedView, progress, 1);
    }

    /**
     * Full teardown that also destroys prepared cards; it is not called from onDetachedFromWindow,
     * which only stops animations.
     */
    public void onDestroy() {
        releaseCards(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseCards(false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        cards.clear();
        // find child views
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            slideItem card = (slideItem) getChildAt(i);
            cards.add(card);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the events keeps them from the children; onTouchEvent then receives them, and
        // tryCaptureView still refuses a drag while these locks hold.
        if (touchLocked.get() || btnLock) {
            return true;
        }
        // update touched card region only when MotionEvent.ACTION_DOWN of user's drag-action fired
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getY() >= measuredHeight / 2) {
            touchedLowerHalf = true;
        }
        // Both are fed every event. The gesture listener reports handled only when onScroll sees
        // movement, so on other events the helper is aborted and the event passes through to the
        // children.
        boolean shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev);
        boolean gestureHandled = gestureDetector.onTouchEvent(ev);
        if (!gestureHandled) {
            dragHelper.abort();
            return false;
        }

        // On a down the detector handled, any card left flying is finished first, so the new drag
        // starts on the refreshed top card.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            orderViewStack();
            dragHelper.processTouchEvent(ev);
        }

        return shouldIntercept && gestureHandled;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs when a rebind requested it or when the helper is idle. compareAndSet clears the
        // flag in the same test, and skipping layout otherwise keeps a drag or settle from being
        // reset by layout passes.
        if (relayoutPending.compareAndSet(true, false) || dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            int childCount = cards.size();
            for (int i = 0; i < childCount; i++) {
                View child = cards.get(i);
                // Every card is laid out at the group's top-left corner at full width, so baseLeft
                // and baseTop read back as 0 here.
                child.layout(0, 0, right - left, child.getMeasuredHeight());
                // scale & alpha
                float initialSc = 1.0f - 0.05f * i;
                float initialAlpha = 1.0f - 0.3f * i;
                if (i > 2) {
                    initialSc = 0.9f;
                    initialAlpha = 0.0f;
                }
                child.setScaleX(initialSc);
                child.setScaleY(initialSc);
                child.setAlpha(initialAlpha);
            }
            int firstChild = 0;
            // Needs at least one card; the top card's position and width become the base for
            // settling and fling targets.
            baseLeft = cards.get(firstChild).getLeft();
            baseTop = cards.get(firstChild).getTop();
            cardWidth = cards.get(firstChild).getMeasuredWidth();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure all the children
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // Takes the spec sizes as its own size, so under AT_MOST the view fills the offered space.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(
                resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
                resolveSizeAndState(desiredHeight, heightMeasureSpec, 0));

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        centerX = measuredWidth / 2;
        int centerY = measuredHeight / 2;
    }

    public void onResume() {
        if (cards == null) {
            return;
        }
        View firstCard = null;
        // Only the top card is resumed, and only once it is prepared.
        if (cards.size() > 0) {
            firstCard = cards.get(0);
        }
        if (firstCard != null) {
            if (((slideItem) firstCard).isPrepared()) {
                ((slideItem) firstCard).onResume();
            }
        }
    }

    public void onStop() {
        if (cards == null) {
            return;
        }
        View firstCard = null;
        // Mirrors onResume: only a prepared top card is stopped.
        if (cards.size() > 0) {
            firstCard = cards.get(0);
        }
        if (firstCard != null) {
            if (((slideItem) firstCard).isPrepared()) {
                ((slideItem) firstCard).onStop();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchLocked.get()) {
            return true;
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedLowerHalf = false;
        }
        // Exceptions thrown by the helper are logged and swallowed, and the event is still
        // reported as consumed.
        try {
            dragHelper.processTouchEvent(ev);
        }
        catch (Exception e) {
            Log4Android.getInstance().e(e);
        }
        return true;
    }

    /**
     * Finishes one flown card per call: it resets the card to base, forces the helper idle,
     * reorders drawing, and moves the card to the end of cards. cards[2], the former spare, is
     * then bound to showing index + 3, read before the index advances. Example with 4 cards: flown
     * item 4 makes the new slots 0 to 2 show items 5, 6 and 7. Needs at least 3 cards.
     */
    public void orderViewStack() {
        synchronized (lock) {
            if (flyingViews.size() != 0) {
                slideItem card = (slideItem) flyingViews.get(0);
                resetCardToStack(card);
                dragHelper.setDragState(ViewDragHelper.STATE_IDLE);
                bringCardsToFront();
                moveCardToBottom(card);
                slideItem nextCard = cards.get(2);
                fillTailCard(nextCard);
                int nextShowingId = adapter.addShowingIndex();
                if (cardSwitchListener != null) {
                    cardSwitchListener.onShow(nextShowingId);
                }
            }
        }
    }

    public void fillTailCard(slideItem tailCard) {
        // Three past the current showing index is the first item not yet on slots 0 to 2. Past the
        // end of the data, the card is hidden instead.
        int nextAddIndex = adapter.getShowingIndex() + 3;
        if (nextAddIndex < adapter.getSize()) {
            relayoutPending.set(true);
            tailCard.inflateTofillData(adapter.getItem(nextAddIndex), nextAddIndex, cardSwitchListener);
        } else {
            tailCard.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(tailCard, INVISIBLE);
        }
    }

    public void resetCardToStack(slideItem card) {
        // Offsets are deltas, so subtracting the current position moves the card exactly to base.
        card.offsetLeftAndRight(baseLeft - card.getLeft());
        card.offsetTopAndBottom(baseTop - card.getTop());
        // These are the same values onLayout gives cards deeper than index 2, so the card sits
        // hidden at the bottom until a relayout rescales it.
        card.setScaleX(0.9f);
        card.setScaleY(0.9f);
        card.setAlpha(0.0f);
        card.endAnim();
        card.resetViewsOnCard(card);
    }

    public int getLastVisibleIndex() {
        // Slots 0 to 2 are the ones that hold data; cards[3] is the spare.
        return 2;
    }

    public void recallTheLastSlideCard() {
        // At showing index 0 nothing has been slid away, so there is nothing to recall.
        int nextRecallIndex = adapter.getShowingIndex();
        if (nextRecallIndex < 1) {
            return;
        }
        // With four cards, the last card moved to the bottom by orderViewStack is cards[3]. It is
        // rebound to the previous item, e.g. showing index 5 recalls item 4, then animated back
        // before the index is decremented.
        slideItem recallCard = cards.get(3);
        recallCardToFront(recallCard, nextRecallIndex - 1);
        settleCardToStack(recallCard);
        adapter.minusShowingIndex();
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Rebinds from the current showing index instead of from 0. Example: showing index 10, 2
        // unread and 4 cards give slots 0 and 1 items 10 and 11, with slot 2 hidden.
        final int cardCount = cards.size() - 1;
        for (int i = 0; i < Math.min(cardCount, adapter.getUnReadCount()); i++) {
            slideItem card = cards.get(i);
            card.inflateTofillData(adapter.getItem(adapter.getShowingIndex() + i), adapter.getShowingIndex() + i, cardSwitchListener);
            card.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(card, VISIBLE);
        }
        for (int i = adapter.getUnReadCount(); i < cardCount; i++) {
            slideItem card = cards.get(i);
            card.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(card, INVISIBLE);
        }
    }

    public void setAdapter(CardDeck<T> adapter) {
        this.adapter = adapter;
    }

    public void setBtnLock(boolean btnLock) {
        this.btnLock = btnLock;
    }

    public void setCardSwitchListener(CardSwitchListener cardSwitchListener) {
        this.cardSwitchListener = cardSwitchListener;
    }

    public void setNoSlide(boolean noSlide) {
        this.noSlide = noSlide;
    }

    public void setNoSlideLastCard(boolean noSlideLastCard) {
        this.noSlideLastCard = noSlideLastCard;
    }

    public void setPreventRightSlide(boolean preventRightSlide) {
        this.preventRightSlide = preventRightSlide;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    /**
     * Called with relativePos 0 for the first item in fillData and with 1 for the next item in
     * playNextCardAnim.
     */
    public abstract void playAnimOnCards(T data, int relativePos);

    /**
     * @param direction 0:left 1:right 2:top
     */
    public void vanishOnBtnClick(int direction, String actionType, boolean isAuto, Map<String, String> extraLog) {
        synchronized (lock) {
            View releasedChild;
            releasedChild = cards.get(0);

            // A hidden top card or one already in flight is not flung again, so rapid clicks do
            // not queue the same card twice.
            if (releasedChild.getVisibility() != VISIBLE || flyingViews.contains(releasedChild)) {
                return;
            }

            int finalLeft = 0;
            switch (direction) {
                case 0: {
                    // Left flings count toward slideCount and aim flingMultiplier card widths off
                    // screen.
                    slideCount++;
                    finalLeft = (int) (-cardWidth * flingMultiplier);
                    break;
                }
                case 1: {
                    // A blocked right fling leaves finalLeft at 0, so nothing moves and
                    // onPreventRightSlide is reported below.
                    if (preventRightSlide) {
                        break;
                    }
                    finalLeft = (int) (measuredWidth * flingMultiplier);
                    break;
                }
            }
            int finalTop = 0;
            // Set before it is known whether anything moves, so it also stays true for a blocked
            // right fling.
            slidingOut = true;
            if (direction == 2) {
                finalTop = -measuredHeight;
            }
            if (finalLeft != 0) {
                flyingViews.add(releasedChild);
                // Horizontal flings end at a top of measuredHeight times verticalOffsetRatio, not
                // at finalTop.
                if (dragHelper.smoothSlideViewTo(releasedChild, finalLeft, (int) (measuredHeight * verticalOffsetRatio))) {
                    ViewCompat.postInvalidateOnAnimation(BaseSlideStackView.this);
                }
            } else if (finalTop != 0) {
                flyingViews.add(releasedChild);
                // Upward flings keep the base x and end one full height above the view.
                if (dragHelper.smoothSlideViewTo(releasedChild, baseLeft, finalTop)) {
                    ViewCompat.postInvalidateOnAnimation(BaseSlideStackView.this);
                }
            }

            if (direction == 1 && preventRightSlide && cardSwitchListener != null) {
                cardSwitchListener.onPreventRightSlide();
            } else if (direction >= 0 && cardSwitchListener != null) {
                int depth = 0;
                if (releasedChild instanceof BaseSlideCard) {
                    depth = ((BaseSlideCard) releasedChild).getPictureDepth();
                }
                // The action slot receives "click" and the information slot the caller's
                // actionType, unlike drag releases, which send "slide" and an empty string.
                cardSwitchListener.onCardVanish(adapter.getShowingIndex(), direction, "click", depth, actionType, isAuto, extraLog);
                cardFlying = true;
            }

            playNextCardAnim(direction);
            return;
        }
    }

    /**
     * From this class, onShow is called after data fills and stack reorders, onCardVanish on drag
     * and button vanishes, nextCardNeedAnimBlock before the next card animates, and
     * onPreventRightSlide when a right move is blocked.
     */
    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int direction, String actionType, int buzzFeedType, String information, boolean isAuto, Map<String, String> extraLog);

        void nextCardNeedAnimBlock(int index);

        void onPreventRightSlide();

        void showGiftPanel(int index);

        void onSlide(float slideProgress);

        void onItemClick(View view, int pos);

    }

    /**
     * The clamps return the proposed positions, so the card follows the finger freely on both
     * axes.
     */
    public class ViewDragCallback extends SlideStackDragHelper.Callback {
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return top;
        }

        @Override
        public boolean tryCaptureView(View view, int i) {

            // Checked before the other guards, so the last-card rule applies even when no other
            // lock is set.
            if (noSlideLastCard && adapter.getUnReadCount() == 1) {
                return false;
            }
            if (touchLocked.get() || btnLock || noSlide) {
                return false;
            }
            if (adapter == null || adapter.isEmpty() || view.getVisibility() != VISIBLE) {
                return false;
            }
            // Only the top card of the list can be dragged.
            return cards.indexOf(view) == 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child, int dragViewSize) {
            if (autoSettling) {
                return Math.abs(dragViewSize);
            }
            // Example for a 1000-px card: 1000 while auto settling, 333 while sliding out with
            // divisor 3, and 100000 otherwise.
            return slidingOut ? Math.abs(dragViewSize) / dragRangeDivisor : Math.abs(dragViewSize) * 100;
        }

        @Override
        public int getViewVerticalDragRange(View child, int dragViewSize) {
            if (autoSettling) {
                return Math.abs(dragViewSize);
            }
            return slidingOut ? Math.abs(dragViewSize) / dragRangeDivisor : Math.abs(dragViewSize) * 100;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            settleReleasedCard(releasedChild, xvel, yvel);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // drag states: 0 idle, 1 dragging, 2 settling
            switch (dragState) {
                case ViewDragHelper.STATE_IDLE:
                    break;
                case ViewDragHelper.STATE_DRAGGING:
                    if (!touchedLowerHalf) {
                        // in upper region
                        reverseSlide = false;
                        applyRotation(changedView, maxRotation * (leftOfCenter ? -computeSwipeProgress(changedView) : computeSwipeProgress(changedView)));
                    } else {
                        // in lower region
                        reverseSlide = true;
                        applyRotation(changedView, maxRotation * (leftOfCenter ? computeSwipeProgress(changedView) : -computeSwipeProgress(changedView)));
                    }
                    break;
                case ViewDragHelper.STATE_SETTLING:
                    // Settling reuses the reverseSlide recorded while dragging, so the card keeps
                    // its tilt direction after release.
                    if (!reverseSlide) {
                        applyRotation(changedView, maxRotation * (leftOfCenter ? -computeSwipeProgress(changedView) : computeSwipeProgress(changedView)));
                    } else {
                        applyRotation(changedView, maxRotation * (leftOfCenter ? computeSwipeProgress(changedView) : -computeSwipeProgress(changedView)));
                    }
                    break;
            }
            // Runs for every position change, including settle frames and idle, so the card
            // beneath keeps tracking the moving card.
            updateSwipeVisuals(changedView);
        }


        @Override
        public void onViewDragStateChanged(int state) {
            dragState = state;
        }

        public final void applyRotation(View card, float rotation) {
            // rotations of these two magnitudes are not applied
            if (Math.abs(Math.abs(rotation) - 0.037037037) <= 0.00001
                    || Math.abs(Math.abs(rotation) - 0.055555556) <= 0.00001) {
                return;
            }
            // No clamp is applied here; callers pass maxRotation times a progress in [0, 1], which
            // stays within ±maxRotation.
            card.setRotation(rotation);
            return;
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Any movement counts as handled. Every other callback keeps the default false, which
            // makes onInterceptTouchEvent abort the helper on non-scroll events.
            return Math.abs(distanceY) + Math.abs(distanceX) > 0;
        }

    }

}
