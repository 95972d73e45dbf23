/*
 * Checks the selection rules of the collection screen for user 10001, whose three collections
 * UserCentreTest.collections seeds on the fresh server from setUp. Toggling rows in edit mode
 * updates the delete button's count. Deleting with nothing selected only shows a toast and leaves
 * the server table alone. After a real delete the count returns to zero and the rebound rows carry
 * no check mark.
 */
package cmj.app_mine.user;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import cmj.app_mine.MineTests;
import cmj.app_mine.R;
import testsupport.Api;

import static cmj.app_mine.MineTests.click;
import static cmj.app_mine.MineTests.clickRow;
import static cmj.app_mine.MineTests.rows;
import static cmj.app_mine.MineTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Selecting collections: the count, nothing selected, and the count and check marks after a delete. */
@RunWith(RobolectricTestRunner.class)
public class CollectionRulesTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
        MineTests.signIn(server, "10001");
    }

    @Test
    public void selectionCountsAndNothingSelectedDeletesNothing() {
        Activity collect = UserCentreTest.collections(server);
        RecyclerView list = collect.findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> rows(list) == 3);
        ((ViewGroup) collect.findViewById(R.id.mTopHeadView)).getChildAt(2).performClick();
        clickRow(list, 0);
        clickRow(list, 1);
        // Rows 0 and 1 are selected, then a second tap on row 0 unselects it, so one row is
        // selected and the label reads 删除(1).
        clickRow(list, 0);
        assertEquals("删除(1)", text(collect, R.id.mClearOther));
        clickRow(list, 1);
        click(collect, R.id.mClearOther);
        assertEquals("请选择要删除的收藏", ShadowToast.getTextOfLatestToast());
        // All three rows are still on the server, so the delete with nothing selected sent
        // nothing.
        assertEquals(3, server.table("news", "collects").size());

        clickRow(list, 1);
        click(collect, R.id.mClearOther);
        Api.waitFor(() -> rows(list) == 2);
        assertEquals("删除(0)", text(collect, R.id.mClearOther));
        // the rows bound again after the delete show no stale check mark
        for (int i = 0; i < 2; i++)
            assertFalse(((CheckedTextView) MineTests.row(list, i).findViewById(R.id.mSelect)).isChecked());
    }
}
