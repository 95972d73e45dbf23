package cmj.app_mine;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evvovo.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.bottomviewbar.BottomNavigationBar;

import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab as MainActivity shows it, and the steps the mine tests share.
 */
public final class MineTests {

    /** Signs the user in as the server holds it. */
    public static void signIn(ApiServer server, String userid) {
        BaseApplication.getInstance().setUserData(user(server, userid).toJavaObject(GetMemberMessageResult.class));
    }

    public static JSONObject user(ApiServer server, String userid) {
        for (Object user : server.table("users", "users"))
            if (userid.equals(((JSONObject) user).getString("userid"))) return (JSONObject) user;
        return null;
    }

    /** The main screen, switched to tab 4 (the mine tab). */
    public static ActivityController<MainActivity> mainOnMineTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((BottomNavigationBar) main.get().findViewById(R.id.bottomNavigationBar)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next screen the app starts, once it has started one. */
    public static Activity nextScreen() {
        testsupport.Api.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return com.evvovo.Screens.next();
    }

    /** The list of the mine tab: its header and the menu rows. */
    public static RecyclerView mineList(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("MineService").getView().findViewById(R.id.mRecyclerView);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The rows a list shows (headers left out), once laid out. */
    public static int rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The row view at a data position of a BRVAH list, scrolled into view. */
    public static View row(RecyclerView list, int position) {
        int header = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount();
        list.scrollToPosition(header + position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(header + position).itemView;
    }

    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a pmsm:// link as the app does, and returns the screen it starts. */
    public static Activity open(String url) {
        com.luojilab.component.componentlib.router.ui.UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), url, null);
        return nextScreen();
    }

    /** The last code the server sent to the mobile. */
    public static String smsCode(ApiServer server, String mobile) {
        for (Object sent : server.table("mine", "smscodes"))
            if (mobile.equals(((JSONObject) sent).getString("mobile"))) return ((JSONObject) sent).getString("code");
        return null;
    }
}
