/*
 * Sends user feedback. The content is required and trimmed; the contact is optional and is sent
 * trimmed, possibly empty. A successful submit thanks the user and closes the screen. A failed one
 * shows the server message and stays open, so the text can be sent again.
 */
package cmj.app_mine.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.weight.TopHeadView;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    private EditText mContent, mContact;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_feedback;
    }

    @Override
    public void initView() {
        TopHeadView head = findViewById(R.id.mTopHeadView);
        head.setTitle("意见反馈");
        head.setLeftImageClickListener(v -> finish());
        mContent = findViewById(R.id.mContent);
        mContact = findViewById(R.id.mContact);
        findViewById(R.id.mSubmit).setOnClickListener(v -> submit());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    private void submit() {
        String content = mContent.getText().toString().trim();
        // Whitespace-only content is empty after the trim, so nothing is sent.
        if (TextUtils.isEmpty(content)) {
            showToastTips("请输入反馈内容");
            return;
        }
        JSONObject req = new JSONObject();
        req.put("userid", BaseApplication.getInstance().getUserIdForNeedJudge());
        req.put("content", content);
        // An empty contact is sent as an empty string rather than left out.
        req.put("contact", mContact.getText().toString().trim());
        ApiClient.getApiClientInstance(this).addFeedback(req, new SimpleArrayCallBack<>(null, new ProcessArrayCallBack<Object>() {
            @Override
            public void onProcessResult(ArrayList<Object> data) {
                showToastTips("提交成功，感谢您的反馈");
                finish();
            }

            @Override
            public void onProcessResultBean(BaseArrayResult result) {
                // Only failures are shown here; success has its own message in onProcessResult.
                if (!result.isSuccessRequest()) showToastTips(result.msg);
            }
        }));
    }
}
