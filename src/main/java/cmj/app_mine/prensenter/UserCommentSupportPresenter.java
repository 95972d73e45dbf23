/*
 * Loads the first page of either the comments or the likes the user received. The constructor flag
 * chooses once between them and picks type 1 or 2 for the request. One list holds the reply; it is
 * null after a failure, and the view is refreshed either way. The two getters split that list by
 * mode, so only the one matching the flag returns it and the other always returns null.
 */
package cmj.app_mine.prensenter;

import java.util.ArrayList;
import java.util.List;

import cmj.app_mine.contract.UserCommentSupportContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.result.GetUserCommentSupportResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;

/**
 * 收到的评论 (type 1) 或点赞 (type 2)
 */
public class UserCommentSupportPresenter implements UserCommentSupportContract.Presenter {
    private UserCommentSupportContract.View mView;
    private final boolean isComment;
    private List<GetUserCommentSupportResult> mData;

    public UserCommentSupportPresenter(UserCommentSupportContract.View view, boolean isComment) {
        this.mView = view;
        this.isComment = isComment;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        // Only page 1 is requested, with the shared page size.
        ApiClient.getApiClientInstance(BaseApplication.getInstance()).getUserCommentSupport(MinePresenter.pageRequest(1, BaseConstant.PAGER_SIZE, isComment ? 1 : 2),
                new SimpleArrayCallBack<>(mView, new ProcessArrayCallBack<GetUserCommentSupportResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetUserCommentSupportResult> data) {
                        mData = data;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        if (!result.isSuccessRequest()) mData = null;
                        mView.updateView();
                    }
                }, true));
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public List<GetUserCommentSupportResult> getCommentData() {
        // In likes mode this returns null even when data is loaded.
        return isComment ? mData : null;
    }

    @Override
    public List<GetUserCommentSupportResult> getSupportData() {
        return isComment ? null : mData;
    }
}
