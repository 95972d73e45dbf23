/*
 * Fills the user profile screen from the server when bound, and changes the user's sex. Both
 * requests share one callback builder, which stores the returned user in the application and
 * pushes the name, sex label, phone and agency status to the view. After a sex change, the screen
 * therefore shows what the server answered rather than the local choice.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;

import cmj.app_mine.contract.UserMessageContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 用户信息: 打开时从服务器刷新资料, 修改性别
 */
public class UserMessagePresenter implements UserMessageContract.Presenter {
    private UserMessageContract.View mView;

    public UserMessagePresenter(UserMessageContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getMemberMessage(MinePresenter.userRequest(), memberCallBack());
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void updateSex(int sex) {
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).modifyMemberMessage(
                "{\"userid\":\"" + BaseApplication.getInstance().getUserId_2() + "\",\"sex\":" + sex + "}", memberCallBack());
    }

    /** Keeps the user the server answers with and shows it. */
    private SimpleArrayCallBack<GetMemberMessageResult> memberCallBack() {
        return new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetMemberMessageResult>() {
            @Override
            public void onProcessResult(ArrayList<GetMemberMessageResult> data) {
                // Ignores an empty reply, and any reply that arrives once the user is no longer
                // logged in, so a late answer cannot restore the data of a logged-out user.
                if (data.isEmpty() || !BaseApplication.getInstance().isLogin()) return;
                GetMemberMessageResult user = data.get(0);
                BaseApplication.getInstance().setUserData(user);
                mView.updateUserName(user.getLocke());
                // Any value other than 1, including 0, shows 女.
                mView.updateSexView(user.getSex() == 1 ? "男" : "女");
                mView.updatePhone(user.getAccount());
                // The user counts as attached to an agency only when the agency id is positive.
                mView.updateAthu(user.getAgencyid() > 0);
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                if (!result.isSuccessRequest()) mView.showToastTips(result.msg, false);
            }
        });
    }
}
