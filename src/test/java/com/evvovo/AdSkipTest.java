/*
 * Checks where ChoiceSkip.adListSkip sends the app for an ad, and that reading one pays a
 * signed-in user. skip builds a GetAdListResult from a URL, a scheme path and a header flag, then
 * runs adListSkip. It returns the next started intent, so null means nothing was started.
 */
package com.evvovo;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.gowhere.ChoiceSkip;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Where an ad leads (ChoiceSkip.adListSkip), and the gold for reading it. */
@RunWith(RobolectricTestRunner.class)
public class AdSkipTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = Api.start();
    }

    private static Intent skip(String url, String schemepath, int isshowhead) {
        GetAdListResult ad = new GetAdListResult();
        ad.setPid(1);
        ad.setUrl(url);
        ad.setSchemepath(schemepath);
        ad.setIsshowhead(isshowhead);
        ChoiceSkip.adListSkip(RuntimeEnvironment.getApplication(), ad);
        return Screens.nextIntent();
    }

    @Test
    public void anAdLeadsByItsSchemePathItsTypeJsonOrItsWebUrl() {
        // The scheme path wins over a web URL. With an empty scheme path, a URL holding a JSON
        // object with a type opens that screen, and the numeric id is passed on as the string
        // extra newsid.
        assertEquals("cmj.app_square.ui.ShowListActivity", skip("http://x.example", "pmsm://square/showlist", 1).getComponent().getClassName());
        Intent news = skip("{\"type\":\"newsdetail\",\"id\":4}", "", 1);
        assertEquals("cmj.app_news.ui.news.NewsDeatailsActivity", news.getComponent().getClassName());
        assertEquals("4", news.getStringExtra("newsid"));
        // A plain web URL opens a web screen whose message extra is WebMessage JSON, and
        // isshowhead 0 becomes isShowHead false.
        WebMessage message = JSON.parseObject(skip("http://x.example/a", null, 0).getStringExtra("message"), WebMessage.class);
        assertEquals("http://x.example/a", message.getUrl());
        assertFalse(message.isShowHead());
        // An empty URL, or JSON without a type, starts nothing.
        assertNull(skip("", null, 1));
        assertNull(skip("{\"id\":4}", null, 1));
    }

    @Test
    public void readingAnAdGivesASignedInUserGold() {
        // The user row is the server's own object, so its gold is read again after the ad to see
        // the server's change. The app is given a parsed copy.
        JSONObject user = server.table("users", "users").getJSONObject(0);
        int gold = user.getIntValue("gold");
        BaseApplication.getInstance().setUserData(JSON.parseObject(user.toJSONString(), GetMemberMessageResult.class));
        skip("http://x.example/a", null, 1);
        Api.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(gold + 5, user.getIntValue("gold"));
        TextView text = ShadowToast.getLatestToast().getView().findViewById(cmj.baselibrary.R.id.mTextView);
        assertEquals("阅读广告 +5金币", text.getText().toString());
    }
}
