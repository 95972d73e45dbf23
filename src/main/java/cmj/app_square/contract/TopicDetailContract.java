/*
 * Pairs the topic detail screen with its presenter. The presenter fetches the topic and its shows,
 * and the view redraws the header or the list when told to and reads the data through the getters.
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
 * 话题详情契约
 */
public class TopicDetailContract {

    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateShowList();

        void updateTopicView();

        /**
         * Removes the row at the position that was given to delShow.
         */
        void removeShowItem(int position);
    }

    public interface Presenter extends BasePresenter {

        void getShowListDataFromNet(int pageIndex);

        List<GetShowListResult> getShowListData();

        /**
         * This is null until the topic has been fetched, or whenever the presenter was told not to
         * fetch it.
         */
        GetShowTopicListResult getTopicDetail();

        void reportShow(ReqShowReport req);

        void delShow(ReqShowDel req, int pos);

        void addSupport(ReqShowDel req);
    }
}
