/*
 * Collects a recipient name, phone and address, validates them, and posts them as a new address
 * for the current user. A response with data sets ADDRESS_RESULT_CODE and closes the screen. Any
 * result bean shows the server's message as a toast.
 */
package cmj.app_mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.RegexUtils;
import cmj.baselibrary.weight.TopHeadView;

/**
 * 新增收货地址, 保存后以 ADDRESS_RESULT_CODE 返回
 */
public class AddOrEditAddressActivity extends BaseActivity {
    private EditText mName, mPhone, mAddress;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_add_address;
    }

    @Override
    public void initView() {
        TopHeadView head = findViewById(R.id.mTopHeadView);
        head.setTitle("新增收货地址");
        head.setLeftImageClickListener(v -> finish());
        mName = findViewById(R.id.mName);
        mPhone = findViewById(R.id.mPhone);
        mAddress = findViewById(R.id.mAddress);
        findViewById(R.id.mSave).setOnClickListener(v -> save());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void save() {
        // All three inputs are trimmed, so text made only of spaces counts as empty.
        String name = mName.getText().toString().trim(), phone = mPhone.getText().toString().trim(), address = mAddress.getText().toString().trim();
        // Name and address are checked before the phone, so each tap reports only the first
        // problem found.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            showToastTips("请填写收货人和详细地址");
            return;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            showToastTips("输入的手机号有误");
            return;
        }
        JSONObject req = new JSONObject();
        // The body holds exactly the keys userid, name, phone and address, with the user id taken
        // from getUserId_2.
        req.put("userid", BaseApplication.getInstance().getUserId_2());
        req.put("name", name);
        req.put("phone", phone);
        req.put("address", address);
        ApiClient.getApiClientInstance(this).addAddress(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
                // The empty Intent carries no address fields, so the caller receives only the
                // result code.
                setResult(BaseConstant.ADDRESS_RESULT_CODE, new Intent());
                finish();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Shows whatever message the result bean carries, without checking
                // isSuccessRequest.
                showToastTips(result.msg);
            }
        }));
    }
}
