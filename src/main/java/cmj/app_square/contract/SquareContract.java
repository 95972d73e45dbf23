/*
 * Pairs the square screen with its presenter. The presenter loads the show list, channels,
 * services, recommendations and live data. It tells the view which part to redraw, and the view
 * reads the data back through the presenter's getters.
 */
package cmj.app_square.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetChannelResult;
import cmj.baselibrary.data.result.GetLiveListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetServiceListResult;
import cmj.baselibrary.data.result.GetShowListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 广场契约
 */
public class SquareContract {

    /**
     * Each update method redraws one part of the screen from data that the view reads from the
     * presenter's matching getter.
     */
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {

        void updateShowList();

        void updateChannel();

        void updateLiveView();

        void updateService();

        void updateRecomment();

        /**
         * Removes the deleted show's row at the position that was passed to delShow.
         */
        void removeShowItem(int position);
    }

    public interface Presenter extends BasePresenter {

        /**
         * Fetches one page of shows. The view then reads the result through getShowListData.
         */
        void getShowListDataFromNet(int pageIndex);

        List<GetShowListResult> getShowListData();

        List<GetChannelResult> getChannelData();

        ArrayList<GetServiceListResult> getServiceData();

        List<ArrayList<GetNewsListResult>> getRecommentData();

        GetLiveListResult getLiveData();

        void reportShow(ReqShowReport req);

        /**
         * pos is handed back to the view's removeShowItem once the delete succeeds.
         */
        void delShow(ReqShowDel req, int pos);

        void addSupport(ReqShowDel req);
    }
}
