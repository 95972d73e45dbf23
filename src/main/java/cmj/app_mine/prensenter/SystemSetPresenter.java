/*
 * Maps two locally stored settings to the labels the settings screen shows. Font size is stored as
 * a number, 14 plus 2 per step, and is read back from the application's news font size. The speech
 * voice is stored as a key under VOICE_KEY and shown through the entry of VOICES at the same
 * index.
 */
package cmj.app_mine.prensenter;

import java.util.Arrays;
import java.util.List;

import cmj.app_mine.contract.SystemSetContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.util.SPUtils;

/**
 * 系统设置: 正文字号 (小 14, 中 16, 大 18, 特大 20) 和语音播报的发音人, 存在本机
 */
public class SystemSetPresenter implements SystemSetContract.Presenter {
    /** The speech synthesis reads the voice under this key. */
    private static final String VOICE_KEY = "voicekey";
    private static final List<String> FONT_SIZES = Arrays.asList("小", "中", "大", "特大");
    /**
     * VOICES and VOICE_KEYS pair by index, so both lists must keep the same order and length.
     */
    private static final List<String> VOICES = Arrays.asList("普通话男", "普通话女", "普通话（老年男声）", "河南话", "粤语", "四川话", "湖南话", "陕西话", "东北话");
    private static final List<String> VOICE_KEYS = Arrays.asList("xiaofeng", "xiaoyan", "vils", "xiaokun", "xiaomei", "xiaorong", "xiaoqiang", "xiaoying", "xiaoqian");
    private SystemSetContract.View mView;

    public SystemSetPresenter(SystemSetContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void bindPresenter() {
        mView.updateView();
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public String getFontSize() {
        // Counts steps of 2 from 14: a size of 18 gives 2, and 17 gives 1 because the division
        // truncates.
        int index = (BaseApplication.getInstance().getNewsFontSize() - 14) / 2;
        // Sizes out of range clamp to the ends: 12 shows 小, and 24 shows 特大.
        return FONT_SIZES.get(Math.max(0, Math.min(index, FONT_SIZES.size() - 1)));
    }

    @Override
    public void setFontSize(String fontSize) {
        int index = FONT_SIZES.indexOf(fontSize);
        // Unknown labels are ignored; 大, at index 2, stores 18.
        if (index >= 0) SPUtils.getInstance().put(BaseConstant.FONT_SIZE, 14 + 2 * index);
    }

    @Override
    public String getSpeechVoice() {
        int index = VOICE_KEYS.indexOf(SPUtils.getInstance().getString(VOICE_KEY, "xiaoyan"));
        // With nothing stored it falls back to xiaoyan, shown as 普通话女; an unknown stored key gives
        // -1 and so shows the first voice.
        return VOICES.get(Math.max(0, index));
    }

    @Override
    public void setSpeechVoice(String voice) {
        int index = VOICES.indexOf(voice);
        if (index >= 0) SPUtils.getInstance().put(VOICE_KEY, VOICE_KEYS.get(index));
    }
}
