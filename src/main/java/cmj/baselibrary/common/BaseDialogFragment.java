package cmj.baselibrary.common;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 基础弹出框: a full-screen, see-through dialog whose layout places its content; runs initViews,
 * initListeners and initDatas on the inflated layout.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected View contentView;
    /** The activity the dialog was last shown in; kept after dismiss, for work that outlives it. */
    protected Activity mActivity;

    protected abstract int getContentView();

    protected abstract void initViews(View view);

    protected abstract void initListeners();

    protected abstract void initDatas();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    /** Showing it again while it shows does nothing. */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) super.show(manager, tag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(getContentView(), container, false);
        initViews(contentView);
        initListeners();
        initDatas();
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /** A toast at the top of the screen; may be called from any thread. */
    public void showTopToast(String msg, boolean success) {
        MAIN.post(() -> {
            Toast toast = Toast.makeText(mActivity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 200);
            toast.show();
        });
    }
}
