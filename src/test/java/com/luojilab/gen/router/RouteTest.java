package com.luojilab.gen.router;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cmj.app_mine.user.RegisterActivity;
import cmj.app_mine.user.UserCommentSupportActivity;
import cmj.app_news.ui.news.NewsDeatailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links are parsed by the registered hosts' route tables; declared parameters become typed extras. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails with the URL as message if the router refuses the link. getNextStartedActivity removes
     * the intent it returns, so each call sees only the activity its own link started.
     */
    private Intent open(String url, Bundle bundle) {
        assertTrue(url, UIRouter.getInstance().openUri(app, url, bundle));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void declaredParametersTakeTheirTypes() {
        // newsid stays the string "7" while isCloud arrives as the int 1, and the undeclared
        // "other" never becomes an extra.
        Intent news = open("pmsm://news/NewsDetailsVC?newsid=7&isCloud=1&other=x", null);
        assertEquals(NewsDeatailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("7", news.getStringExtra("newsid"));
        assertEquals(1, news.getIntExtra("isCloud", 0));
        assertFalse(news.hasExtra("other"));

        // The text "true" becomes a boolean extra, so getBooleanExtra sees true rather than its
        // default.
        Intent comments = open("pmsm://mine/usercommentsupport?isComment=true", null);
        assertEquals(UserCommentSupportActivity.class.getName(), comments.getComponent().getClassName());
        assertTrue(comments.getBooleanExtra("isComment", false));
    }

    @Test
    public void valueOfTheWrongTypeIsLeftOutAndTheBundleIsKept() {
        Bundle bundle = new Bundle();
        bundle.putString("message", "{}");
        // "abc" cannot take the declared type of "type", so that extra is absent, yet the activity
        // still opens and the bundle's "message" is carried over.
        Intent register = open("pmsm://mine/register?type=abc", bundle);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertFalse(register.hasExtra("type"));
        assertEquals("{}", register.getStringExtra("message"));
    }

    @Test
    public void undeclaredPathsAndHostsAreNotOpened() {
        // Each case returns false instead of throwing: a path the news host does not declare, the
        // mall host, and a null URL.
        assertFalse(UIRouter.getInstance().openUri(app, "pmsm://news/LiveDetailsVC?liveid=1", null));
        assertFalse(UIRouter.getInstance().openUri(app, "pmsm://mall/malllist?id=1", null));
        assertFalse(UIRouter.getInstance().openUri(app, null, null));
    }
}
