/*
 * Links the system-message screen to its presenter, which beyond BasePresenter only exposes the
 * message list; updateView is the view's signal to read it.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;
import cmj.baselibrary.data.result.GetSystemMessageResult;

import java.util.List;

/**
 * 系统消息契约
 */
public class SystemMessageContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
    }

    public interface Presenter extends BasePresenter {
        List<GetSystemMessageResult> getSystemMessageData();
    }
}
