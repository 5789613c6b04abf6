/*
 * Hosts a chain of BaseStepFragment steps in R.id.layout_content and implements StepContainer, so
 * steps move forward with switchTo and back with switchBack. mFragment is the current step; a
 * switch adds the target if needed, hides the current step, shows the target and commits allowing
 * state loss, then calls onStepChanged and dispatchStepIn. On save, the fragment manager's state
 * is dropped and only the class names of the current step and its previous and next chains are
 * stored. onCreate rebuilds new instances from those names, and the first switchTo afterwards
 * shows the rebuilt step. switchBack, switchTo and getCurrentFragment lock on the activity.
 */
package com.talvetra.moremo.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.R;

import com.lib.app.step.StepContainer;

/**
 * 用于step切换的Activity
 */
public abstract class BaseStepGroupActivity<P extends BasePresenter> extends BaseMVPActivity<P> implements StepContainer {
    /**
     * Suffixes added to a step's class name to form bundle keys, e.g. "com.a.StepA#previous" holds
     * the class name of the step before StepA.
     */
    private static final String RESOTRE_KEY_PREVIOUS_FRAGMENT = "#previous";
    private static final String RESOTRE_KEY_NEXT_FRAGMENT = "#next";
    private static final String RESOTRE_KEY_CURRENT_FRAGMENT = "current_step_clazz";
    public BaseStepFragment mFragment;
    /**
     * Current step rebuilt in onCreate, kept until the next switchTo consumes it so that call
     * shows it instead of creating a new step.
     */
    private BaseStepFragment restoredFragment;

    synchronized public BaseStepFragment getCurrentFragment() {
        return mFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the current step before the activity's own handling.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        boolean isIntercepted = false;
        // The step gets the first chance at back; only when it returns false does the activity
        // handle back as usual.
        synchronized (this) {
            if (mFragment != null && mFragment.onBackPressed()) {
                isIntercepted = true;
            }
        }

        if (!isIntercepted) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Removing the saved fragment state before super.onCreate stops the fragment manager
            // from re-creating old steps; they are rebuilt from class names below instead.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }
        String fragmentName = savedInstanceState.getString(RESOTRE_KEY_CURRENT_FRAGMENT);
        if (!TextUtils.isEmpty(fragmentName)) {
            // Only mFragment is set here; nothing is added to the fragment manager until the first
            // switchTo.
            restoredFragment = (BaseStepFragment) Fragment.instantiate(this, fragmentName);
            restoredFragment.setStepContainer(this);
            restorePreviousFragment(savedInstanceState, restoredFragment, fragmentName);
            restoreNextFragment(savedInstanceState, restoredFragment, fragmentName);
            mFragment = restoredFragment;
        }
    }

    @Override
    public void onDestroy() {
        mFragment = null;
        restoredFragment = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed again after super has written it, matching onCreate, so only the class names
        // below are saved.
        outState.remove("android:support:fragments");
        if (mFragment != null) {
            outState.putString(RESOTRE_KEY_CURRENT_FRAGMENT, mFragment
                    .getClass().getName());
            savePreviousFragment(outState, mFragment);
            saveNextFragment(outState, mFragment);
        }
    }

    @Override
    public abstract void changeTitle(boolean hasLeft, boolean hasRight, boolean hasLine,
                                     String leftTitle, String rightTitle, int backTextStringId);

    @Override
    synchronized public boolean switchBack() {
        // With no current step or no previous one, false is returned and the step's back press
        // goes to the activity.
        if (mFragment == null || mFragment.previous == null) {
            return false;
        }
        mFragment.dispatchStepOut();
        // A retained step stays as previous.next, so a later switchTo to the same class reuses
        // this instance; otherwise the forward link is dropped.
        if (mFragment.isRetainInstance()) {
            mFragment.previous.next = mFragment;
        } else {
            mFragment.previous.next = null;
        }

        FragmentTransaction service = getSupportFragmentManager().beginTransaction();
        service.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out);
        // A previous step rebuilt from saved state was never added, so it is added here before
        // being shown.
        if (!mFragment.previous.isAdded()) {
            VdsAgent.onFragmentTransactionAdd(service, R.id.layout_content, mFragment.previous, service.add(R.id.layout_content, mFragment.previous));
        }
        if (mFragment != null) {
            service.hide(mFragment);
            // Non-retained steps are removed, not just hidden.
            if (!mFragment.isRetainInstance()) {
                if (mFragment.isAdded()) {
                    service.remove(mFragment);
                }
            }
        }
        VdsAgent.onFragmentShow(service, mFragment.previous, service.show(mFragment.previous));

