/*
 * Supplies the personal-centre screen: bindPresenter fetches the unread-notice counts and then
 * refreshes the login state and, when counts arrived, the header; getMineListData builds the fixed
 * five-row menu, whose cache row shows the current size of the app cache directory; clearCache
 * empties that directory. The class also holds static helpers used by the other presenters in this
 * package: userRequest and pageRequest build request bodies, and otherLogin runs third-party
 * sign-in for both this screen and the login screen.
 */
package cmj.app_mine.prensenter;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cmj.app_mine.R;
import cmj.app_mine.contract.MineContract;
import cmj.app_mine.data.MineData;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetPublicList;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;
import cmj.baselibrary.data.result.OtherLoginMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 个人中心: 菜单, 未读消息数, 缓存, 第三方登录
 */
public class MinePresenter implements MineContract.Presenter {
    /**
     * Source of the cache directory that is measured and cleared below, and of the ApiClient
     * instance.
     */
    private final Activity mContext;
    private MineContract.View mView;
    /**
     * Last notice counts received; null until a reply carries data, and an empty reply keeps the
     * previous value.
     */
    private GetUserNoticeNumResult mNoticeData;

    public MinePresenter(Activity context, MineContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // The header is built after this returns; the reply (never synchronous) updates it.
        ApiClient.getApiClientInstance(mContext).getUserNoticeNum(userRequest(), new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetUserNoticeNumResult>() {
            @Override
            public void onProcessResult(ArrayList<GetUserNoticeNumResult> data) {
                if (!data.isEmpty()) mNoticeData = data.get(0);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // The view may have been detached while the request was running.
                if (mView == null) return;
                mView.updateLoginState(BaseApplication.getInstance().isLogin());
                // Without counts only the login state is refreshed.
                if (mNoticeData != null) mView.updateMineView();
            }
        }));
    }

    /** {"userid": the signed-in user, or "0"} */
    static String userRequest() {
        return "{\"userid\":\"" + BaseApplication.getInstance().getUserIdForNeedJudge() + "\"}";
    }

    /** A page of the signed-in user's list of that type. */
    static ReqGetPublicList pageRequest(int pageIndex, int pageSize, int type) {
        ReqGetPublicList req = new ReqGetPublicList();
        // Uses getUserId_2, unlike userRequest, which uses getUserIdForNeedJudge.
        req.userid = BaseApplication.getInstance().getUserId_2();
        req.pageindex = pageIndex;
        req.pagesize = pageSize;
        req.type = type;
        return req;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public List<MineData> getMineListData() {
        // A new list on each call, so the cache size is measured again every time the menu is
        // built.
        return new ArrayList<>(Arrays.asList(
                new MineData("金币订单", "", R.drawable.w_jinbi),
                new MineData("我的政务", "", R.drawable.w_zhengwu),
                new MineData("清除缓存", formatSize(size(mContext.getCacheDir())), R.drawable.w_huancun, true),
                new MineData("联系我们", "", R.drawable.w_lianxi),
                new MineData("系统设置", "", R.drawable.w_shezhi)));
    }

    @Override
    public void clearCache() {
        // false keeps the cache directory itself and deletes only its contents.
        delete(mContext.getCacheDir(), false);
    }

    @Override
    public GetUserNoticeNumResult getUserNoticeData() {
        return mNoticeData;
    }

    @Override
    public void goOtherLogin(OtherLoginMessage msg) {
        // Here sign-in only flips the view to logged-in and the screen stays open; the lambdas
        // read mView when the reply arrives, not now.
        otherLogin(mView, msg, () -> mView.updateLoginState(true), () -> mView.goBindingPhone());
    }

    /**
     * Third-party sign-in on the server: a known account signs in (the user is kept), an unknown
     * one has to bind a phone first.
     */
    static <V extends BaseView & ContractImpl> void otherLogin(V view, OtherLoginMessage msg, Runnable loggedIn, Runnable bindPhone) {
        // Uses the application instance rather than the view for the ApiClient, so any view type
        // that meets the bounds can be passed in.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).goOtherLogin(msg, new SimpleArrayCallBack<>(view, new ProcessArrayCallBack<GetMemberMessageResult>() {
            @Override
            public void onProcessResult(ArrayList<GetMemberMessageResult> data) {
                // Data presence alone decides the branch; the result status is not checked here.
                if (data.isEmpty()) {
                    bindPhone.run();
                } else {
                    BaseApplication.getInstance().setUserData(data.get(0));
                    loggedIn.run();
                }
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Only failures show a toast; a successful third-party sign-in is silent.
                if (!result.isSuccessRequest())
                    view.showToastTips(result.msg, false);
            }
        }));
    }

    /**
     * Recursive byte count: a plain file counts its length and a directory the sum of its
     * children; null, a missing path or a directory whose listFiles returns null counts 0.
     */
    private static long size(File file) {
        if (file == null) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) for (File f : files) size += size(f);
        return size;
    }

    /**
     * Depth-first: children go before their directory, since File.delete does not remove a
     * non-empty directory; self decides whether the starting directory goes too, and failed
     * deletes are ignored.
     */
    private static void delete(File file, boolean self) {
        File[] files = file == null ? null : file.listFiles();
        if (files != null) for (File f : files) delete(f, true);
        if (self) file.delete();
    }

    /**
     * Below 1 MiB shows whole kilobytes rounded down, so 1,500 bytes gives 1KB and 0 gives 0KB;
     * from 1,048,576 bytes up it shows megabytes to two places, so 5,500,000 bytes gives 5.25MB.
     */
    private static String formatSize(long bytes) {
        return bytes < 1024 * 1024 ? bytes / 1024 + "KB" : String.format("%.2fMB", bytes / 1048576f);
    }
}
