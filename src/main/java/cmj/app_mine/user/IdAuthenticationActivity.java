/*
 * Shows the stored user's real name, agency and department, and the header's edit button opens the
 * authentication edit route for a result. When that screen returns
 * UserMessageActivity.AUTH_RESULT_CODE, the returned request's fields are copied into the
 * application-wide user data and saved back. The labels are then refilled by calling initData
 * again.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.request.ReqAuthentication;
import cmj.baselibrary.data.result.GetMemberMessageResult;
import cmj.baselibrary.weight.TopHeadView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/renzheng", desc = "身份认证")
public class IdAuthenticationActivity extends BaseActivity {
    private TextView mIdentityName;
    private TextView mIdentityAgency;
    private TextView mIdentityDepartment;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Each label is written only when its value is non-null, and the name must also be
        // non-empty; otherwise the layout's text stays as it is.
        GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
        if (null != userData) {
            if (userData.getRealname() != null && userData.getRealname().length() > 0) {
                mIdentityName.setText(userData.getRealname());
            }
            if (userData.getAgencyname() != null) {
                mIdentityAgency.setText(userData.getAgencyname());
            }
            if (userData.getDepartment() != null) {
                mIdentityDepartment.setText(userData.getDepartment());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_id_authentication;
    }

    @Override
    public void initView() {
        mIdentityName = findViewById(R.id.mIdentityName);
        mIdentityAgency = findViewById(R.id.mIdentityAgency);
        mIdentityDepartment = findViewById(R.id.mIdentityDepartment);
        TopHeadView head = findViewById(R.id.mTopHeadView);
        head.setRightTitle("编辑");
        head.setTopShareListener(view -> {
            // The edit route is opened with REQUEST_CODE, the value onActivityResult checks.
            UIRouter.getInstance().openUri(this, "pmsm://mine/authenticationEdit", null, REQUEST_CODE);
        });
    }

    private static final int REQUEST_CODE = 255;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            // Non-positive codes, including the platform's cancel (0) and OK (-1), are ignored;
            // only a positive code such as the edit screen's result code can change the data.
            if (resultCode <= 0) return;
            GetMemberMessageResult userData = BaseApplication.getInstance().getUserData();
            if (UserMessageActivity.AUTH_RESULT_CODE == resultCode) {
                ReqAuthentication req = (ReqAuthentication) data.getSerializableExtra("auth");
                userData.setAgencyid(req.getAgencyid());
                userData.setAgencyname(req.getAgencyname());
                userData.setRealname(req.getRealname());
                userData.setDepartment(req.getDepartment());
                BaseApplication.getInstance().setUserData(userData);
                // Passing null is enough because initData ignores its Bundle and re-reads the
                // updated user data.
                initData(null);
            }
        }

    }
}
