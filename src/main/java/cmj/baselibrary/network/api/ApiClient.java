/*
 * Turns each server endpoint into a one-line call. A Retrofit proxy of the Api interface makes a
 * cold Observable per endpoint, and each public wrapper passes its request through Calls.body and
 * hands that Observable, with a SimpleArrayCallBack, to Calls.call. The client is cached in a
 * static field and tied to the Retrofit object RetrofitClient holds at the time. Every reply uses
 * the BaseArrayResult envelope, so even single-object replies such as details arrive as a list of
 * the result type; SimpleArrayCallBack turns that list into an empty one when the server sends
 * none.
 */
package cmj.baselibrary.network.api;

import android.content.Context;

import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.network.SimpleArrayCallBack;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's API calls. Each posts its request as JSON to BASE_URL/api/<call> and hands the reply
 * envelope to the callback on the main thread.
 */
public class ApiClient {
    /**
     * Shared by every caller; only getApiClientInstance assigns it, under the class lock.
     */
    private static ApiClient instance;
    /**
     * Kept only so getApiClientInstance can tell whether RetrofitClient has since built a new
     * Retrofit.
     */
    private final Retrofit retrofit;
    /**
     * Proxy made once per Retrofit; each method call on it returns a new Observable for a new
     * request.
     */
    private final Api api;

    private ApiClient(Retrofit retrofit) {
        this.retrofit = retrofit;
        // Unless the Retrofit validates eagerly, it reads each method's annotations on first use.
        // A bad declaration in Api therefore fails when that method is first called, not here.
        this.api = retrofit.create(Api.class);
    }

    /** The client on the current RetrofitClient (a new one after RetrofitClient.resetBaseUrl). */
    public static synchronized ApiClient getApiClientInstance(Context context) {
        // Fetched on every call rather than cached, so a Retrofit rebuilt by RetrofitClient is
        // noticed at the next lookup.
        Retrofit retrofit = cmj.baselibrary.network.RetrofitClient.getInstance().getRetrofit();
        // Identity check: the same Retrofit keeps the old client, and a different one replaces it.
        // Callers still holding the old client keep using the old Retrofit.
        if (instance == null || instance.retrofit != retrofit) instance = new ApiClient(retrofit);
        return instance;
    }

