/*
 * Shows the counts of new system notices, comments and likes from a GetUserNoticeNumResult
 * injected into the result field, and routes each row to its list screen. The comment and like
 * rows open the same route and differ only in the isComment query flag.
 */
package cmj.app_mine.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import cmj.app_mine.R;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.data.result.GetUserNoticeNumResult;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

@RouteNode(path = "/usernotice", desc = "消息通知")
public class MessageNoticeActivity extends BaseActivity {
    private TextView mSystemNoticeNum;
    private TextView mCommentNoticeNum;
    private TextView mSupportNoticeNum;
    private TextView mSystemMsg;
    private TextView mCommentMsg;
    private TextView mSupportMsg;
    /**
     * Filled by the router from the opening request; when it is absent, initData returns at once
     * and leaves every label unchanged.
     */
    @Autowired
    GetUserNoticeNumResult result;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {
        if (null == result) return;
        // Only positive counts are written; for a count of 3 the badge shows "3" and the line
        // reads "您收到3新的消息". A zero count keeps the layout's default text.
        if (result.getNewnotify() > 0) {
            mSystemNoticeNum.setText(String.valueOf(result.getNewnotify()));
            mSystemMsg.setText("您收到" + result.getNewnotify() + "新的消息");
        }
        if (result.getNewaboutmycmt() > 0) {
            mCommentNoticeNum.setText(String.valueOf(result.getNewaboutmycmt()));
            mCommentMsg.setText("您收到" + result.getNewaboutmycmt() + "新的评论");
        }
        if (result.getNewaboutmysupt() > 0) {
            mSupportNoticeNum.setText(String.valueOf(result.getNewaboutmysupt()));
            mSupportMsg.setText("您收到" + result.getNewaboutmysupt() + "新的点赞");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_message_notice;
    }

    @Override
    public void initView() {
        mSystemNoticeNum = findViewById(R.id.mSystemNoticeNum);
        mCommentNoticeNum = findViewById(R.id.mCommentNoticeNum);
        mSupportNoticeNum = findViewById(R.id.mSupportNoticeNum);

        mSystemMsg = findViewById(R.id.mSystemMsg);
        mCommentMsg = findViewById(R.id.mCommentMsg);
        mSupportMsg = findViewById(R.id.mSupportMsg);

        findViewById(R.id.mSystemLayout).setOnClickListener(v -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/systemmessage", null);
        });
        findViewById(R.id.mCommentLayout).setOnClickListener(v -> {
            // isComment=true selects the comment list; the like row below passes false to the same
            // route.
            UIRouter.getInstance().openUri(this, "pmsm://mine/usercommentsupport?isComment=true", null);
        });
        findViewById(R.id.mSupportLayout).setOnClickListener(v -> {
            UIRouter.getInstance().openUri(this, "pmsm://mine/usercommentsupport?isComment=false", null);
        });
    }
}
