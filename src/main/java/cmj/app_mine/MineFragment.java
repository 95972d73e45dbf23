/*
 * Builds the "mine" tab: a RecyclerView whose header shows either login entry points or the
 * signed-in user's avatar and name, followed by a list of menu rows. The fragment is the view side
 * of MineContract; its presenter supplies the list rows and the notice counts, and calls back into
 * updateLoginState, updateMineView and goBindingPhone. Third-party login goes through a lazily
 * created OtherLoginUtil that reports back to onSuccess, which hands the result to the presenter.
 * Results from the profile screen and the social-login SDKs arrive through onActivityResult.
 */
package cmj.app_mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.adapter.MineFragmentAdapter;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.app_mine.goldmall.MineGoldOrderListActivity;
import cmj.app_mine.prensenter.MinePresenter;
import cmj.app_mine.user.BindingPhoneActivity;
import cmj.app_mine.user.SystemSetActivity;
import cmj.app_mine.user.UserDynamicActivity;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseFragment;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.dialog.CallPhoneDialog;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.util.AppUtils;
import cmj.baselibrary.util.GlideAppUtil;
import cmj.baselibrary.util.OtherLoginUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.Collections;

public class MineFragment extends BaseFragment implements MineContract.View, OtherLoginUtil.OtherMessageListener {
    /**
     * Request code (255) for opening the user profile; onActivityResult only reacts to USER_CHANGE
     * or USER_EXIT when it sees this code.
     */
    private static final int REQUEST_CODE = 0x00ff;
    private RecyclerView mRecyclerView;
    private MineFragmentAdapter mAdapter;
    private MineContract.Presenter mPresenter;
    //切换
    private CheckedTextView mDayNight;
    private TextView mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginSina, mMineLoginQQ, mMineUserName, mMineMessageNum;
    private ImageView mMineHeaderLogin, mUserHeader;
    /**
     * Created on the first social-login tap and then shared by the WeChat, Sina and QQ buttons, so
     * one listener registration serves all three.
     */
    private OtherLoginUtil otherLoginUtil;
    /**
     * Kept from onSuccess so goBindingPhone can pass the same third-party account data to the
     * binding screen.
     */
    private OtherLoginMessage msg;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The result is discarded: mPresenter is assigned only in setPresenter, so the next line
        // depends on this construction having called setPresenter on this fragment.
        new MinePresenter(mActivity, this);
        mAdapter = new MineFragmentAdapter(R.layout.mine_layout_mine_fragment_list_item, mPresenter.getMineListData());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Needs mRecyclerView, which initView sets, so initView must already have run.
        mAdapter.bindToRecyclerView(mRecyclerView);
        // getHeaderView also fills all the header fields, so updateLoginState and updateMineView
        // can only work after this line.
        mAdapter.addHeaderView(getHeaderView());

