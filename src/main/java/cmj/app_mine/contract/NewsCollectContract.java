/*
 * Links the favourites screen to its presenter: pages of saved news are requested by index and
 * read back with getNewsCollectData after updateView, and delAll and delOther each take the list
 * they act on.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetNewsCollectResult;

import java.util.List;

/**
 * 我的收藏契约
 */
public class NewsCollectContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
    }

    public interface Presenter extends BasePresenter {
        void requestNewsCollectData(int pageIndex);
        List<GetNewsCollectResult> getNewsCollectData();
        void delAll(List<GetNewsCollectResult> list);
        /** 删除选中的 */
        void delOther(List<GetNewsCollectResult> list);
    }
}
