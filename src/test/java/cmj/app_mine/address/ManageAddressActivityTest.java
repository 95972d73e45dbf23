/*
 * Opens the address screen with user 10001 signed in by setUp and checks each change against the
 * server's addresses table: setting a default, deleting, and adding through the edit screen.
 */
package cmj.app_mine.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import cmj.app_mine.MineTests;
import cmj.app_mine.R;
import testsupport.Api;

import static cmj.app_mine.MineTests.click;
import static cmj.app_mine.MineTests.rows;
import static cmj.app_mine.MineTests.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The addresses (the screen has no way in; it is opened directly). */
@RunWith(RobolectricTestRunner.class)
public class ManageAddressActivityTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
        MineTests.signIn(server, "10001");
    }

    @Test
    public void addressesSetDefaultDeleteAndAdd() {
        Activity manage = Robolectric.buildActivity(ManageAddressActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.mRecyclerView);
        Api.waitFor(() -> rows(list) == 2);
        // Making row 1 the default sets its isdefault to 1 on the server and clears row 0's,
        // leaving one default.
        MineTests.row(list, 1).findViewById(R.id.mDefault).performClick();
        Api.waitFor(() -> server.table("mine", "addresses").getJSONObject(1).getIntValue("isdefault") == 1);
        assertEquals(0, server.table("mine", "addresses").getJSONObject(0).getIntValue("isdefault"));
        MineTests.row(list, 0).findViewById(R.id.mDel).performClick();
        Api.waitFor(() -> rows(list) == 1);
        assertEquals(1, server.table("mine", "addresses").size());

        click(manage, R.id.mAddAddress);
        Activity add = MineTests.nextScreen();
        type(add, R.id.mName, "张明");
        type(add, R.id.mPhone, "13800000001");
        type(add, R.id.mAddress, "湛河区中心路3号");
        click(add, R.id.mSave);
        Api.waitFor(add::isFinishing);
        // Robolectric does not return a finished screen's result by itself, so the add screen's
        // result code and intent are delivered to the manage screen by hand; this is what makes
        // the list reload to 2 rows.
        shadowOf(manage).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Api.waitFor(() -> rows(list) == 2);
        manage.onBackPressed();
        // Pressing back finishes the manage screen with result code 100.
        assertEquals(100, shadowOf(manage).getResultCode());
    }
}
