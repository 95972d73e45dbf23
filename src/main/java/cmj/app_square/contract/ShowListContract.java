/*
 * Declares the paired interfaces for the show list screen: the presenter fetches paged shows and
 * topics and sends report, delete and support requests, then calls the view's update methods,
 * passing a list position back for per-item changes.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;

import java.util.List;

/**
 * 秀场列表契约
 */

public class ShowListContract {
    public interface View extends BaseView<Presenter>,ContractImpl,LoadImpl{

        void updateShowList();

        void updateTopicView();

        /**
         * pos is the index the caller passed to delShow, handed back unchanged.
         */
        void removeShowItem(int pos);

        void updateShowItemSupport(int pos);
    }

    public interface Presenter extends BasePresenter{
        List<GetShowListResult> getShowListData();

        void getShowListDataFromNet(int pageIndex);

        void reportShow(ReqShowReport req);

        void delShow(ReqShowDel req,int pos);

        void addSupport(ReqShowDel req,int pos);

        List<GetShowTopicListResult> getTopicList();
    }
}