    /**
     * Each method posts one body to a path relative to the Retrofit's base URL, such as a base
     * ending in / followed by api/getVersion. The Observable return type needs an RxJava 1 call
     * adapter on that Retrofit. The type inside BaseArrayResult is what the response converter
     * parses the data elements into.
     */
    interface Api {
        // shell
        @POST("api/getVersion")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetVersionResult>> getVersion(@Body Object req);
        /**
         * Data elements are typed Object, so no bean describes this reply.
         */
        @POST("api/readAdGold")
        Observable<BaseArrayResult<Object>> readAdGold(@Body Object req);
        // news
        @POST("api/getNewsColumnList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNextcolumnListResult>> getNewsColumnList(@Body Object req);
        /**
         * getColumnNewsList, getCloudColumnNewsList, getRecommendColumnNewsList and
         * getSearchNewsList all parse into the same GetNewsListResult element type.
         */
        @POST("api/getColumnNewsList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsListResult>> getColumnNewsList(@Body Object req);
        @POST("api/getCloudColumnNewsList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsListResult>> getCloudColumnNewsList(@Body Object req);
        @POST("api/getRecommendColumnNewsList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsListResult>> getRecommendColumnNewsList(@Body Object req);
        /**
         * Data here is a list of lists: each element is itself an ArrayList of GetNewsListResult.
         */
        @POST("api/getFirstPageNewsList")
        Observable<BaseArrayResult<java.util.ArrayList<cmj.baselibrary.data.result.GetNewsListResult>>> getFirstPageNewsList(@Body Object req);
        /**
         * Same nested shape as getFirstPageNewsList.
         */
        @POST("api/getPlaceList")
        Observable<BaseArrayResult<java.util.ArrayList<cmj.baselibrary.data.result.GetNewsListResult>>> getPlaceList(@Body Object req);
        @POST("api/delRecommendNews")
        Observable<BaseArrayResult<Object>> delRecommendNews(@Body Object req);
        @POST("api/getNewsDetails")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsDetailsResult>> getNewsDetails(@Body Object req);
        /**
         * Comment lists for news and, below, for government information share
         * GetCommentListResult.
         */
        @POST("api/getNewsCommentList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetCommentListResult>> getNewsCommentList(@Body Object req);
        @POST("api/addCommentSupport")
        Observable<BaseArrayResult<Object>> addCommentSupport(@Body Object req);
        @POST("api/addComment")
        Observable<BaseArrayResult<Object>> addComment(@Body Object req);
        /**
         * Data elements are Integers rather than beans.
         */
        @POST("api/collectNews")
        Observable<BaseArrayResult<Integer>> collectNews(@Body Object req);
        @POST("api/supportNews")
        Observable<BaseArrayResult<Object>> supportNews(@Body Object req);
        @POST("api/getAltasList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetAltasListResult>> getAltasList(@Body Object req);
        @POST("api/getAltasDetails")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetAltasDetailsResult>> getAltasDetails(@Body Object req);
        @POST("api/getSpecialDetails")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetSpecialDetailsResult>> getSpecialDetails(@Body Object req);
        @POST("api/getVideoDetails")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetVideoDetailsResult>> getVideoDetails(@Body Object req);
        @POST("api/getNewsAutoComplete")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsAutoComplete>> getNewsAutoComplete(@Body Object req);
        @POST("api/getSearchNewsList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsListResult>> getSearchNewsList(@Body Object req);
        @POST("api/getSearchHotWord")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetSearchHotWordResult>> getSearchHotWord(@Body Object req);
        // mine
        @POST("api/goLogin")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetMemberMessageResult>> goLogin(@Body Object req);
        /**
         * goLogin, goOtherLogin, bindPhone, getMemberMessage and modifyMemberMessage all answer
         * with GetMemberMessageResult elements.
         */
        @POST("api/goOtherLogin")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetMemberMessageResult>> goOtherLogin(@Body Object req);
        /**
         * Data elements are plain Strings.
         */
        @POST("api/sendSmsCode")
        Observable<BaseArrayResult<String>> sendSmsCode(@Body Object req);
        @POST("api/goRegister")
        Observable<BaseArrayResult<Object>> goRegister(@Body Object req);
        @POST("api/findPassword")
        Observable<BaseArrayResult<Object>> findPassword(@Body Object req);
        @POST("api/bindPhone")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetMemberMessageResult>> bindPhone(@Body Object req);
        @POST("api/getMemberMessage")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetMemberMessageResult>> getMemberMessage(@Body Object req);
        @POST("api/modifyMemberMessage")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetMemberMessageResult>> modifyMemberMessage(@Body Object req);
        @POST("api/getUserNoticeNum")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetUserNoticeNumResult>> getUserNoticeNum(@Body Object req);
        @POST("api/getSystemMessage")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetSystemMessageResult>> getSystemMessage(@Body Object req);
        @POST("api/getUserCommentSupport")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetUserCommentSupportResult>> getUserCommentSupport(@Body Object req);
        @POST("api/getNewsCollectList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetNewsCollectResult>> getNewsCollectList(@Body Object req);
        @POST("api/delNewsCollect")
        Observable<BaseArrayResult<Object>> delNewsCollect(@Body Object req);
        @POST("api/getPushList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetPushListResult>> getPushList(@Body Object req);
        @POST("api/goAuthentication")
        Observable<BaseArrayResult<Object>> goAuthentication(@Body Object req);
        /**
         * Shares GetGovernInsResult with getGovernInsDetail. Likewise, getMyQuestionList shares
         * GetGovernInsQuestionResult with getGovernInsQuestionList.
         */
        @POST("api/getAgencyList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetGovernInsResult>> getAgencyList(@Body Object req);
        @POST("api/getMyQuestionList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetGovernInsQuestionResult>> getMyQuestionList(@Body Object req);
        @POST("api/getUserDynamic")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetUserDynamicResult>> getUserDynamic(@Body Object req);
        @POST("api/getAddressList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetAddressDetailsResult>> getAddressList(@Body Object req);
        @POST("api/setDefaultAddress")
        Observable<BaseArrayResult<Object>> setDefaultAddress(@Body Object req);
        @POST("api/delAddress")
        Observable<BaseArrayResult<Object>> delAddress(@Body Object req);
        @POST("api/addAddress")
        Observable<BaseArrayResult<Object>> addAddress(@Body Object req);
        @POST("api/getGoldOrderList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetGoldOrderResult>> getGoldOrderList(@Body Object req);
        @POST("api/addFeedback")
        Observable<BaseArrayResult<Object>> addFeedback(@Body Object req);
        // square
        @POST("api/getShowList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetShowListResult>> getShowList(@Body Object req);
        @POST("api/addShowSupport")
        Observable<BaseArrayResult<Object>> addShowSupport(@Body Object req);
        @POST("api/delShow")
        Observable<BaseArrayResult<Object>> delShow(@Body Object req);
        @POST("api/addShowReport")
        Observable<BaseArrayResult<Object>> addShowReport(@Body Object req);
        @POST("api/getShowTopicList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetShowTopicListResult>> getShowTopicList(@Body Object req);
        @POST("api/getChannel")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetChannelResult>> getChannel(@Body Object req);
        @POST("api/getLiveList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetLiveListResult>> getLiveList(@Body Object req);
        @POST("api/getService")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetServiceListResult>> getService(@Body Object req);
        // government
        @POST("api/getGovernInfoList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetGovernInfoDetailResult>> getGovernInfoList(@Body Object req);
        /**
         * List and detail parse into the same GetGovernInfoDetailResult type.
         */
        @POST("api/getGovernInfoDetail")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetGovernInfoDetailResult>> getGovernInfoDetail(@Body Object req);
        @POST("api/getGovernInfoCommentList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetCommentListResult>> getGovernInfoCommentList(@Body Object req);
        @POST("api/addGovernInfoComment")
        Observable<BaseArrayResult<Object>> addGovernInfoComment(@Body Object req);
        @POST("api/getGovernInsDetail")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetGovernInsResult>> getGovernInsDetail(@Body Object req);
        @POST("api/getGovernInsQuestionList")
        Observable<BaseArrayResult<cmj.baselibrary.data.result.GetGovernInsQuestionResult>> getGovernInsQuestionList(@Body Object req);
    }

    // shell
    public void getVersion(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetVersionResult> callBack) {
        // The typed callback fixes the element type the caller's onProcessResult receives, here an
        // ArrayList of GetVersionResult.
        Calls.call(api.getVersion(Calls.body(req)), callBack);
    }
    public void readAdGold(Object req, SimpleArrayCallBack callBack) {
        // The callback is raw, so generic checks are off: the Observable's BaseArrayResult<Object>
        // is handed over unchecked, and onProcessResult gets an ArrayList of Object values.
        Calls.call(api.readAdGold(Calls.body(req)), callBack);
    }
    // news
    public void getNewsColumnList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNextcolumnListResult> callBack) {
        // req goes through Calls.body first; the Api method receives only its return value.
        Calls.call(api.getNewsColumnList(Calls.body(req)), callBack);
    }
    public void getColumnNewsList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsListResult> callBack) {
        Calls.call(api.getColumnNewsList(Calls.body(req)), callBack);
    }
    public void getCloudColumnNewsList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsListResult> callBack) {
        // Cloud and recommend columns share the column list's element type, so these wrappers
        // differ only in endpoint.
        Calls.call(api.getCloudColumnNewsList(Calls.body(req)), callBack);
    }
    public void getRecommendColumnNewsList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsListResult> callBack) {
        Calls.call(api.getRecommendColumnNewsList(Calls.body(req)), callBack);
    }
    /**
     * The callback's type argument is ArrayList<GetNewsListResult>, so onProcessResult receives a
     * list of lists. With showStatus on, SimpleArrayCallBack shows the content layout whenever the
     * outer list is non-empty, even if every inner list is empty.
     */
    public void getFirstPageNewsList(Object req, SimpleArrayCallBack<java.util.ArrayList<cmj.baselibrary.data.result.GetNewsListResult>> callBack) {
        Calls.call(api.getFirstPageNewsList(Calls.body(req)), callBack);
    }
    /**
     * Same nested callback type as getFirstPageNewsList.
     */
    public void getPlaceList(Object req, SimpleArrayCallBack<java.util.ArrayList<cmj.baselibrary.data.result.GetNewsListResult>> callBack) {
        Calls.call(api.getPlaceList(Calls.body(req)), callBack);
    }
    /**
     * Raw callback, as with readAdGold. A failed request still reaches onProcessResultBean, as a
     * fresh BaseArrayResult carrying the network-failure message.
     */
    public void delRecommendNews(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.delRecommendNews(Calls.body(req)), callBack);
    }
    public void getNewsDetails(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsDetailsResult> callBack) {
        // Details come back as a list too. On a successful reply with no data, onProcessResult
        // gets an empty list, not null.
        Calls.call(api.getNewsDetails(Calls.body(req)), callBack);
    }
    public void getNewsCommentList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetCommentListResult> callBack) {
        // Typed like getGovernInfoCommentList, so one comment handler type takes either reply.
        Calls.call(api.getNewsCommentList(Calls.body(req)), callBack);
    }
    public void addCommentSupport(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.addCommentSupport(Calls.body(req)), callBack);
    }
    public void addComment(Object req, SimpleArrayCallBack callBack) {
        // Raw callback: success and failure are told apart through onProcessResultBean, since
        // onProcessResult runs only for a successful reply.
        Calls.call(api.addComment(Calls.body(req)), callBack);
    }
    public void collectNews(Object req, SimpleArrayCallBack<Integer> callBack) {
        // onProcessResult receives an ArrayList of Integer.
        Calls.call(api.collectNews(Calls.body(req)), callBack);
    }
    public void supportNews(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.supportNews(Calls.body(req)), callBack);
    }
    public void getAltasList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetAltasListResult> callBack) {
        // getAltasList and getAltasDetails use separate element types, unlike the government info
        // pair, which shares one.
        Calls.call(api.getAltasList(Calls.body(req)), callBack);
    }
    public void getAltasDetails(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetAltasDetailsResult> callBack) {
        Calls.call(api.getAltasDetails(Calls.body(req)), callBack);
    }
    public void getSpecialDetails(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetSpecialDetailsResult> callBack) {
        // Specials and videos each have their own details type, and every details call still
        // delivers a list.
        Calls.call(api.getSpecialDetails(Calls.body(req)), callBack);
    }
    public void getVideoDetails(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetVideoDetailsResult> callBack) {
        Calls.call(api.getVideoDetails(Calls.body(req)), callBack);
    }
    public void getNewsAutoComplete(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsAutoComplete> callBack) {
        Calls.call(api.getNewsAutoComplete(Calls.body(req)), callBack);
    }
    public void getSearchNewsList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsListResult> callBack) {
        Calls.call(api.getSearchNewsList(Calls.body(req)), callBack);
    }
    public void getSearchHotWord(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetSearchHotWordResult> callBack) {
        // getSearchHotWord and getNewsAutoComplete each have their own element type, unlike
        // getSearchNewsList, which reuses GetNewsListResult.
        Calls.call(api.getSearchHotWord(Calls.body(req)), callBack);
    }
    // mine
    public void goLogin(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetMemberMessageResult> callBack) {
        // Shares its callback type with goOtherLogin, bindPhone, getMemberMessage and
        // modifyMemberMessage.
        Calls.call(api.goLogin(Calls.body(req)), callBack);
    }
    public void goOtherLogin(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetMemberMessageResult> callBack) {
        Calls.call(api.goOtherLogin(Calls.body(req)), callBack);
    }
    public void sendSmsCode(Object req, SimpleArrayCallBack<String> callBack) {
        // onProcessResult receives an ArrayList of String.
        Calls.call(api.sendSmsCode(Calls.body(req)), callBack);
    }
    public void goRegister(Object req, SimpleArrayCallBack callBack) {
        // Raw callback. If showStatus is left false, as the two-argument SimpleArrayCallBack
        // constructor sets it, no status layout changes on reply or failure.
        Calls.call(api.goRegister(Calls.body(req)), callBack);
    }
    public void findPassword(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.findPassword(Calls.body(req)), callBack);
    }
    public void bindPhone(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetMemberMessageResult> callBack) {
        Calls.call(api.bindPhone(Calls.body(req)), callBack);
    }
    public void getMemberMessage(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetMemberMessageResult> callBack) {
        Calls.call(api.getMemberMessage(Calls.body(req)), callBack);
    }
    public void modifyMemberMessage(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetMemberMessageResult> callBack) {
        Calls.call(api.modifyMemberMessage(Calls.body(req)), callBack);
    }
    public void getUserNoticeNum(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetUserNoticeNumResult> callBack) {
        Calls.call(api.getUserNoticeNum(Calls.body(req)), callBack);
    }
    public void getSystemMessage(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetSystemMessageResult> callBack) {
        Calls.call(api.getSystemMessage(Calls.body(req)), callBack);
    }
    public void getUserCommentSupport(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetUserCommentSupportResult> callBack) {
        Calls.call(api.getUserCommentSupport(Calls.body(req)), callBack);
    }
    public void getNewsCollectList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetNewsCollectResult> callBack) {
        // getNewsCollectList delivers GetNewsCollectResult elements; delNewsCollect below takes a
        // raw callback.
        Calls.call(api.getNewsCollectList(Calls.body(req)), callBack);
    }
    public void delNewsCollect(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.delNewsCollect(Calls.body(req)), callBack);
    }
    public void getPushList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetPushListResult> callBack) {
        Calls.call(api.getPushList(Calls.body(req)), callBack);
    }
    public void goAuthentication(Object req, SimpleArrayCallBack callBack) {
        // goAuthentication, like the other submit calls, gets Object elements through a raw
        // callback.
        Calls.call(api.goAuthentication(Calls.body(req)), callBack);
    }
    public void getAgencyList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetGovernInsResult> callBack) {
        // Typed like getGovernInsDetail.
        Calls.call(api.getAgencyList(Calls.body(req)), callBack);
    }
    public void getMyQuestionList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetGovernInsQuestionResult> callBack) {
        // Typed like getGovernInsQuestionList.
        Calls.call(api.getMyQuestionList(Calls.body(req)), callBack);
    }
    public void getUserDynamic(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetUserDynamicResult> callBack) {
        Calls.call(api.getUserDynamic(Calls.body(req)), callBack);
    }
    public void getAddressList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetAddressDetailsResult> callBack) {
        Calls.call(api.getAddressList(Calls.body(req)), callBack);
    }
    public void setDefaultAddress(Object req, SimpleArrayCallBack callBack) {
        // The three address changes use raw callbacks, while getAddressList above delivers
        // GetAddressDetailsResult elements.
        Calls.call(api.setDefaultAddress(Calls.body(req)), callBack);
    }
    public void delAddress(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.delAddress(Calls.body(req)), callBack);
    }
    public void addAddress(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.addAddress(Calls.body(req)), callBack);
    }
    public void getGoldOrderList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetGoldOrderResult> callBack) {
        Calls.call(api.getGoldOrderList(Calls.body(req)), callBack);
    }
    public void addFeedback(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.addFeedback(Calls.body(req)), callBack);
    }
    // square
    public void getShowList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetShowListResult> callBack) {
        // Each wrapper forwards exactly one request per call, with no batching or caching of
        // replies here.
        Calls.call(api.getShowList(Calls.body(req)), callBack);
    }
    public void addShowSupport(Object req, SimpleArrayCallBack callBack) {
        // addShowSupport, delShow and addShowReport take raw callbacks.
        Calls.call(api.addShowSupport(Calls.body(req)), callBack);
    }
    public void delShow(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.delShow(Calls.body(req)), callBack);
    }
    public void addShowReport(Object req, SimpleArrayCallBack callBack) {
        Calls.call(api.addShowReport(Calls.body(req)), callBack);
    }
    public void getShowTopicList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetShowTopicListResult> callBack) {
        Calls.call(api.getShowTopicList(Calls.body(req)), callBack);
    }
    public void getChannel(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetChannelResult> callBack) {
        // A null data field on a successful reply still reaches onProcessResult as an empty list,
        // so callers can iterate without a null check.
        Calls.call(api.getChannel(Calls.body(req)), callBack);
    }
    public void getLiveList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetLiveListResult> callBack) {
        // On a network error, the callback sends onProcessResultBean a fresh BaseArrayResult with
        // the failure message set. Only with showStatus does a LoadImpl view switch to its error
        // layout.
        Calls.call(api.getLiveList(Calls.body(req)), callBack);
    }
    public void getService(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetServiceListResult> callBack) {
        Calls.call(api.getService(Calls.body(req)), callBack);
    }
    // government
    public void getGovernInfoList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetGovernInfoDetailResult> callBack) {
        // List and detail both deliver GetGovernInfoDetailResult, so list items and the detail
        // share one element type.
        Calls.call(api.getGovernInfoList(Calls.body(req)), callBack);
    }
    public void getGovernInfoDetail(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetGovernInfoDetailResult> callBack) {
        Calls.call(api.getGovernInfoDetail(Calls.body(req)), callBack);
    }
    public void getGovernInfoCommentList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetCommentListResult> callBack) {
        // Same callback type as getNewsCommentList.
        Calls.call(api.getGovernInfoCommentList(Calls.body(req)), callBack);
    }
    public void addGovernInfoComment(Object req, SimpleArrayCallBack callBack) {
        // Raw callback, like addComment.
        Calls.call(api.addGovernInfoComment(Calls.body(req)), callBack);
    }
    public void getGovernInsDetail(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetGovernInsResult> callBack) {
        // Delivers GetGovernInsResult, the type getAgencyList also uses.
        Calls.call(api.getGovernInsDetail(Calls.body(req)), callBack);
    }
    public void getGovernInsQuestionList(Object req, SimpleArrayCallBack<cmj.baselibrary.data.result.GetGovernInsQuestionResult> callBack) {
        // Each new endpoint needs both an Api declaration and a wrapper like these for callers to
        // reach it.
        Calls.call(api.getGovernInsQuestionList(Calls.body(req)), callBack);
    }
}
