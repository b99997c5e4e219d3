/*
 * Base presenter that runs Single requests with a loading indicator, delivery on the main thread
 * and shared error reporting to the view. autoRequest chains withLoading and RxHelper.main, passes
 * a success to the caller's consumer and an error to withError. withError picks requestFailed or a
 * toast based on the exception type. Each subscription goes into a CompositeDisposable, which
 * detach clears.
 */
package com.xh.common.base;

import android.support.annotation.NonNull;

import com.xh.common.http.exception.CustomException;
import com.xh.common.http.exception.XHNetException;
import com.xh.common.util.RxHelper;
import com.xh.xhcore.common.base.IBaseView;
import com.xh.xhcore.common.base.XhBasePresenter;
import com.xh.xhcore.common.http.strategy.LogUtils;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BasePresenter<T> extends XhBasePresenter<T> {
    /**
     * Created by the first addDisposable call; clear, unlike dispose, leaves it usable for later
     * requests.
     */
    private CompositeDisposable compositeDisposable = null;

    protected void addDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            if (null == compositeDisposable)
                compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(disposable);
        }
    }

    protected void clearDisposable() {
        if (null != compositeDisposable) {
            compositeDisposable.clear();
        }
    }


    protected <R> SingleTransformer<R, R> withLoading() {
        return RxHelper.composeLoading(mView);
    }

    protected Consumer<Throwable> withError() {
        // Views that are not IBaseView get no feedback. An XHNetException goes to requestFailed, a
        // CustomException's message is shown as a toast, and any other error is logged and
        // followed by a generic network-error toast.
        return e -> {
            if (mView instanceof IBaseView) {
                if (e instanceof XHNetException) {
                    ((IBaseView) mView).requestFailed(
                            ((XHNetException) e).getRequestFailed());
                } else if (e instanceof CustomException) {
                    ((IBaseView) mView).showToast(e.getMessage());
                } else {
                    LogUtils.e(e);
                    ((IBaseView) mView).showToast("网络异常，请稍候再试");
                }
            }
        };
    }

    protected <T> void autoRequest(@NonNull Single<T> single) {
        autoRequest(single, it -> {
        });
    }

    protected <T> void autoRequest(@NonNull Single<T> single, @NonNull Consumer<T> consumer) {
        // After the error is reported, the chain switches to Single.never, so the bare subscribe
        // gets no error; without this step RxJava would pass the error to its global error
        // handler.
        addDisposable(
                single.compose(withLoading())
                        .compose(RxHelper.main())
                        .doOnSuccess(consumer)
                        .doOnError(withError())
                        .onErrorResumeNext(Single.never())
                        .subscribe()
        );
    }

    @Override
    public void detach() {
        super.detach();
        clearDisposable();
    }
}
