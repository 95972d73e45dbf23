/*
 * Tests the news details screen for news 1, opened through its route with the first seed user
 * signed in on a fresh server. open waits until the title has text, so the news has loaded. dialog
 * looks up an added dialog fragment of a type and returns null once it is gone, and sharedText
 * reads the link from the latest system chooser. One test checks what the page shows and its
 * voice, font and share controls; the other likes, collects and comments on the news and likes a
 * comment, checking the server's tables.
 */
package cmj.app_news;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovo.R;
import com.evvovo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import cmj.app_news.adapter.CommentAdapter;
import cmj.app_news.adapter.NewsListAdapter;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.dialog.AddGoldDialog;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.dialog.WriteCommentDialog;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news page. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
        News.login(server);
    }

    /** The news page as a list row opens it, once its news has come. */
    static Activity open(String newsid) {
        Activity details = News.open("pmsm://news/NewsDetailsVC?newsid=" + newsid + "&isCloud=0", null);
        TextView title = details.findViewById(R.id.mNewsTitleTV);
        Api.waitFor(() -> title.getText().length() > 0);
        return details;
    }

    @SuppressWarnings("unchecked")
    static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        Api.waitFor(() -> true);
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            // Only an added fragment counts, so a dismissed dialog of the same type yields null.
            if (type.isInstance(fragment) && fragment.isAdded()) return (T) fragment;
        }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theNewsShowsWithItsCommentsRelatedNewsAndAdsAndIsReadAloudAndSized() {
        Activity details = open("1");
        assertEquals("城市融媒 2024-05-20 09:00", text(details, R.id.mSourceAndTime));
        WebView body = (WebView) ((LinearLayout) details.findViewById(R.id.webLayout)).getChildAt(0);
        String html = shadowOf(body).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<p>改造后的城市中心广场今日重新开放，新增绿地和座椅。</p><div"));
        assertTrue(html.contains("编辑：李华"));
        assertEquals("收到3次赞", text(details, R.id.mSupportNum));
        // Reading the news shows a gold dialog whose message gives the award.
        assertEquals("阅读新闻 +2金币", dialog(details, AddGoldDialog.class).getArguments().getString("msg"));

        RecyclerView comments = details.findViewById(R.id.mRecyclerView);
        // Comments come in after the page, so they are waited for; related news is already there
        // with three rows, and the ad flipper then holds one ad.
        Api.waitFor(() -> ((CommentAdapter) comments.getAdapter()).getData().size() == 2);
        assertEquals(3, ((NewsListAdapter) ((RecyclerView) details.findViewById(R.id.mAboutNewsRecyclerView)).getAdapter()).getData().size());
        Api.waitFor(() -> ((android.widget.AdapterViewFlipper) details.findViewById(R.id.mAdViewFlipper)).getAdapter().getCount() == 1);

        details.findViewById(R.id.mVoiceIB).performClick();
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.mFontSizeIB).performClick();
        Dialog font = ShadowDialog.getLatestDialog();
        font.findViewById(R.id.mFontHuge).performClick();
        assertEquals(20, BaseApplication.getInstance().getNewsFontSize());
        // The huge font stores size 20 and sets the body's text zoom to 143.
        assertEquals(143, body.getSettings().getTextZoom());
        // shared twice: the same link both times, marked with the user once
        details.findViewById(R.id.mShareBtn).performClick();
        dialog(details, ShareDialog.class).getView().findViewById(R.id.mShareWechat).performClick();
        String link = sharedText();
        // Splitting at suid= counts its occurrences: a link with one suid= splits into two parts,
        // giving 1.
        assertEquals(1, link.split("suid=").length - 1);
        // The first share dialog must be gone before the second share, or dialog() could return
        // the old one.
        Api.waitFor(() -> dialog(details, ShareDialog.class) == null);
        details.findViewById(R.id.mShareBtn).performClick();
        dialog(details, ShareDialog.class).getView().findViewById(R.id.mShareWechat).performClick();
        // The second share hands on the same link, so the user mark is not added again.
        assertEquals(link, sharedText());
    }

    /** The text handed to the system share sheet last. */
    private static String sharedText() {
        Intent chooser = Screens.nextIntent();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = Screens.nextIntent();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theNewsIsLikedCollectedAndCommentedAndACommentIsLiked() {
        Activity details = open("1");
        details.findViewById(R.id.mSupportNews).performClick();
        // The like raises the count from 3 to 4 once the server answers.
        Api.waitFor(() -> text(details, R.id.mSupportNum).equals("收到4次赞"));
        details.findViewById(R.id.mCollectBtn).performClick();
        Api.waitFor(() -> ((AppCompatCheckedTextView) details.findViewById(R.id.mCollectBtn)).isChecked());
        // Collecting checks the button and adds a collects row for news 1.
        assertEquals("1", server.table("news", "collects").getJSONObject(0).getString("newsid"));

        details.findViewById(R.id.mCommentsLayout).performClick();
        WriteCommentDialog write = dialog(details, WriteCommentDialog.class);
        ((EditText) write.getDialog().findViewById(R.id.mCommentInput)).setText("广场的喷泉很漂亮");
        write.getDialog().findViewById(R.id.mCommentSend).performClick();
        // The new comment is the fourth row of the comments table, and the write dialog is no
        // longer added once it is sent.
        Api.waitFor(() -> server.table("news", "comments").size() == 4 && !write.isAdded());
        assertEquals("广场的喷泉很漂亮", server.table("news", "comments").getJSONObject(3).getString("comment"));

        RecyclerView comments = details.findViewById(R.id.mRecyclerView);
        News.row(comments, 2).findViewById(R.id.mSupportNum).performClick();
        // Liking the comment at adapter position 2 raises the support of the first comments row to
        // 3, and the rebound row shows 3.
        Api.waitFor(() -> server.table("news", "comments").getJSONObject(0).getIntValue("support") == 3);
        assertEquals("3", ((TextView) News.row(comments, 2).findViewById(R.id.mSupportNum)).getText().toString());
    }
}
