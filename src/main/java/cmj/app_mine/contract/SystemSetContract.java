/*
 * Links the system-settings screen to its presenter, which reads and writes two string settings,
 * font size and speech voice, through paired getters and setters; updateView is the view's refresh
 * callback.
 */
package cmj.app_mine.contract;

import cmj.baselibrary.common.BasePresenter;
import cmj.baselibrary.common.BaseView;
import cmj.baselibrary.common.ContractImpl;
import cmj.baselibrary.common.LoadImpl;

/**
 * 系统设置契约
 */
public class SystemSetContract {
    public interface View extends BaseView<Presenter>, ContractImpl, LoadImpl {
        void updateView();
    }

    public interface Presenter extends BasePresenter {
        String getFontSize();
        void setFontSize(String fontSize);
        String getSpeechVoice();
        void setSpeechVoice(String voice);
    }
}