        // Each case number is a fixed row index, so reordering the presenter's list data changes
        // which action a row triggers.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            switch (i) {
                case 0://金币订单
                    if (AppUtils.handleLogin(mActivity)) {
                        ActivityUtil.startActivity(MineGoldOrderListActivity.class);
                    }
                    break;
                case 1://我的政务
                    if (AppUtils.handleLogin(mActivity)) {
                        UIRouter.getInstance().openUri(mActivity, "pmsm://mine/askgoverment", null);
                    }
                    break;
                case 2://清除缓存
                    mPresenter.clearCache();
                    //刷新
                    Collections.replaceAll(mAdapter.getData(), mAdapter.getData().get(2), new MineData("清除缓存", "0KB", R.drawable.w_huancun));
                    ((TextView) view.findViewById(R.id.mMineListMessage)).setText("0KB");
                    showToastTips("清除完成", true);
                    break;
                // Row 3 has no label here; it opens the contact dialog, which may silently do
                // nothing (see showCallDialog).
                case 3:
                    showCallDialog();
                    break;
                case 4://系统设置
                    ActivityUtil.startActivity(SystemSetActivity.class);
                    break;


            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_mine;
    }

    @Override
    public void initView() {
        mRecyclerView = contentView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    protected void onLoginStatusInvalidate(boolean loginStatus) {
        // Switches the header between its login and user views before the counts are refreshed.
        updateLoginState(loginStatus);
        // the unread counts are the new user's (none when signed out)
        mPresenter.bindPresenter();
    }

    private View getHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.mine_layout_mine_fragment_header, mRecyclerView, false);
        mDayNight = ((CheckedTextView) headerView.findViewById(R.id.mDayNight));
        mUserHeader = ((ImageView) headerView.findViewById(R.id.mUserHeader));
        mMineHeaderLogin = ((ImageView) headerView.findViewById(R.id.mMineHeaderLogin));
        mMineLogin = ((TextView) headerView.findViewById(R.id.mMineLogin));
        mMineLoginTip = ((TextView) headerView.findViewById(R.id.mMineLoginTip));
        mMineLoginWechat = ((TextView) headerView.findViewById(R.id.mMineLoginWechat));
        mMineLoginSina = ((TextView) headerView.findViewById(R.id.mMineLoginSina));
        mMineLoginQQ = ((TextView) headerView.findViewById(R.id.mMineLoginQQ));

        mMineUserName = ((TextView) headerView.findViewById(R.id.mMineUserName));
        mMineMessageNum = ((TextView) headerView.findViewById(R.id.mMineMessageNum));

        // Reads the state from the application rather than from the view, so the toggle matches
        // the theme even when the header is rebuilt.
        mDayNight.setChecked(BaseApplication.getInstance().isNightMode());
        mDayNight.setText(mDayNight.isChecked() ? "夜间" : "日间");
        //未登录时显示
        mMineHeaderLogin.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://mine/login", null));
        mMineLogin.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://mine/login", null));
        mMineLoginTip.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://mine/register", null));
        //微信登录
        mMineLoginWechat.setOnClickListener(v -> {
            // Same lazy setup in all three social buttons; whichever is tapped first creates the
            // helper.
            if (otherLoginUtil == null) {
                otherLoginUtil = new OtherLoginUtil(mActivity);
                otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
            }
            otherLoginUtil.loginWechat();
        });
        mMineLoginSina.setOnClickListener(v -> {
            if (otherLoginUtil == null) {
                otherLoginUtil = new OtherLoginUtil(mActivity);
                otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
            }
            otherLoginUtil.loginSina();
        });


        mMineLoginQQ.setOnClickListener(v -> {
            if (otherLoginUtil == null) {
                otherLoginUtil = new OtherLoginUtil(mActivity);
                otherLoginUtil.setOnOtherLoginListener(MineFragment.this);
            }
            otherLoginUtil.loginQQ();
        });
        //登录后显示
        mUserHeader.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://mine/userdynamic", null, REQUEST_CODE));
        mMineUserName.setOnClickListener(v -> UIRouter.getInstance().openUri(mActivity, "pmsm://mine/userdynamic", null, REQUEST_CODE));


        // Each feature button below first goes through AppUtils.handleLogin and opens its route
        // only when that returns true.
        headerView.findViewById(R.id.mMineGoldMall).setOnClickListener(v -> {//金币商城
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "pmsm://mine/goldmall", null);
            }
        });
        headerView.findViewById(R.id.mMineCollect).setOnClickListener(v -> {//我的收藏
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "pmsm://mine/usercollect", null);
            }
        });
        headerView.findViewById(R.id.mMineHistory).setOnClickListener(v -> {//历史记录
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "pmsm://mine/userhistory", null);
            }
        });
        headerView.findViewById(R.id.mMineMessage).setOnClickListener(v -> {//我的消息
            if (AppUtils.handleLogin(mActivity)) {
                GetUserNoticeNumResult userNoticeData = mPresenter.getUserNoticeData();
                Bundle bundle = new Bundle();
                // The current notice counts travel to the notice screen as a JSON string under the
                // key "result".
                bundle.putString("result", JsonService.Factory.getInstance().create().toJsonString(userNoticeData));
                UIRouter.getInstance().openUri(mActivity, "pmsm://mine/usernotice", bundle);
            }
        });
        headerView.findViewById(R.id.mMineSign).setOnClickListener(v -> {//签到
            if (AppUtils.handleLogin(mActivity)) {
                UIRouter.getInstance().openUri(mActivity, "pmsm://mine/usersign", null);
            }
        });

        //切换日间模式
        mDayNight.setOnClickListener(v -> {
            // Branches on the application's current mode, not on the checkbox, so the label and
            // check state are always set from the theme actually being left.
            if (BaseApplication.getInstance().isNightMode()) {
                ((BaseActivity) mActivity).ChangeToDay();
                mDayNight.setText("日间");
                mDayNight.setChecked(false);
            } else {
                ((BaseActivity) mActivity).ChangeToNight();
                mDayNight.setText("夜间");
                mDayNight.setChecked(true);
            }
        });


        return headerView;
    }

    @Override
    public void updateLoginState(boolean isLogin) {
        // The signed-in branch reads user data from BaseApplication and hides all six login entry
        // views; the signed-out branch reverses both visibility sets.
        if (isLogin) {//已经登录
            GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
            GlideAppUtil.glideRound(mActivity, userData.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
            mMineUserName.setText(userData.getLocke());
            setViewsVisibility(View.GONE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.VISIBLE, mUserHeader, mMineUserName);
        } else {//未登录
            setViewsVisibility(View.VISIBLE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.GONE, mUserHeader, mMineUserName);
        }
    }


    /**
     * Applies one visibility value to every given view; with no views it does nothing.
     */
    private void setViewsVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }


    @Override
    public View getStatueLayout(int status) {
        // No status layout is supplied for this screen.
        return null;
    }


    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        this.mPresenter = presenter;
        // Binding happens right after assignment, so the presenter starts work as soon as it is
        // attached.
        this.mPresenter.bindPresenter();
    }

    @Override
    public void updateMineView() {
        //只更新消息
        GetUserNoticeNumResult userNoticeData = mPresenter.getUserNoticeData();
        // Total unread is the sum of three counters; for example 3 + 5 + 4 = 12 shows "10+", while
        // exactly 10 shows "10".
        int data = userNoticeData.getNewaboutmycmt() + userNoticeData.getNewnotify() + userNoticeData.getNewaboutmysupt();
        // A total of zero or below hides the badge.
        if (data > 0) {
            mMineMessageNum.setVisibility(View.VISIBLE);
            mMineMessageNum.setText(data <= 10 ? String.valueOf(data) : "10+");
        } else {
            mMineMessageNum.setVisibility(View.GONE);
        }
    }

    CallPhoneDialog callPhoneDialog;

    @Override
    public void showCallDialog() {
        GetUserNoticeNumResult userNoticeData = mPresenter.getUserNoticeData();
        // Shows nothing when there is no notice data or the contact number is missing or shorter
        // than five characters.
        if (userNoticeData == null||userNoticeData.getContactus()==null||userNoticeData.getContactus().length()<5) return;
        // The dialog is built once with the number seen on the first successful call; later calls
        // reuse it, so that first number is kept.
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog(mActivity, userNoticeData.getContactus());
        }
        callPhoneDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // USER_CHANGE reloads avatar and name from BaseApplication; USER_EXIT shows the same
        // logged-out header as updateLoginState(false).
        if (requestCode == REQUEST_CODE && resultCode == UserDynamicActivity.USER_CHANGE) {
            GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
            GlideAppUtil.glideRound(mActivity, userData.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
            mMineUserName.setText(userData.getLocke());
        } else if (requestCode == REQUEST_CODE && resultCode == UserDynamicActivity.USER_EXIT) {
            setViewsVisibility(View.VISIBLE, mMineHeaderLogin, mMineLogin, mMineLoginTip, mMineLoginWechat, mMineLoginQQ, mMineLoginSina);
            setViewsVisibility(View.GONE, mUserHeader, mMineUserName);
        }

        // Every result, whatever its request code, is also forwarded to the social-login helper
        // once it exists, since the SDK login flows report back through here.
        if (otherLoginUtil != null)
            otherLoginUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(OtherLoginMessage msg) {
        // Stored before calling the presenter because the presenter may respond with
        // goBindingPhone, which needs this message.
        this.msg = msg;
        mPresenter.goOtherLogin(msg);
    }

    @Override
    public void goBindingPhone() {
        // Started with request code 1000, which onActivityResult handles only by forwarding it to
        // the social-login helper.
        startActivityForResult(BindingPhoneActivity.newIntance(mActivity, msg), 1000);
    }


}
