/*
 * Share sheet for one ShareData held in the fragment arguments. Each of the five platform buttons
 * closes the sheet and hands the data and its platform to a fresh ShareUtil. Cancel or a tap on
 * the background only closes it.
 */
package cmj.baselibrary.dialog;

import android.os.Bundle;
import android.view.View;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseDialogFragment;
import cmj.baselibrary.data.ShareData;
import cmj.baselibrary.util.ShareUtil;

/**
 * 分享弹出框: one button per platform, handed to ShareUtil.
 */
public class ShareDialog extends BaseDialogFragment {
    public static ShareDialog newsIntent(ShareData data) {
        Bundle bundle = new Bundle();
        // Stored in the arguments rather than a field so the data is still there if the fragment
        // is recreated.
        bundle.putParcelable("data", data);
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /** What is shared, for the gold a completed share earns: the share stand-in reports no completion. */
    public void setShareAddGoldParams(ShareUtil.SHARE_CONNECT_TYPE type, String id) {
    }

    @Override
    protected int getContentView() {
        return R.layout.base_dialog_share;
    }

    @Override
    protected void initViews(View view) {
        share(R.id.mShareWechat, ShareUtil.M_SHARE_MEDIA.WEIXIN);
        share(R.id.mShareCircle, ShareUtil.M_SHARE_MEDIA.WEIXIN_CIRCLE);
        share(R.id.mShareQQ, ShareUtil.M_SHARE_MEDIA.QQ);
        share(R.id.mShareQzone, ShareUtil.M_SHARE_MEDIA.QZONE);
        share(R.id.mShareSina, ShareUtil.M_SHARE_MEDIA.SINA);
    }

    private void share(int id, ShareUtil.M_SHARE_MEDIA media) {
        // Binds through contentView, so it relies on contentView being set before initViews runs.
        // The data is read from the arguments at click time.
        contentView.findViewById(id).setOnClickListener(v -> {
            dismiss();
            new ShareUtil().goShare(mActivity, getArguments().getParcelable("data"), media);
        });
    }

    @Override
    protected void initListeners() {
        contentView.setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.mShareCancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void initDatas() {
    }
}
