/*
 * Base page that ties a presenter, EventBus, Rx subscriptions and a visibility tracker to the
 * fragment lifecycle. onCreate builds the presenter from initPresenter() and attaches the page to
 * it. onDestroy unregisters from EventBus, clears the subscriptions and detaches the presenter.
 * Every lifecycle or hint change recomputes visibility in isShownToUser and passes it through
 * changeUserVisible, which fires a callback only when the state flips. Progress and failure
 * display are forwarded to the host activity when it is an IBaseView.
 */
package com.xh.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.xh.common.widget.MessageHelper;
import com.xh.xhcore.common.base.IBaseView;
import com.xh.xhcore.common.base.XhBasePresenter;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import butterknife.ButterKnife;

/**
 * Base page: inflates layoutId(), creates and attaches the presenter, registers with EventBus and
 * reports when the page becomes visible or invisible to the user (ViewPager page, show/hide,
 * resume/pause).
 */
public abstract class BaseFragment<V, P extends XhBasePresenter<V>> extends Fragment implements IBaseView {

    /**
     * Null when initPresenter() returns null, and each use checks for that.
     */
    protected P presenter;
    /**
     * Host activity, used for the status bar and to forward progress and failure display.
     */
    protected Activity mActivity;
    /**
     * Not cleared in onDestroyView, so a later onCreateView returns this same view tree.
     */
    protected View mRootView;

    /**
     * Created lazily by addDisposable, and stays null if nothing is added.
     */
    private CompositeDisposable mDisposables;
    /**
     * True only between onViewCreated and onDestroyView; outside that window the page is never
     * reported visible.
     */
    private boolean isPrepared;
    /**
     * Never reset, so initView() runs only for the first view, even when onViewCreated repeats.
     */
    private boolean isViewInitiated;
    /**
     * The last state reported; callbacks fire only when a new state differs from it.
     */
    private boolean isUserVisible;
    /**
     * Together with isFirstInvisible, this picks the first-time variant of each callback once per
     * instance; neither flag is reset by onDestroyView.
     */
    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;

    /**
     * Inflated only on the first onCreateView of this instance.
     */
    protected abstract int layoutId();

    public abstract void initView();

    /**
     * May return null for a page that has no presenter.
     */
    public abstract P initPresenter();

    /**
     * Called at the end of onCreate, after the presenter is attached, so overrides may use it.
     */
    protected void getBundleData() {
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    /**
     * Fires on the first change from visible to invisible, since an invisible report always
     * follows a visible one.
     */
    protected void onFirstUserInvisible() {
    }

    protected void onUserInvisible() {
    }

    /**
     * Return true to be registered in onCreate; the isRegistered check avoids registering twice.
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Asked when the page becomes visible: true gives a dark status bar font.
     */
    public boolean darkFont() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, or it throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            // The page itself becomes the presenter's view, so subclasses are expected to
            // implement V.
            presenter.attach((V) this);
        }
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getBundleData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A pager re-creates a far page's view: hand back the one built first, with its adapter and data.
        if (mRootView == null) {
            mRootView = inflater.inflate(layoutId(), container, false);
        } else if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // Bound again on every view creation, including a reused root, so view fields point into
        // mRootView.
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Runs after onCreateView has returned, so subclasses that bind views there have them bound.
     * initView() runs once per page, on the view built first.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isViewInitiated) {
            isViewInitiated = true;
            initView();
        }
        isPrepared = true;
        // Recomputes visibility with the new view; if the page is not resumed yet, nothing is
        // reported and onResume reports later.
        changeUserVisible(isShownToUser());
    }

    /**
     * The page's view, or IllegalStateException when it has none (before onCreateView or after
     * onDestroyView).
     */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists; isPrepared keeps the page invisible until
        // onViewCreated.
        changeUserVisible(isShownToUser());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeUserVisible(isShownToUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        changeUserVisible(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always counts as leaving the user's sight, whatever the hint or hidden state.
        changeUserVisible(false);
    }

    private boolean isShownToUser() {
        // All four must hold: view ready, resumed, pager hint set and not hidden. E.g. a resumed
        // pager page whose hint is false stays invisible.
        return isPrepared && isResumed() && getUserVisibleHint() && !isHidden();
    }

    private void changeUserVisible(boolean visible) {
        if (visible == isUserVisible) {
            return;
        }
        isUserVisible = visible;
        if (visible) {
            if (mActivity != null) {
                // Reapplied every time the page becomes visible, so pages that share an activity
                // each set their own font.
                ImmersionBar.with(mActivity).statusBarDarkFont(darkFont(), 0.2F).init();
            }
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (isFirstInvisible) {
            isFirstInvisible = false;
            onFirstUserInvisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Both are reset without any callback, so the next view can report visible again and no
        // invisible callback fires here.
        isPrepared = false;
        isUserVisible = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Checked regardless of isRegisterEventBus(), so a subclass that registered itself is also
        // unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mDisposables != null) {
            // clear() disposes every added subscription before the presenter is detached below.
            mDisposables.clear();
        }
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * Kept until the page is destroyed, then disposed.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            MessageHelper.showToast(msg);
        }
    }

    /**
     * The loading indicator and failure tips belong to the host screen.
     */
    @Override
    public void showProgress(String... params) {
        // Without an IBaseView host, this call does nothing.
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).showProgress(params);
        }
    }

    @Override
    public void hideProgress() {
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).hideProgress();
        }
    }

    @Override
    public void requestFailed(String... params) {
        // Without such a host, the second parameter is used as toast text; with fewer than two
        // parameters nothing is shown.
        if (mActivity instanceof IBaseView) {
            ((IBaseView) mActivity).requestFailed(params);
        } else if (params != null && params.length > 1) {
            showToast(params[1]);
        }
    }
}
