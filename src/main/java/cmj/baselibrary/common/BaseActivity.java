/*
 * Base activity for all screens: onCreate sets the layout, fills @Autowired fields, then runs
 * initView and initData in that order. It also switches day and night mode by storing the choice
 * and recreating the activity. It can draw a loading, empty, error or content state over a chosen
 * view once initStatusLayout has been called.
 */
package cmj.baselibrary.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.Toast;

import com.luojilab.component.componentlib.service.AutowiredService;

import cmj.baselibrary.weight.statuslayoutmanager.OnStatusChildClickListener;
import cmj.baselibrary.weight.statuslayoutmanager.StatusLayoutManager;

/**
 * 基础 Activity: sets the layout, fills the @Autowired fields from the launch extras, then runs
 * initView and initData(the launch extras).
 */
public abstract class BaseActivity extends AppCompatActivity implements ContractImpl, LoadImpl {
    /**
     * This is null until initStatusLayout runs. The state methods below do nothing before that.
     */
    private StatusLayoutManager statusLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId may request window features, so it runs before setContentView.
        int layoutId = getLayoutId();
        setContentView(layoutId);
        // The fields are filled before initView and initData, so both can read them.
        AutowiredService.Factory.getInstance().create().autowire(this);
        initView();
        // initData gets the launch extras rather than saved state. They are the same after a
        // recreate, and null when the activity was started without extras.
        initData(getIntent().getExtras());
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public Context getContext() {
        return this;
    }

    public void showToastTips(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastTips(String msg, boolean isSuccess) {
        showToastTips(msg);
    }

    /** Dark status-bar icons, for the light (day) theme. */
    public boolean isLightMode() {
        // This is true in day mode, which the app stores as night mode being off.
        return !BaseApplication.getInstance().isNightMode();
    }

    public void ChangeToDay() {
        changeNightMode(false);
    }

    public void ChangeToNight() {
        changeNightMode(true);
    }

    /**
     * The choice is stored first so that BaseApplication applies it again at the next start, then
     * the app-wide mode is set, and recreate rebuilds this screen in the new theme.
     */
    private void changeNightMode(boolean night) {
        BaseApplication.getInstance().setNightMode(night);
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        recreate();
    }

    public void initStatusLayout(View content) {
        initStatusLayout(content, 0, null, null);
    }

    /**
     * Passing 0 and nulls, as the one-argument form does, leaves StatusLayoutManager with no empty
     * image, empty text or click listener of its own.
     */
    public void initStatusLayout(View content, int emptyDrawable, String emptyText, OnStatusChildClickListener listener) {
        statusLayout = StatusLayoutManager.of(content, emptyDrawable, emptyText, listener);
    }

    @Override
    public void showLoadingState() {
        if (statusLayout != null) statusLayout.showLoadingLayout();
    }

    @Override
    public void showSuccessLayout() {
        if (statusLayout != null) statusLayout.showSuccessLayout();
    }

    @Override
    public void showEmptyState() {
        if (statusLayout != null) statusLayout.showEmptyLayout();
    }

    @Override
    public void showErrorState() {
        if (statusLayout != null) statusLayout.showErrorLayout();
    }
}