        service.commitAllowingStateLoss();
        // onStepOut already ran on the old step at the top, before the transaction; the new
        // current step gets onStepIn last.
        mFragment = mFragment.previous;
        onStepChanged(mFragment);
        mFragment.dispatchStepIn();
        return true;
    }

    @Override
    public boolean switchTo(@NonNull Class<? extends BaseStepFragment> nextFragmentClass) {
        return switchTo(nextFragmentClass, null);
    }

    @Override
    synchronized public boolean switchTo(@NonNull Class<? extends BaseStepFragment> nextFragmentClass, Bundle args) {
        // @NonNull is not enforced at runtime, so null is checked explicitly.
        if (nextFragmentClass == null) {
            throw new IllegalArgumentException("nextFragmentClass is null");
        }
        BaseStepFragment nextFragment;
        // After restore mFragment is the restored step itself, so the first switchTo shows it
        // whatever nextFragmentClass is and keeps its restored previous link.
        if (mFragment != null && restoredFragment != null
                && mFragment.getClass().equals(restoredFragment.getClass())) {
            nextFragment = restoredFragment;
            restoredFragment = null;
        } else {
            // Switching to the current step's own class is refused, e.g. switchTo(StepA) while on
            // StepA returns false.
            if (mFragment != null && mFragment.getClass().equals(nextFragmentClass)) {
                return false;
            } else {
                // A remembered next of another class is forgotten: going A to B, back to A, then
                // to C drops the link to B.
                if (mFragment != null && mFragment.next != null
                        && !mFragment.next.getClass().equals(nextFragmentClass)) {
                    mFragment.next = null;
                }

                // Same class and retained: the earlier instance is reused with its state, and args
                // are ignored.
                if (mFragment != null && mFragment.next != null && mFragment.next.isRetainInstance()) {
                    nextFragment = mFragment.next;
                } else {
                    nextFragment = (BaseStepFragment) Fragment
                            .instantiate(this, nextFragmentClass.getName(), args);
                    nextFragment.setStepContainer(this);
                    // Only retained steps are remembered as next; for the very first step
                    // mFragment is null and no link is made.
                    if (mFragment != null && nextFragment.isRetainInstance()) {
                        mFragment.next = nextFragment;
                    }
                }
            }
            // The step being left becomes the back target; for the first step this is null, so
            // back from it is not intercepted.
            nextFragment.previous = mFragment;
        }

        FragmentTransaction service = getSupportFragmentManager().beginTransaction();
        service.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        if (!nextFragment.isAdded()) {
            VdsAgent.onFragmentTransactionAdd(service, R.id.layout_content, nextFragment, service.add(R.id.layout_content, nextFragment));
        }
        if (mFragment != null) {
            service.hide(mFragment);
        }
        VdsAgent.onFragmentShow(service, nextFragment, service.show(nextFragment));

        service.commitAllowingStateLoss();
        mFragment = nextFragment;
        // Here the old step's onStepOut runs after the transaction is committed, unlike
        // switchBack, which calls it before.
        if (mFragment.previous != null) {
            mFragment.previous.dispatchStepOut();
        }
        onStepChanged(mFragment);
        mFragment.dispatchStepIn();

        return true;
    }

    /**
     * Hook called after each switch with the new current step, before its onStepIn.
     */
    public void onStepChanged(BaseStepFragment fragment) {
    }

    /**
     * 保存指定Step之后的依赖关系
     */
    private void saveNextFragment(Bundle outState, BaseStepFragment current) {
        // Walks forward through next links, writing one key per link, and stops at a step with no
        // next.
        if (current == null || current.next == null) {
            return;
        }
        outState.putString(current.getClass().getName()
                + RESOTRE_KEY_NEXT_FRAGMENT, current.next
                .getClass().getName());
        saveNextFragment(outState, current.next);
    }

    /**
     * 保存指定Step之前的依赖关系
     */
    private void savePreviousFragment(Bundle outState, BaseStepFragment current) {
        // Walks back through previous links, writing one key per link, and stops at the first
        // step.
        if (current == null || current.previous == null) {
            return;
        }
        outState.putString(current.getClass().getName()
                + RESOTRE_KEY_PREVIOUS_FRAGMENT, current.previous
                .getClass().getName());
        savePreviousFragment(outState, current.previous);
    }

    /**
     * 恢复指定Step之前的依赖关系
     */
    private void restorePreviousFragment(Bundle savedInstanceState, BaseStepFragment preStepFragment,
                                         String currentFragmentName) {
        if (preStepFragment == null || currentFragmentName == null) {
            return;
        }

        String previousFragmentName = savedInstanceState
                .getString(currentFragmentName
                        + RESOTRE_KEY_PREVIOUS_FRAGMENT);
        // Removing each key once read ends the walk on repeated classes: for steps StepA, StepB,
        // StepA the keys StepA#previous and StepB#previous would otherwise send restore round a
        // cycle forever.
        savedInstanceState.remove(currentFragmentName + RESOTRE_KEY_PREVIOUS_FRAGMENT);
        BaseStepFragment previousFragment = null;
        if (!TextUtils.isEmpty(previousFragmentName)) {
            previousFragment = (BaseStepFragment) Fragment.instantiate(this, previousFragmentName);
            previousFragment.setStepContainer(this);
        }

        if (previousFragment != null) {
            preStepFragment.previous = previousFragment;
            restorePreviousFragment(savedInstanceState, previousFragment,
                    previousFragmentName);
        }
    }

    /**
     * 恢复指定Step之后的依赖关系
     */
    private void restoreNextFragment(Bundle savedInstanceState, BaseStepFragment currentFragment,
                                     String currentFragmentName) {
        if (currentFragment == null || currentFragmentName == null) {
            return;
        }

        String nextFragmentName = savedInstanceState
                .getString(currentFragmentName + RESOTRE_KEY_NEXT_FRAGMENT);
        // Removed as read for the same reason as the previous chain, so a repeated class cannot
        // loop.
        savedInstanceState.remove(currentFragmentName + RESOTRE_KEY_NEXT_FRAGMENT);
        BaseStepFragment nextFragment = null;
        if (!TextUtils.isEmpty(nextFragmentName)) {
            nextFragment = (BaseStepFragment) Fragment.instantiate(this, nextFragmentName);
            nextFragment.setStepContainer(this);
        }

        if (nextFragment != null) {
            // Only the next link is set here; a rebuilt next step gets its previous link from
            // switchTo when it is shown.
            currentFragment.next = nextFragment;
            restoreNextFragment(savedInstanceState, nextFragment, nextFragmentName);
        }
    }
}
