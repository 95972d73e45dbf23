/*
 * Sends one ad-list request per test through ApiAdClient and records what SimpleArrayCallBack
 * hands to its two hooks: each envelope goes into beans and the data list into data. The request
 * helper waits until an envelope has arrived, so every test can read beans.get(0). State 1 brings
 * the data as well, while state 0 and an unreachable server bring only the envelope.
 */
package cmj.baselibrary.network;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqGetAdList;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.network.api.ApiAdClient;
import testsupport.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The reply envelope and the failure handling of the callbacks, over the network. */
@RunWith(RobolectricTestRunner.class)
public class SimpleArrayCallBackTest {
    private ApiServer server;
    private final List<BaseArrayResult> beans = new ArrayList<>();
    /**
     * Stays null unless onProcessResult is called, which is how the failing cases show that no
     * data was passed on.
     */
    private ArrayList<GetAdListResult> data;

    @Before
    public void setUp() {
        server = Api.start();
    }

    private void request(String adtype) {
        ApiAdClient.getApiClientInstance(BaseApplication.getInstance()).getAdList(new ReqGetAdList(adtype, "0"),
                new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<GetAdListResult>() {
                    @Override
                    public void onProcessResult(ArrayList<GetAdListResult> result) {
                        data = result;
                    }

                    @Override
                    public void onProcessResultBean(BaseArrayResult result) {
                        beans.add(result);
                    }
                }));
        Api.waitFor(() -> !beans.isEmpty());
    }

    @Test
    public void successHandsOnTheDataAndTheEnvelope() {
        request("welcomead");
        assertEquals(1, beans.get(0).state);
        assertEquals("/Files/ad/welcome.png", data.get(0).getImgurl());
    }

    @Test
    public void stateZeroReachesOnlyTheEnvelope() {
        request("noplace");
        assertEquals(0, beans.get(0).state);
        assertNull(data);
    }

    @Test
    public void unreachableServerIsAFailedEnvelope() {
        // Stopping the server before the request makes the connection fail. The failure is
        // reported as an envelope with state 0 and the network failure message.
        server.stop();
        request("welcomead");
        assertEquals(0, beans.get(0).state);
        assertEquals("网络连接失败，请稍后重试", beans.get(0).msg);
        assertNull(data);
    }
}
