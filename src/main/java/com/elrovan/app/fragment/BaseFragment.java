/*
 * Gives every fragment the same lifecycle. onCreateView inflates getLayoutId; onViewCreated then
 * creates and attaches the presenter, binds views with ButterKnife and calls initView before
 * initData. onDestroyView reverses this by detaching the presenter and unbinding the views.
 * showLoading and hideLoading share one lazily built dialog.
 */
package com.elrovan.app.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialog.TextProgressDialog;
import app.util.ToastUtils;
import app.view.BaseView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import presenter.BasePresenter;

/**
 * A screen part driven by a presenter, as BaseActivity is for whole screens.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {
    public T presenter;
    public Unbinder unbinder;
    public TextProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract T createPresenter();

    public abstract void initView(View view);

    public abstract void initData(Context context);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before initView and initData run, so both can already issue
        // requests through it; a subclass may return null to have no presenter.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Binding comes before initView, so bound fields are already set when initView reads them.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData(getContext());
    }

    public void showToast(String text) {
        ToastUtils.showShort(getActivity(), text);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Built once on first use and reused after that; requireActivity throws if the
            // fragment is not attached.
            loadingDialog = new TextProgressDialog(requireActivity());
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Not cancelable, so the back key cannot dismiss it and hideLoading has to.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    /** May be called from a worker thread: Dialog.dismiss hands itself to the dialog's thread. */
    public void hideLoading() {
        // Null when showLoading was never called, so hiding first does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
