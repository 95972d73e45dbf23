/*
 * Links the agency picker to its presenter, which holds two lists, the full one and the search
 * results, each with its own refresh callback on the view, and can scroll a RecyclerView it is
 * handed to a letter of the alphabet.
 */
package cmj.app_mine.contract;

import android.support.v7.widget.RecyclerView;
import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetGovernInsResult;

import java.util.List;

/**
 * 选择机构契约
 */
public class SelectAgencyContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
        void updateSearchView();
    }

    public interface Presenter extends BasePresenter {
        /** 滚到拼音首字母为 'A' + letterIndex 的第一个机构 */
        void scrollRecyclerView(RecyclerView recyclerView, int letterIndex);
        void requestSearchData(String key);
        List<GetGovernInsResult> getAgencyData();
        List<GetGovernInsResult> getSearchAgencyData();
    }
}
