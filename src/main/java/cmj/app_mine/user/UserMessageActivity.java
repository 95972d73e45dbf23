/*
 * Shows the signed-in user's profile from the application-wide user data and sends each field to
 * its own editing screen. initView binds the views and click handlers, and initData then fills
 * them, so it must run after initView. Edit screens opened with REQUEST_CODE return a result code
 * that names the changed field. onActivityResult uses that code to refresh the view and write the
 * user data back to the application. Photo or name changes make finish() report PHOTO_RESULT_CODE
 * to the caller, while signing out reports NAME_RESULT_CODE instead.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.contract.UserMessageContract;
import cmj.app_mine.dialog.NotifySexDialog;
import cmj.app_mine.prensenter.UserMessagePresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.data.request.ReqAuthentication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.dialog.ShareDialog;
import cmj.baselibrary.util.GlideAppUtil;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@RouteNode(path = "/usermessage", desc = "用户信息页")
public class UserMessageActivity extends BaseActivity implements UserMessageContract.View {

    /**
     * Result codes that edit screens send back, each paired with the extra key that carries the
     * new value; this screen also returns PHOTO_RESULT_CODE from finish() and NAME_RESULT_CODE on
     * sign-out.
     */
    public static final int PHOTO_RESULT_CODE = 256;
    public static final String PHOTO_RESULT_VALUE = "photo";
    public static final int NAME_RESULT_CODE = 257;
    public static final String NAME_RESULT_VALUE = "name";
    public static final int PHONE_RESULT_CODE = 258;
    public static final String PHONE_RESULT_VALUE = "phone";
    public static final int AUTH_RESULT_CODE = 259;
    public static final String AUTH_RESULT_VALUE = "auth";

    /**
     * Only screens opened with this request code (255) are handled in onActivityResult; the
     * password and level screens are opened without it, so their results are ignored.
     */
    private static final int REQUEST_CODE = 0xff;


    private ImageView mUserHeader;
    private TextView mUserName;
    private TextView mUserSex;
    private TextView mUserTel;
    private TextView mUserChangePW;
    private TextView mUserShare;
    private ImageView mUserIdentity;
    private ImageView mUserLevel;
    private TextView mLevelStr;

    private ShareDialog dialog;

    public static final  String SP_KEY = "USER_MESSAGE_TIME";

    private UserMessageContract.Presenter mPresenter;
    private NotifySexDialog mDialog;
    /**
     * Set only by photo and name results; finish() then returns PHOTO_RESULT_CODE whichever of the
     * two changed.
     */
    private boolean isUserChange = false;


    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();

        GlideAppUtil.glideRound(this, userData.getHeadimg(), mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
        updateUserName(userData.getLocke());
        // Sex value 1 shows as male; any other value, including 0, shows as female.
        updateSexView(userData.getSex() == 1 ? "男" : "女");
        updatePhone(userData.getAccount());
        mLevelStr.setText("Lv"+userData.getGlevel());
        // Levels map to badges in bands of five, for example glevel 12 fails the first two tests
        // and matches the third, giving mine_level_str_2; anything above 25 gets mine_level_str_5,
        // and 5 or below, including 0, gets mine_level_str_0.
        if (userData.getGlevel() <= 5) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_0);
        } else if (userData.getGlevel() <= 10) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_1);
        } else if (userData.getGlevel() <= 15) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_2);
        } else if (userData.getGlevel() <= 20) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_3);
        } else if (userData.getGlevel() <= 25) {
            mUserLevel.setImageResource(R.drawable.mine_level_str_4);
        } else {
            mUserLevel.setImageResource(R.drawable.mine_level_str_5);
        }
        mUserShare.setText(userData.getReferralcode());
        // The icon is changed only for positive agency ids; otherwise it keeps whatever the layout
        // sets.
        if (userData.getAgencyid() > 0) {
            mUserIdentity.setImageResource(R.drawable.rz_yellow);
        }
        // The agency id is read at click time, so after an authentication result updates the user
        // data, the same click opens the detail screen; the edit screen is opened with
        // REQUEST_CODE so its AUTH_RESULT_CODE reaches onActivityResult.
        findViewById(R.id.mUserIdentityLayout).setOnClickListener((v) -> {
            if (BaseApplication.getInstance().getUserData().getAgencyid() > 0) {
                UIRouter.getInstance().openUri(this, "pmsm://mine/renzheng", null);
            } else {
                UIRouter.getInstance().openUri(this, "pmsm://mine/authenticationEdit", null, REQUEST_CODE);
            }
        });

        // The presenter object is not stored here; mPresenter is assigned only in setPresenter,
        // and the sex dialog depends on it being set.
        new UserMessagePresenter(this);


    }


    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_user_message;
    }

    @Override
    public void initView() {
        mUserHeader = findViewById(R.id.mUserHeader);
        mUserName = findViewById(R.id.mUserName);
        mUserSex = findViewById(R.id.mUserSex);
        mUserTel = findViewById(R.id.mUserTel);
        mUserChangePW = findViewById(R.id.mUserChangePW);
        mUserShare = findViewById(R.id.mUserShare);
        mUserIdentity = findViewById(R.id.mUserIdentity);
        mUserLevel = findViewById(R.id.mUserLevel);

        mLevelStr = findViewById(R.id.mLevelStr);

        // The dialog is built on the first click and reused afterwards, so later profile edits do
        // not change the shared text or link; if URL encoding fails, it stays null and the next
        // click tries again.
        findViewById(R.id.mShareBtn).setOnClickListener((v) -> {
            if (dialog == null) {
               String referralurl = BaseApplication.getInstance().getUserData().getReferralurl();
                try {
                    // The title uses the masked phone text; the link appends '&' when the referral
                    // URL already has a '?', else '?', then the referral code and the URL-encoded
                    // user name.
                    dialog = ShareDialog.newsIntent(new ShareData(mUserTel.getText() + "邀请您玩转" + getResources()
                            .getString(R.string.appname) + "客户端", "我正在这里浏览最新有趣的新闻，完成每日任务还能赚金币兑换礼品，快来加入吧！",
                            "",
                            referralurl +
                                    (referralurl != null && referralurl.contains("?") ? "&" : "?") +
                                    "yqcode=" + BaseApplication.getInstance().getUserData().getReferralcode()+
                                    "&username="+ URLEncoder.encode(BaseApplication.getInstance().getUserData().getLocke(), "UTF-8")
                    ));
                    dialog.show(getFragmentManager(), getLocalClassName());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                dialog.show(getFragmentManager(), getLocalClassName());
            }
        });

        // Clears WebView session cookies and the stored user data, then returns NAME_RESULT_CODE
        // instead of the usual change code.
        findViewById(R.id.mUserExit).setOnClickListener((v) -> {
            CookieSyncManager.createInstance(UserMessageActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            CookieSyncManager.getInstance().sync();
            BaseApplication.getInstance().removeUserData();
            // Signed out: finish() must not replace this with the "changed" code.
            isUserChange = false;
            setResult(NAME_RESULT_CODE);
            finish();

        });

        mUserHeader.setOnClickListener((view) -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/scanheader", null, REQUEST_CODE);
        });

        mUserName.setOnClickListener((view) -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/modifyusername", null, REQUEST_CODE);
        });

        // The dialog and its two listeners are created on the first tap only; later taps just show
        // it again.
        mUserSex.setOnClickListener((view) -> {
            if (null == mDialog) {
                mDialog = new NotifySexDialog();
                mDialog.show(getFragmentManager(), UserMessageActivity.class.getSimpleName());
                mDialog.choiceMaleClickListener((v) -> {
                    // Male is sent as 1 only when the current sex is not 1, female as 0 only when
                    // it is 1, which matches how initData displays sex; choosing the current value
                    // shows a toast and keeps the dialog open.
                    if (BaseApplication.getInstance().getUserData().getSex() != 1) {
                        mDialog.dismiss();
                        mPresenter.updateSex(1);
                    } else {
                        showToastTips("无效更改");
                    }
                });

                mDialog.choiceFemaleClickListener((v) -> {
                    if (BaseApplication.getInstance().getUserData().getSex() == 1) {
                        mDialog.dismiss();
                        mPresenter.updateSex(0);
                    } else {
                        showToastTips("无效更改");
                    }
                });
            } else {
                mDialog.show(getFragmentManager(), UserMessageActivity.class.getSimpleName());
            }

        });

        mUserTel.setOnClickListener((view) -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/modifyphone", null, REQUEST_CODE);
        });

        mUserChangePW.setOnClickListener((view) -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/modifypassword", null);
        });

        mUserLevel.setOnClickListener((view) -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/userlevel",null);
        });
    }

    @Override
    public void setPresenter(UserMessageContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateSexView(String sex) {
        mUserSex.setText(sex);
    }

    @Override
    public void updateUserName(String userName) {
        // A null or empty name leaves the previous text in place.
        if (!TextUtils.isEmpty(userName)) {
            mUserName.setText(userName);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updatePhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7, so "12345678901" shows
            // as "123****8901"; input shorter than seven characters makes substring throw.
            mUserTel.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
    }

    @Override
    public void updateAthu(boolean athu) {
        // Yellow badge when authenticated, gray otherwise.
        mUserIdentity.setImageResource(athu ? R.drawable.rz_yellow : R.drawable.rz_gray);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only positive result codes count, so RESULT_CANCELED (0) and RESULT_OK (-1) are skipped;
        // the listed codes expect a non-null data intent.
        if (resultCode > 0 && requestCode == REQUEST_CODE) {
            GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
            String temVal;
            switch (resultCode) {
                case PHOTO_RESULT_CODE:
                    temVal = data.getStringExtra(PHOTO_RESULT_VALUE);
                    GlideAppUtil.glideRound(this, temVal, mUserHeader, GlideAppUtil.DEFULT_TYPE.USER_HEAD);
                    userData.setHeadimg(temVal);
                    isUserChange = true;
                    break;
                case NAME_RESULT_CODE:
                    temVal = data.getStringExtra(NAME_RESULT_VALUE);
                    updateUserName(temVal);
                    userData.setLocke(temVal);
                    isUserChange = true;
                    break;
                // Phone and authentication changes are stored but do not set isUserChange, so they
                // do not change the result sent to the caller.
                case PHONE_RESULT_CODE:
                    temVal = data.getStringExtra(PHONE_RESULT_VALUE);
                    updatePhone(temVal);
                    userData.setAccount(temVal);
                    break;
                case AUTH_RESULT_CODE:
                    ReqAuthentication auth = (ReqAuthentication) data.getSerializableExtra(AUTH_RESULT_VALUE);
                    updateAthu(auth.getAgencyid() > 0);
                    userData.setAgencyid(auth.getAgencyid());
                    userData.setAgencyname(auth.getAgencyname());
                    userData.setRealname(auth.getRealname());
                    userData.setDepartment(auth.getDepartment());
                    break;
                default:
                    break;
            }
            // The shared user object is handed back even when the code matched no case.
            BaseApplication.getInstance().setUserData(userData);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish() so the result set there still reaches the caller.
        finish();
    }

    @Override
    public void finish() {
        // PHOTO_RESULT_CODE is used as the single "profile changed" signal for both photo and name
        // edits.
        if (isUserChange) {
            setResult(PHOTO_RESULT_CODE);
        }
        super.finish();
    }

    @Override
    public View getStatueLayout(int type) {
        // No status layout is provided for any type.
        return null;
    }
}
