/*
 * Links the screen of received comments and likes to its presenter, which keeps two separate lists
 * of GetUserCommentSupportResult, one of comments and one of likes; updateView signals that they
 * can be read.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetUserCommentSupportResult;

import java.util.List;

/**
 * 收到的评论和点赞契约
 */
public class UserCommentSupportContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
    }

    public interface Presenter extends BasePresenter {
        List<GetUserCommentSupportResult> getCommentData();
        List<GetUserCommentSupportResult> getSupportData();
    }
}
