package cmj.app_news;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evvovo.R;
import com.evvovo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import apiserver.ApiServer;
import cmj.app_news.adapter.AltasListAdapter;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.app_news.play.AssistPlayer;
import cmj.app_news.ui.news.AltasActivity;
import cmj.app_news.ui.news.AtlasListFragment;
import cmj.app_news.ui.news.NewsDeatailsActivity;
import cmj.app_news.ui.news.VideoDetailsActivity;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.dialog.CommonDialog;
import cmj.baselibrary.dialog.WriteCommentDialog;
import testsupport.Api;

import static cmj.app_news.NewsDetailsTest.dialog;
import static cmj.app_news.NewsDetailsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The atlas, special topic, video and image screens. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {
    /**
     * Kept so tests can read the news collects and comments tables after acting on the screen.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    /** The top bar's right-hand button. */
    static View topAction(Activity activity) {
        // Child index 2 of the top bar is taken as the right-hand button; a different child order
        // in the layout breaks every caller.
        return ((ViewGroup) activity.findViewById(R.id.mTopHeadView)).getChildAt(2);
    }

    @Test
    public void theAtlasColumnListsTheAtlasesAndOpensOne() {
        // Tab index 4 must be the atlas column, served by an AtlasListFragment instead of a news
        // list.
        Fragment page = News.page(News.tab(), 4);
        assertTrue(page instanceof AtlasListFragment);
        RecyclerView list = page.getView().findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> ((AltasListAdapter) list.getAdapter()).getData().size() == 2);
        // The first atlas's count label must read "3图"; the same album later reports a total of 3.
        assertEquals("3图", ((TextView) News.row(list, 0).findViewById(R.id.mAltasImageNum)).getText().toString());
        News.row(list, 0).performClick();
        Activity atlas = Screens.next();
        assertTrue(atlas instanceof AltasActivity);
        Api.waitFor(() -> text(atlas, R.id.title).equals("图说：春日公园"));
    }

    @Test
    public void anAtlasShowsItsPicturesAndIsCollectedCommentedAndSaved() {
        // Login comes first, since the collect and comment actions below are checked on the
        // server.
        News.login(server);
        // id_2 201 names the album and newsid 3 the news; the comment stored later carries albumid
        // 201.
        Activity atlas = News.open("pmsm://news/AtlasDetailsVC?id_2=201&newsid=3", null);
        // A total of 3 means the pictures have loaded. The index label is 1-based with a trailing
        // slash, so item 0 reads "1/" and setCurrentItem(1) gives "2/".
        Api.waitFor(() -> text(atlas, R.id.total).equals("3"));
        assertEquals("1/", text(atlas, R.id.index));
        assertEquals("湖畔的柳树。", text(atlas, R.id.notes));
        assertEquals("1", text(atlas, R.id.mCommentsNum));
        ((ViewPager) atlas.findViewById(R.id.mViewPager)).setCurrentItem(1);
        assertEquals("2/", text(atlas, R.id.index));
        assertEquals("花径", text(atlas, R.id.title));

        atlas.findViewById(R.id.mCollectBtn).performClick();
        // Waits for both the server's collect record and the checked box, so neither is asserted
        // before the other has arrived.
        Api.waitFor(() -> server.table("news", "collects").size() == 1 && ((CheckBox) atlas.findViewById(R.id.mCollectBtn)).isChecked());
        atlas.findViewById(R.id.mCommentsLayout).performClick();
        WriteCommentDialog write = dialog(atlas, WriteCommentDialog.class);
        ((EditText) write.getDialog().findViewById(R.id.mCommentInput)).setText("花径真美，想去看看");
        write.getDialog().findViewById(R.id.mCommentSend).performClick();
        // The table already holds three comments, so the new one is the fourth, at index 3.
        Api.waitFor(() -> server.table("news", "comments").size() == 4);
        assertEquals("201", server.table("news", "comments").getJSONObject(3).getString("albumid"));

        // Storage permissions are granted up front so saving proceeds without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        topAction(atlas).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "pmsm/altas/a1-2.png");
        // Waiting on the file's existence covers a write that finishes after the click returns.
        Api.waitFor(saved::exists);

        // saving before the pictures have come saves nothing
        Activity missing = News.open("pmsm://news/AtlasDetailsVC?id_2=999&newsid=3", null);
        // Album 999 has no data, so its not-found toast shows. The save button is then pressed
        // with no pictures, and idleFor lets queued work run; the test passes as long as nothing
        // throws.
        Api.waitFor(() -> "图集不存在".equals(ShadowToast.getTextOfLatestToast()));
        topAction(missing).performClick();
        Api.idleFor(100);
    }

    @Test
    public void aSpecialTopicShowsItsColumnsAndOpensTheirNews() {
        Activity topic = News.open("pmsm://news/NewsSpecialVC?id_2=5", null);
        ExpandableListView list = topic.findViewById(R.id.mExpandableListView);
        // Two groups must load. The first must hold two children, and clicking its first child
        // view, taken straight from the adapter, must open news 7.
        Api.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertTrue(Screens.texts(topic.findViewById(R.id.mTopHeadView)).contains("热点"));
        assertEquals("城市更新进行时", text(topic, R.id.mTopicTitle));
        ViewGroup tags = topic.findViewById(R.id.mTopicTag);
        // The second tag is checked, at child index 1.
        assertEquals("声音", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        list.getExpandableListAdapter().getChildView(0, 0, false, null, list).performClick();
        Activity news = Screens.next();
        assertTrue(news instanceof NewsDeatailsActivity);
        assertEquals("7", news.getIntent().getStringExtra("newsid"));
    }

    /** The video page, from a list row and by its id. */
    @Test
    public void theVideoPagePlaysTheVideoOfARowOrOfItsId() {
        RecyclerView list = News.list(News.page(News.tab(), 2));
        List<GetNewsListResult> data = ((NewsListAdapter) list.getAdapter()).getData();
        // The same scan as the inline video test: adapter position p maps to data index p - 1,
        // stopping at the first linktype 5.
        int position = 1;
        while (data.get(position - 1).linktype != 5) position++;
        // Clicking the row itself, not its play image, opens the video page, and the shared
        // AssistPlayer must then be playing that row's URL.
        News.row(list, position).performClick();
        Activity video = Screens.next();
        assertTrue(video instanceof VideoDetailsActivity);
        assertEquals("视频：夜游老街", text(video, R.id.mTitle));
        assertEquals("http://video.example/v1.mp4", AssistPlayer.get().getDataSource().getData());
        assertTrue(AssistPlayer.get().isPlaying());

        Activity byId = News.open("pmsm://news/videodetails?videoid=1", null);
        // Opened by id, the page fills its content from the server. Afterwards exactly one view
        // must sit in layoutContainer.
        Api.waitFor(() -> text(byId, R.id.mContent).equals("跟着镜头夜游老街。"));
        assertEquals(1, ((ViewGroup) byId.findViewById(R.id.layoutContainer)).getChildCount());
    }

    @Test
    public void theImageViewerPagesThroughThePicturesAndAsksBeforeSaving() {
        Bundle bundle = new Bundle();
        // The paths go in as a JSON array string under mPaths. mPositon 1 opens the second
        // picture, so the header reads 2/3, and item 2 then reads 3/3.
        bundle.putString("mPaths", JSON.toJSONString(new String[]{"/Files/s/1.png", "/Files/s/2.png", "/Files/s/3.png"}));
        Activity viewer = News.open("pmsm://news/scanimage?mPositon=1", bundle);
        assertTrue(Screens.texts(viewer.findViewById(R.id.mTopHeadView)).contains("2/3"));
        ((ViewPager) viewer.findViewById(R.id.mViewPager)).setCurrentItem(2);
        assertTrue(Screens.texts(viewer.findViewById(R.id.mTopHeadView)).contains("3/3"));

        topAction(viewer).performClick();
        // Saving first asks through a CommonDialog.
        CommonDialog save = dialog(viewer, CommonDialog.class);
        save.getView().findViewById(R.id.mSure).performClick();
        // After the confirm, a fragment tagged ScanNewsImageActivityPermissions must appear in the
        // framework fragment manager. The test takes that as the permission request for the save.
        Api.waitFor(() -> viewer.getFragmentManager().findFragmentByTag("ScanNewsImageActivityPermissions") != null);
    }
}
