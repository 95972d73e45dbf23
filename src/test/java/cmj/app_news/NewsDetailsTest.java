package cmj.app_news;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import testsupport.Api;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {
    @Before
    public void setUp() {
        Api.start();
    }

    @Test
    public void explore() {
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "pmsm://news/NewsDetailsVC?newsid=1&isCloud=0", null);
        Activity a = Screens.next();
        TextView title = a.findViewById(R.id.mNewsTitleTV);
        Api.waitFor(() -> title.getText().length() > 0);
        RecyclerView rv = a.findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> rv.getAdapter().getItemCount() > 2);
        System.out.println(Screens.texts(a.getWindow().getDecorView()));
        a.findViewById(R.id.mSupportNews).performClick();
        Api.waitFor(() -> ((TextView) a.findViewById(R.id.mSupportNum)).getText().toString().contains("4"));
        System.out.println(Screens.texts(a.getWindow().getDecorView()));
    }
}
