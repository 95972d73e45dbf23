/*
 * Video detail page that plays through the shared AssistPlayer. It has two entry modes. With a
 * routed data object and no positive videoid, playback and the title start in initData. With a
 * positive videoid, updateView starts playback once the presenter has the details. Receiver event
 * -104 requests the other orientation. onConfigurationChanged then swaps between portrait (top bar
 * shown, no gesture cover) and landscape (bar hidden, gesture cover added) and re-attaches the
 * player. Back in landscape flips to portrait instead of leaving. onPause stores in
 * BaseApplication whether video was playing and pauses; onResume resumes only if it was.
 */
package cmj.app_news.ui.news;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import cmj.app_news.R;
import cmj.app_news.cover.GestureCover;
import cmj.app_news.play.AssistPlayer;
import cmj.app_news.play.OrientationHelper;
import cmj.app_news.play.ReceiverGroupManager;
import cmj.app_news.ui.news.contract.VideoDetailsContract;
import cmj.app_news.ui.news.presenter.VideoDetailsPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetVideoDetailsResult;
import cmj.baselibrary.data.result.GetVideoListResult;
import cmj.baselibrary.data.result.VideoBean;
import cmj.baselibrary.weight.TopHeadView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/videodetails")
public class VideoDetailsActivity extends BaseActivity implements
        OnReceiverEventListener, OnPlayerEventListener, VideoDetailsContract.View {
    private TopHeadView mTopHeadView;
    private FrameLayout layoutContainer;
    private TextView mTitle;
    private TextView mContent;
    private OrientationHelper mOrientationHelper;
    /**
     * Last orientation reported to onConfigurationChanged; false until the first change.
     */
    private boolean isLandScape;
    private ReceiverGroup mReceiverGroup;
    private VideoDetailsContract.Presenter mPresenter;
    @Autowired
    GetVideoListResult data;
    @Autowired
    int videoid;

    @Override
    public void initData(Bundle savedInstanceState) {
        // With neither a data object nor a positive id there is nothing to play, so the page
        // closes.
        if (data == null && videoid < 1) {
            finish();
            return;
        }
        // The presenter is still created on the data path, and updateView then only fills the text
        // fields.
        if (videoid < 1) {
            initVideo(data.getThumbnail(), data.getTitle(), data.getVideourl());
            mTitle.setText(data.getTitle());
        }
        new VideoDetailsPresenter(this, videoid);
    }

    private void initVideo(String cover, String title, String path) {
        VideoBean videoBean = new VideoBean();
        videoBean.setCover(cover);
        videoBean.setDisplayName(title);
        videoBean.setPath(path);
        // Receiver events such as back and rotate arrive in onReceiverEvent; the listener is
        // removed in onDestroy.
        AssistPlayer.get().addOnReceiverEventListener(this);
        // The player's top controller starts disabled; only landscape enables it.
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        AssistPlayer.get().setReceiverGroup(mReceiverGroup);
        // 设置数据源。
        DataSource dataSource = new DataSource(videoBean.getPath());
        dataSource.setTitle(videoBean.getDisplayName());
        /**
         * 以下逻辑处理的是：视频暂停或播放的过程中，退出播放器页面，再从新进入的时候并不会从头开始播放。
         */
        boolean isNewSource = false;
        //判断当前是否已经播放了不同的视频
        DataSource oldSource = AssistPlayer.get().getDataSource();
        // If the player already holds the same url and is in a playback state, playSource becomes
        // null. The player is then re-attached to layoutContainer without restarting. Reopening on
        // url A while A plays keeps its position; opening url B starts B.
        if (oldSource != null) {
            isNewSource = !oldSource.getData().equals(dataSource.getData());
        }
        DataSource playSource = dataSource;
        if (AssistPlayer.get().isInPlaybackState() && !isNewSource)
            playSource = null;
        // The data source is stored for receivers even when playback is not restarted.
        mReceiverGroup.getGroupValue().putObject("data_source", dataSource);
        AssistPlayer.get().play(layoutContainer, playSource);
    }

    @Override
    public int getLayoutId() {
        // Window features can only be requested before the content view is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.news_activity_video_details;
    }

    @Override
    public void initView() {
        //应用运行时，保持屏幕高亮，不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置窗口属性
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mTopHeadView.setTopShareListener(v -> {
        });
        layoutContainer = findViewById(R.id.layoutContainer);
        mTitle = findViewById(R.id.mTitle);
        mContent = findViewById(R.id.mContent);
        // Made here, not when the video starts: onStart, onStop, onBackPressed and a rotation use
        // them before a video fetched by videoid has arrived.
        mOrientationHelper = new OrientationHelper(this);
        // Kept in initView so onStart, onStop, onBackPressed and rotation have them before a
        // videoid fetch completes.
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only if video was playing at the last onPause.
        if (BaseApplication.getInstance().isPlaying()) {
            AssistPlayer.get().resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Orientation listening runs only while the page is started; onStop disables it.
        mOrientationHelper.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved before pausing, since after pause isPlaying would report false.
        BaseApplication.getInstance().setPlaying(AssistPlayer.get().isPlaying());
        AssistPlayer.get().pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mOrientationHelper.disable();
    }

    private void attachList() {
        //del cover
        mTopHeadView.setVisibility(View.VISIBLE);
        // Portrait drops the gesture cover added by attachFullScreen, found by the same key.
        mReceiverGroup.removeReceiver("gesture_cover");
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", false);
        // A null source re-attaches the current playback to the container without changing it.
        AssistPlayer.get().play(layoutContainer, null);
    }

    private void attachFullScreen() {
        //add cover
        mTopHeadView.setVisibility(View.GONE);
        // A new GestureCover is created on each switch to landscape.
        mReceiverGroup.addReceiver("gesture_cover", new GestureCover(this));
        mReceiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        AssistPlayer.get().play(layoutContainer, null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AssistPlayer.get().removeReceiverEventListener(this);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // Asks for portrait if the last change was landscape, else landscape; the layout
            // switch follows in onConfigurationChanged.
            case -104: //切换横竖屏
                setRequestedOrientation(isLandScape ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case -100: //返回按键
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait change the layout; any other value still stores the flag
        // below.
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attachFullScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            attachList();
        }
        // Lets receivers read the current orientation from the group values.
        mReceiverGroup.getGroupValue().putBoolean("isLandscape", isLandScape);
    }

    @Override
    public void onBackPressed() {
        // Outside portrait, back toggles the screen orientation and is consumed.
        if (!mOrientationHelper.isPortrait()) {
            mOrientationHelper.toggleScreen();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void updateView() {
        GetVideoDetailsResult result = mPresenter.getVideoDetails();
        if (result != null) {
            // Only the videoid path starts playback here; the data path already did in initData.
            if (videoid > 0) {
                initVideo(result.getThumbnail(), result.getTitle(), result.getVideourl());
            }
            mContent.setText(result.getExplain());
            mTitle.setText(result.getTitle());
        }
    }

    @Override
    public void setPresenter(VideoDetailsContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public View getStatueLayout(int id) {
        // No status layout is supplied for this screen.
        return null;
    }
}
