/*
 * Base fragment: inflates getLayoutId and, once the view exists, runs initView and then initData
 * with the arguments. It records whether the user was signed in when the view was created and
 * checks again on resume and when the fragment is shown. onLoginStatusInvalidate is called only
 * when that state changed. It offers the same status layout as BaseActivity.
 */
package cmj.baselibrary.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cmj.baselibrary.weight.statuslayoutmanager.OnStatusChildClickListener;
import cmj.baselibrary.weight.statuslayoutmanager.StatusLayoutManager;

/**
 * 基础 Fragment: inflates the layout, then runs initView and initData(the arguments).
 */
public abstract class BaseFragment extends Fragment implements ContractImpl, LoadImpl {
    protected View contentView;
    protected Activity mActivity;
    private StatusLayoutManager statusLayout;
    /**
     * The login state last seen, which checkLoginStatus compares against.
     */
    private boolean loginStatus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context the fragment attaches to must be an Activity, or this cast throws.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is recorded before initView and initData, so they run against the state that later
        // checks compare with.
        loginStatus = BaseApplication.getInstance().isLogin();
        initView();
        initData(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check also runs in onHiddenChanged, because a fragment switched with show or hide
        // gets no onResume.
        checkLoginStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) checkLoginStatus();
    }

    private void checkLoginStatus() {
        boolean login = BaseApplication.getInstance().isLogin();
        // This fires once for each change. For example, a fragment created while signed out, whose
        // user signs in on another screen, gets onLoginStatusInvalidate(true) on return, and the
        // saved state becomes true so it does not fire again.
        if (login != loginStatus) {
            loginStatus = login;
            onLoginStatusInvalidate(login);
        }
    }

    /** Called when the user signed in or out while this fragment was away. */
    protected void onLoginStatusInvalidate(boolean loginStatus) {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    public void showToastTips(String msg) {
        // The toast is skipped before the fragment is attached.
        if (mActivity != null) Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastTips(String msg, boolean isSuccess) {
        showToastTips(msg);
    }

    public void initStatusLayout(View content) {
        initStatusLayout(content, 0, null, null);
    }

    public void initStatusLayout(View content, int emptyDrawable, String emptyText, OnStatusChildClickListener listener) {
        statusLayout = StatusLayoutManager.of(content, emptyDrawable, emptyText, listener);
    }

    @Override
    public void showLoadingState() {
        if (statusLayout != null) statusLayout.showLoadingLayout();
    }

    @Override
    public void showSuccessLayout() {
        if (statusLayout != null) statusLayout.showSuccessLayout();
    }

    @Override
    public void showEmptyState() {
        if (statusLayout != null) statusLayout.showEmptyLayout();
    }

    @Override
    public void showErrorState() {
        if (statusLayout != null) statusLayout.showErrorLayout();
    }
}
