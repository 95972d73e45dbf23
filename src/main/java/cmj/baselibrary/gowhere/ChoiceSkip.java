package cmj.baselibrary.gowhere;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.data.request.ReqReadAdAddGold;
import cmj.baselibrary.data.result.GetAdListResult;
import cmj.baselibrary.data.result.GetNewsListResult;
import cmj.baselibrary.data.result.GetVideoListResult;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择跳转类
 */

public class ChoiceSkip {


    /**
     * 新闻列表跳转
     *
     * @param getNewsListResult
     */
    public static void newsListSkip(Context context, GetNewsListResult getNewsListResult) {
        // A null item does nothing, so callers may pass an unchecked list element.
        if (getNewsListResult != null) {

            if (getNewsListResult.schemepath != null && getNewsListResult.schemepath.length() > 10) {
                UIRouter.getInstance().openUri(context, getNewsListResult.schemepath, null);
            } else {

                // A non-empty veer takes priority over linktype. It is wrapped in a WebMessage
                // with true as its second argument and opened in the web view under the "message"
                // key. The return skips the linktype switch.
                if (!TextUtils.isEmpty(getNewsListResult.veer)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(getNewsListResult.veer, true)));
                    UIRouter.getInstance().openUri(context, "pmsm://app/ZXWebViewVC", bundle);
                    return;
                }


                // A linktype with no case here, such as 3 or 9, opens nothing.
                switch (getNewsListResult.linktype) {
                    case 1:
                    case 10:
                    case 2:
                    case 0:
                        // Link types 0, 1, 2 and 10 all open the news detail page; isyun is passed
                        // on as the isCloud query parameter.
                        UIRouter.getInstance().openUri(context, "pmsm://news/NewsDetailsVC?newsid="
                                        + getNewsListResult.newsid + "&isCloud=" + getNewsListResult.isyun
                                , null);
                        break;
                    case 7:
                        UIRouter.getInstance().openUri(context, "pmsm://square/shakehome", null);
                        break;
                    case 4:
                        UIRouter.getInstance().openUri(context, "pmsm://news/LiveDetailsVC?liveid="
                                + getNewsListResult.newsid, null);
                        break;
                    case 5:
                        // Video items have no id-based route, so the player receives a
                        // GetVideoListResult built from the item's image, URL and title,
                        // serialized under "data".
                        Bundle bundle = new Bundle();
                        GetVideoListResult getVideoListResult = new GetVideoListResult();
                        getVideoListResult.setThumbnail(getNewsListResult.breviaryimges);
                        getVideoListResult.setVideourl(getNewsListResult.connecturl);
                        getVideoListResult.setTitle(getNewsListResult.title);
                        bundle.putString("data", JSON.toJSONString(getVideoListResult));
                        UIRouter.getInstance().openUri(context, "pmsm://news/videodetails", bundle);
                        break;
                    case 6:
                        // Atlas items need two ids: connectid goes into id_2 and newsid is passed
                        // alongside it.
                        UIRouter.getInstance().openUri(context, "pmsm://news/AtlasDetailsVC?id_2="
                                + getNewsListResult.connectid + "&newsid=" + getNewsListResult.newsid, null);
                        break;
                    case 8:
                        UIRouter.getInstance().openUri(context, "pmsm://news/NewsSpecialVC?id_2="
                                + getNewsListResult.newsid, null);
                        break;
                    case 18:
                        UIRouter.getInstance().openUri(context, "pmsm://government/govern_question_detial?pid="
                                + getNewsListResult.newsid, null);
                        break;
                }
            }
        }
    }


    /**
     * 广告跳转
     *
     * @param mContext
     * @param getAdListResult
     */
    public static void adListSkip(Context mContext, GetAdListResult getAdListResult) {
        // A null ad does nothing, not even the gold request.
        if (getAdListResult != null) {

            //阅读广告加金币
            if (BaseApplication.getInstance().isLogin()) {
                // The reward request carries the ad's pid and the logged-in user's id. The
                // navigation below does not depend on its outcome.
                ReqReadAdAddGold reqReadAdAddGold = new ReqReadAdAddGold();
                reqReadAdAddGold.setAdid(getAdListResult.getPid());
                reqReadAdAddGold.setUserid(BaseApplication.getInstance().getUserId_2());

                ApiClient.getApiClientInstance(mContext).readAdGold(reqReadAdAddGold
                        , new SimpleArrayCallBack<>(null, new ProcessArrayCallBack() {
                            @Override
                            public void onProcessResult(ArrayList arrayList) {

                            }

                            @Override
                            public void onProcessResultBean(BaseArrayResult result) {
                                // The toast appears only for a successful request, and it shows
                                // the server's msg text inside the custom add-gold layout.
                                if (result.isSuccessRequest()) {
                                    View view = LayoutInflater.from(mContext)
                                            .inflate(R.layout.base_dialog_add_gold, null);
                                    ((TextView) view.findViewById(R.id.mTextView)).setText(result.msg);
                                    // The background resource is reset before each custom toast is
                                    // shown.
                                    ToastUtil.setBgResource(-1);
                                    ToastUtil.showCustomLongSafe(view);
                                }
                            }
                        }));
            }

            // A schemepath longer than ten characters wins over the url, the same rule
            // newsListSkip applies.
            if (getAdListResult.getSchemepath() != null && getAdListResult.getSchemepath().length() > 10) {
                UIRouter.getInstance().openUri(mContext, getAdListResult.getSchemepath(), null);
            } else {


                try {
                    // An ad with neither a usable schemepath nor a url opens nothing.
                    if (TextUtils.isEmpty(getAdListResult.getUrl()))
                        return;

                    // A url containing "{" is read as a JSON object with "type" and "id" rather
                    // than as a web address.
                    if (getAdListResult.getUrl().contains("{")) {
                        String url_type = null;
                        int id = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(getAdListResult.getUrl());
                            // The fields are read in order, so a missing "id" leaves the type
                            // already set and id at 0. For example, {"type":"showlist"} still
                            // opens the show list.
                            url_type = jsonObject.getString("type");
                            id = jsonObject.getInt("id");


                        } catch (JSONException e) {
                            // If "type" cannot be read, url_type stays null. commonGoWhere then
                            // throws on the null switch and catches it, so nothing opens.
                            e.printStackTrace();
                        }
                        // Ads have no oid or fxid, so both are passed as null and the id-only
                        // routes apply.
                        commonGoWhere(mContext, url_type, id, null, null);

                    } else {
                        Bundle bundle = new Bundle();
                        // The page header is shown only when isshowhead is exactly 1; any other
                        // value hides it.
                        bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(getAdListResult.getUrl(),
                                getAdListResult.getIsshowhead() == 1 ? true : false)));
                        UIRouter.getInstance().openUri(mContext, "pmsm://app/ZXWebViewVC", bundle);
                    }
                } catch (Exception e) {
                    // Any exception from reading or routing the ad is printed and swallowed, so a
                    // bad ad never crashes the caller.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Routing takes two steps: the first switch turns url_type into an int code, and the second
     * switch turns that code into a route. Only codes with a case in the second switch navigate.
     * oid and fxid are used only by the product and group detail routes.
     */
    public static void commonGoWhere(Context context, String url_type, int id, String oid, String fxid) {
        try {
            // An unknown url_type leaves the code at -1, which matches no route.
            int whateverType = -1;//这个没啥用 为了switch
            // A null url_type makes this String switch throw a NullPointerException, which the
            // catch at the end absorbs.
            switch (url_type) {
                case "showlist":
                    whateverType = 0;
                    break;
                case "livelist":
                    whateverType = 1;
                    break;
                case "activelist":
                    whateverType = 5;
                    break;
                case "surveylist":
                    whateverType = 4;
                    break;
                case "votelist":
                    whateverType = 3;
                    break;
                case "enrolllist":
                    whateverType = 2;
                    break;
                case "enrolldetail":
                    whateverType = 9;
                    break;
                case "votedetail":
                    whateverType = 10;
                    break;
                case "baoliao":
                    whateverType = 6;
                    break;
                case "drawlist":
                    whateverType = 7;
                    break;
                case "livedetail":
                    whateverType = 8;
                    break;
                case "baoliaodetail":
                    whateverType = 11;
                    break;
                case "drawdetail":
                    whateverType = 12;
                    break;
                case "surveydetail":
                    whateverType = 13;
                    break;
                case "newsdetail":
                    whateverType = 14;
                    break;
                case "singlelist":
                    whateverType = 15;
                    break;
                case "singlelist2":
                    whateverType = 16;
                    break;
                case "grouplist":
                    whateverType = 17;
                    break;
                case "grouplist2":
                    whateverType = 18;
                    break;
                case "goodsdetail":
                    whateverType = 19;
                    break;
                case "singledetail":
                    whateverType = 20;
                    break;
                case "groupdetail":
                    whateverType = 21;
                    break;

            }
            // The id is appended unchecked, so an ad whose JSON lacked an id routes with id=0.
            switch (whateverType) {
                case 0:
                    UIRouter.getInstance().openUri(context, "pmsm://square/showlist", null);
                    break;
                case 1:
                    UIRouter.getInstance().openUri(context, "pmsm://news/livelist", null);
                    break;
                case 5:
                case 4:
                case 3:
                case 2:
                    UIRouter.getInstance().openUri(context, "pmsm://square/activelist?id=" + id, null);
                    break;
                case 6:
                    UIRouter.getInstance().openUri(context, "pmsm://news/reportlist", null);
                    break;
                case 7:
                    UIRouter.getInstance().openUri(context, "pmsm://square/shakehome", null);
                    break;
                case 8:
                    UIRouter.getInstance().openUri(context, "pmsm://news/livedetails?liveid=" + id, null);
                    break;
                case 11:
                    UIRouter.getInstance().openUri(context, "pmsm://news/reportdetails?reportid=" + id, null);
                    break;
                case 12:
                    UIRouter.getInstance().openUri(context, "pmsm://square/shakedetail?drawId=" + id, null);
                    break;
                case 14:
                    // isFromAd=true is always added here, because this path is reached for ads
                    // rather than news list items.
                    UIRouter.getInstance().openUri(context, "pmsm://news/NewsDetailsVC?isFromAd=true&newsid=" + id, null);
                    break;
                case 15:
                    // The four mall list types differ only in the isgroup and isfirst flags:
                    // singlelist is false/true, singlelist2 false/false, grouplist true/true and
                    // grouplist2 true/false.
                    UIRouter.getInstance().openUri(context, "pmsm://mall/malllist?isgroup=false&isfirst=true&id=" + id, null);
                    break;
                case 16:
                    UIRouter.getInstance().openUri(context, "pmsm://mall/malllist?isgroup=false&isfirst=false&id=" + id, null);
                    break;
                case 17:
                    UIRouter.getInstance().openUri(context, "pmsm://mall/malllist?isgroup=true&isfirst=true&id=" + id, null);
                    break;
                case 18:
                    UIRouter.getInstance().openUri(context, "pmsm://mall/malllist?isgroup=true&isfirst=false&id=" + id, null);
                    break;
                case 19:
                    UIRouter.getInstance().openUri(context, "pmsm://mall/productdetails?id=" + id, null);
                    break;
                case 20:
                    // fxid is appended only when it is non-null, so ad calls, which pass null, get
                    // the bare product route.
                    UIRouter.getInstance().openUri(context, "pmsm://mall/productdetails?id=" + id + (fxid != null ? "&fxid=" + fxid : ""), null);
                    break;
                case 21:
                    UIRouter.getInstance().openUri(context, "pmsm://mall/collagedetails?id=" + id + (oid != null ? "&oid=" + oid : "") + (fxid != null ? "&fxid=" + fxid : ""), null);
                    break;

            }
        } catch (Exception e) {
            // Errors are only printed, so a failed route leaves the user on the current screen.
            e.printStackTrace();
        }
    }


}
