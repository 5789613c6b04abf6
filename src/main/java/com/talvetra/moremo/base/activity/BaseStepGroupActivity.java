/*
 * Hosts a chain of step fragments, linked through their previous and next fields, inside one
 * container. switchTo moves forward and switchBack moves back, each using a hide/show transaction
 * with forward or backward animations. The current step gets back presses and activity results
 * first. On save, the framework's fragment state is discarded and only class names are stored: the
 * current step's class, plus each link keyed by a class name with a suffix. onCreate rebuilds that
 * chain as fresh instances, and the first switchTo then attaches the rebuilt step. Methods that
 * move mFragment synchronize on the activity.
 */
package com.talvetra.moremo.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.fragment.BaseStepFragment;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.FragmentSwitcher;
import app.ui.kit.res.CosPlayer;
import app.res2.ResIdsGroup;

/**
 * 继承该类的Activity, 可以
 * 作为步骤容器使用(即每一个Step为Activity的一个Fragment)
 */
public abstract class BaseStepGroupActivity<B extends ViewBinding, P extends BasePresenter> extends BaseMVPActivity<B, P> implements
        FragmentSwitcher {

    /**
     * Link keys append a suffix to the class name they start from, e.g. "a.StepA#next" maps to
     * "a.StepB".
     */
    private static final String RESOTRE_KEY_CURRENT_FRAGMENT = "current_step_clazz";
    private static final String RESOTRE_KEY_NEXT_FRAGMENT = "#next";
    private static final String RESOTRE_KEY_PREVIOUS_FRAGMENT = "#previous";
    public BaseStepFragment mFragment;
    /**
     * Holds the step rebuilt in onCreate until the first switchTo shows it; onDestroy also clears
     * it.
     */
    private BaseStepFragment restoredFragment;

    /**
     * Walks forward: it reads the next class name, removes that key, instantiates and links the
     * fragment, then recurses with the new name. Example: A#next=B, B#next=C gives A.next=B and
     * B.next=C, then stops at C. Removing each key means a class that repeats cannot make the walk
     * loop.
     */
    private void restoreNextFragment(Bundle savedInstanceState, BaseStepFragment fragment, String fragmentClazzName) {
        if (fragment == null || fragmentClazzName == null) {
            return;
        }
        String nextFragmentClazzName = savedInstanceState.getString(fragmentClazzName + RESOTRE_KEY_NEXT_FRAGMENT);
        savedInstanceState.remove(fragmentClazzName + RESOTRE_KEY_NEXT_FRAGMENT);
        BaseStepFragment nextFragment = null;
        if (!TextUtils.isEmpty(nextFragmentClazzName)) {
            nextFragment = (BaseStepFragment) Fragment.instantiate(this, nextFragmentClazzName);
            nextFragment.setStepContainer(this);
        }
        if (nextFragment != null) {
            fragment.next = nextFragment;
            restoreNextFragment(savedInstanceState, nextFragment, nextFragmentClazzName);
        }
    }

    /**
     * Mirror of restoreNextFragment for the backward links.
     */
    private void restorePreviousFragment(Bundle savedInstanceState, BaseStepFragment fragment, String fragmentClazzName) {
        if (fragment == null || fragmentClazzName == null) {
            return;
        }
        String previousFragmentClazzName = savedInstanceState.getString(fragmentClazzName + RESOTRE_KEY_PREVIOUS_FRAGMENT);
        savedInstanceState.remove(fragmentClazzName + RESOTRE_KEY_PREVIOUS_FRAGMENT);
        BaseStepFragment previousFragment = null;
        if (!TextUtils.isEmpty(previousFragmentClazzName)) {
            previousFragment = (BaseStepFragment) Fragment.instantiate(this, previousFragmentClazzName);
            previousFragment.setStepContainer(this);
        }
        if (previousFragment != null) {
            fragment.previous = previousFragment;
            restorePreviousFragment(savedInstanceState, previousFragment, previousFragmentClazzName);
        }
    }

    /**
     * Keys are per class, so two steps of the same class in one chain share a single key, and the
     * later write wins.
     */
    private void saveNextFragment(Bundle bundle, BaseStepFragment fragment) {
        // 保存 当前 fragment 的下一个fragment
        if (fragment == null || fragment.next == null) {
            return;
        }
        bundle.putString(fragment.getClass().getName() + RESOTRE_KEY_NEXT_FRAGMENT,
                fragment.next.getClass().getName());
        // 递归保存
        saveNextFragment(bundle, fragment.next);
    }

    private void savePreviousFragment(Bundle bundle, BaseStepFragment fragment) {
        // 保存 当前 fragment 的上一个fragment
        if (fragment == null || fragment.previous == null) {
            return;
        }
        bundle.putString(fragment.getClass().getName() + RESOTRE_KEY_PREVIOUS_FRAGMENT,
                fragment.previous.getClass().getName());
        // 递归保存
        savePreviousFragment(bundle, fragment.previous);
    }

    /**
     * 获取当前Fragment
     */
    public synchronized BaseStepFragment getCurrentFragment() {
        return mFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the current step gets the result; hidden steps in the chain do not.
        if (this.mFragment != null) {
            this.mFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        boolean handled = false;
        // If the current step returns true, super is skipped, so the activity is not finished.
        synchronized (this) {
            if (mFragment != null && mFragment.onBackPressed()) {
                handled = true;
            }
        }
        if (!handled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 丢弃系统保存的 fragment 状态，由步骤链自行恢复
        if (savedInstanceState != null) {
            // Removed before super.onCreate, so the framework does not recreate fragments itself;
            // the only steps are those rebuilt from the chain keys.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        String currentFragmentClazzName = savedInstanceState.getString(RESOTRE_KEY_CURRENT_FRAGMENT);
        if (TextUtils.isEmpty(currentFragmentClazzName)) {
            return;
        }
        // Created without arguments and not yet added to the container; the first switchTo adds
        // it.
        this.restoredFragment = (BaseStepFragment) Fragment.instantiate(this, currentFragmentClazzName);
        this.restoredFragment.setStepContainer(this);
        restorePreviousFragment(savedInstanceState, this.restoredFragment, currentFragmentClazzName);
        restoreNextFragment(savedInstanceState, this.restoredFragment, currentFragmentClazzName);
        this.mFragment = this.restoredFragment;
    }

    @Override
    public void onDestroy() {
        this.mFragment = null;
        this.restoredFragment = null;
        super.onDestroy();
    }

    // 丢弃系统保存的 fragment 状态，只保存步骤链的类名
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super writes the fragment state first, then it is dropped, leaving only the class-name
        // keys.
        outState.remove("android:support:fragments");
        if (this.mFragment != null) {
            outState.putString(RESOTRE_KEY_CURRENT_FRAGMENT, this.mFragment.getClass().getName());
            savePreviousFragment(outState, this.mFragment);
            saveNextFragment(outState, this.mFragment);
        }
    }

    @Override
    public synchronized boolean switchBack() {
        // Returns false on the first step, when there is no previous step.
        if (mFragment == null || mFragment.previous == null) {
            return false;
        }
        this.mFragment.dispatchStepOut();
        // A retained leaving step stays linked as previous.next, so a later switchTo to its class
        // reuses it; otherwise that link is cut.
        if (mFragment.isRetainInstance()) {
            mFragment.previous.next = mFragment;
        } else {
            mFragment.previous.next = null;
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(CosPlayer.backEnter, CosPlayer.backExit);
        // The previous step may be unattached, for example after a restore, so it is added before
        // being shown.
        if (!mFragment.previous.isAdded()) {
            VdsAgent.onFragmentTransactionAdd(trans, ResIdsGroup.containerId, mFragment.previous,
                    trans.add(ResIdsGroup.containerId, mFragment.previous));
        }
        if (mFragment != null) {
            trans.hide(mFragment);
            if (!mFragment.isRetainInstance()) {
                // A non-retained leaving step is removed rather than only hidden.
                if (mFragment.isAdded()) {
                    trans.remove(mFragment);
                }
            }
        }
        VdsAgent.onFragmentShow(trans, mFragment.previous, trans.show(mFragment.previous));
        trans.commitAllowingStateLoss();
        // mFragment moves only after commit, so onStepChanged and dispatchStepIn see the step that
        // was entered.
        this.mFragment = mFragment.previous;
        onStepChanged(mFragment);
        this.mFragment.dispatchStepIn();
        return true;
    }

    @Override
    public abstract void changeTitle(boolean backVisiable, boolean closeVisiable, boolean menuVisiable, String title, String iconUrl, int iconRes);

    public void onStepChanged(BaseStepFragment currentfragment) {
        // do nothing.
    }

    @Override
    public boolean switchTo(@NonNull Class<? extends BaseStepFragment> nextFragmentClass) {
        return switchTo(nextFragmentClass, null);
    }

    @Override
    public synchronized boolean switchTo(@NonNull Class<? extends BaseStepFragment> nextFragmentClass, Bundle arguments) {
        // @NonNull is not enforced at runtime, so a null is rejected here explicitly.
        if(nextFragmentClass == null){
            throw new IllegalArgumentException("nextFragmentClass is null");
        }
        BaseStepFragment start;
        // Right after a restore, mFragment and restoredFragment share a class. The requested class
        // is then ignored, and the restored step is shown with its rebuilt links. Clearing
        // restoredFragment makes this happen once. Example: restored StepB, and switchTo(StepA)
        // still shows StepB.
        if (this.mFragment != null && this.restoredFragment != null && this.mFragment.getClass().equals(this.restoredFragment.getClass())) {
            start = this.restoredFragment;
            this.restoredFragment = null;
        } else {
            if (this.mFragment != null) {
                // Switching to the current step's own class changes nothing and returns false.
                if (this.mFragment.getClass().equals(nextFragmentClass)) {
                    return false;
                }
            }
            // The forward link is kept only when it already points to the requested class;
            // otherwise it is dropped.
            if (this.mFragment != null && this.mFragment.next != null && this.mFragment.next.getClass().equals(nextFragmentClass)) {
                //一致
            } else {
                // 换位置
                if (this.mFragment != null) { this.mFragment.next = null; }
            }

            // An existing next step is reused only if it retains its instance, and then the new
            // arguments are not applied. A new instance is linked as next only when it retains, so
            // non-retained steps are recreated on every visit.
            if (this.mFragment != null && this.mFragment.next != null && this.mFragment.next.isRetainInstance()) {
                start = this.mFragment.next;
            } else {
                start = (BaseStepFragment) Fragment.instantiate(this, nextFragmentClass.getName(), arguments);
                start.setStepContainer(this);
                if (this.mFragment != null && start.isRetainInstance()) {
                    this.mFragment.next = start;
                }
            }
            // The back link is always set, so switchBack works even for non-retained steps.
            start.previous = this.mFragment;
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.setCustomAnimations(CosPlayer.forwardEnter, CosPlayer.forwardExit);
        // A reused retained step may already be added but hidden, so it only needs to be shown.
        if (!start.isAdded()) {
            VdsAgent.onFragmentTransactionAdd(trans, ResIdsGroup.containerId, start,
                    trans.add(ResIdsGroup.containerId, start));
        }
        if (this.mFragment != null) {
            trans.hide(this.mFragment);
        }
        VdsAgent.onFragmentShow(trans, start, trans.show(start));
        trans.commitAllowingStateLoss();
        this.mFragment = start;
        // Unlike switchBack, which steps out before the transaction, here the old step gets
        // dispatchStepOut after the commit and before the new one steps in.
        if (start.previous != null) {
            start.previous.dispatchStepOut();
        }
        onStepChanged(mFragment);
        this.mFragment.dispatchStepIn();
        return true;
    }
}
