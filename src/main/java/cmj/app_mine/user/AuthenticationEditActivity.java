/*
 * Lets the user enter a real name and department, pick an agency on SelectAgencyActivity, and
 * submit them as one authentication request through the presenter. The agency name and id arrive
 * in onActivityResult and stay in fields until the confirm button builds the request. When the
 * presenter reports success through updateView, the same request object goes back to the caller
 * under "auth" with UserMessageActivity.AUTH_RESULT_CODE, and the screen closes.
 */
package cmj.app_mine.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.app_mine.contract.AuthenticationEditContract;
import cmj.app_mine.prensenter.AuthenticationEditPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.request.ReqAuthentication;
import cmj.baselibrary.data.result.GetGovernInsResult;
import cmj.baselibrary.util.AppUtils;

import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/authenticationEdit", desc = "编辑身份")
public class AuthenticationEditActivity extends BaseActivity implements AuthenticationEditContract.View {
    private EditText mIdentityName;
    private EditText mIdentityDepartment;
    private TextView mIdentityAgency;
    private AuthenticationEditContract.Presenter mPresenter;
    /**
     * Set only from the agency screen's result, so it stays null, and angencyId stays 0, until an
     * agency is picked.
     */
    private String angencyName;
    private int angencyId;
    private final int RequestCode = 15;
    /**
     * Kept as a field because updateView, called later by the presenter, returns this same request
     * as the activity result.
     */
    ReqAuthentication req;

    @Override
    public void initData(Bundle savedInstanceState) {
        new AuthenticationEditPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_authentication_edit;
    }

    @Override
    public void initView() {
        mIdentityName = findViewById(R.id.mIdentityName);
        mIdentityDepartment = findViewById(R.id.mIdentityDepartment);
        mIdentityAgency = findViewById(R.id.mIdentityAgency);
        findViewById(R.id.mIdentityAgencyTip).setOnClickListener(v -> {
            Intent intent = new Intent(this, SelectAgencyActivity.class);
            startActivityForResult(intent, RequestCode);
        });

        findViewById(R.id.mSure).setOnClickListener(v -> {
            // The checks run in the order name, agency, department and stop at the first empty one
            // with a toast. The agency check reads the label, which only a returned agency
            // selection fills.
            if (TextUtils.isEmpty(mIdentityName.getText())) {
                showToastTips("姓名不能为空");
                return;
            }
            if (TextUtils.isEmpty(mIdentityAgency.getText())) {
                showToastTips("请选择所在机构");
                return;
            }
            if (TextUtils.isEmpty(mIdentityDepartment.getText())) {
                showToastTips("请填写所在部门");
                return;
            }
            req = new ReqAuthentication();
            req.setAgencyid(angencyId);
            req.setAgencyname(angencyName);
            req.setDepartment(mIdentityDepartment.getText().toString());
            req.setRealname(mIdentityName.getText().toString());
            req.setUserid(AppUtils.getApp().getUserId_2());
            mPresenter.goAuthentication(req);
        });
    }

    @Override
    public View getStatueLayout(int holderType) {
        return null;
    }

    @Override
    public void setPresenter(AuthenticationEditContract.Presenter presenter) {
        mPresenter = presenter;
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        Intent intent = new Intent();
        intent.putExtra("auth", req);
        setResult(UserMessageActivity.AUTH_RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 15 with result code 0 and non-null data is used, and the returned
        // intent must carry a GetGovernInsResult under "mData".
        if (requestCode == RequestCode && resultCode == 0 && data != null) {
            GetGovernInsResult agency = (GetGovernInsResult) data.getSerializableExtra("mData");
            angencyName = agency.getAyname();
            angencyId = agency.getAyid();
            mIdentityAgency.setText(angencyName);
        }
    }
}
