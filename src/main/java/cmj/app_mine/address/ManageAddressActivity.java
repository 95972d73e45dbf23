/*
 * Lists the user's saved delivery addresses and lets them set a default, edit, delete or add one,
 * handing the requests to a presenter. initData needs mRecyclerView, which initView finds, so
 * initView must run first. The presenter reaches the screen through setPresenter and reports back
 * through updateView, updateItem and updateDefaultItem.
 */
package cmj.app_mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cmj.app_mine.R;
import cmj.app_mine.adapter.ManageAddressAdapter;
import cmj.app_mine.contract.ManageAddressContract;
import cmj.app_mine.prensenter.ManageAddressPresenter;
import cmj.baselibrary.common.BaseActivity;
import cmj.baselibrary.constant.BaseConstant;
import cmj.baselibrary.data.result.GetAddressDetailsResult;
import cmj.baselibrary.util.ActivityUtil;
import cmj.baselibrary.weight.TopHeadView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.List;

/**
 * 类描述：管理我的收货地址
 */

public class ManageAddressActivity extends BaseActivity implements ManageAddressContract.View {

    private TopHeadView mTopHeadView;
    private RecyclerView mRecyclerView;
    private ManageAddressAdapter mAdapter;
    /**
     * Row whose delete request is in flight, or -1 when none. While it is set, further delete taps
     * are ignored.
     */
    private int delPosition = -1;
    /**
     * Same guard for the set-default request. updateDefaultItem passes it to the adapter on
     * success.
     */
    private int defaultPosition = -1;
    private ManageAddressContract.Presenter mPresenter;
    private boolean isChange;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new ManageAddressAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.loadMoreEnd();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GetAddressDetailsResult details = (GetAddressDetailsResult) adapter.getItem(position);
            int id = view.getId();
            // A default request is sent only when none is pending, e.g. a second tap on row 3
            // before the first reply arrives is dropped.
            if (id == R.id.mDefault && defaultPosition < 0) {
                //设置为默认地址
                defaultPosition = position;
                mPresenter.requestSetDefaultAddress(details);
            } else if (id == R.id.mEdit) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("address", details);
                // Using ADDRESS_RESULT_CODE as the request code lets onActivityResult reload the
                // list when the editor returns data.
                UIRouter.getInstance().openUri(this, "pmsm://mine/editaddress", bundle, BaseConstant.ADDRESS_RESULT_CODE);
            } else if (id == R.id.mDel && delPosition < 0) {
                // 删除地址
                delPosition = position;
                mPresenter.requestDelAddress(details != null ? details.getAddressid() : 0);
            }
        });
        new ManageAddressPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_manage_address;
    }

    @Override
    public void initView() {
        mTopHeadView = findViewById(R.id.mTopHeadView);
        mTopHeadView.setLeftImageClickListener(v -> onBackPressed());
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        findViewById(R.id.mAddAddress).setOnClickListener(v -> ActivityUtil.startActivityForResult(this, null, BaseConstant.ADDRESS_RESULT_CODE, AddOrEditAddressActivity.class));
    }

    @Override
    public View getStatueLayout(int state) {
        return null;
    }

    @Override
    public void setPresenter(ManageAddressContract.Presenter presenter) {
        mPresenter = presenter;
        // The same call that onActivityResult uses to refresh the list runs as soon as the
        // presenter is attached.
        mPresenter.bindPresenter();
    }

    @Override
    public void updateView() {
        List<GetAddressDetailsResult> addressListData = mPresenter.getAddressListData();
        mAdapter.setNewData(addressListData);
    }

    @Override
    public void updateItem(boolean isSuss) {
        if (isSuss) {
            // Removes the row saved when the delete was tapped. The guard is cleared either way,
            // so a failed request can be retried.
            mAdapter.remove(delPosition);
            isChange = true;
        }
        delPosition = -1;
    }

    @Override
    public void updateDefaultItem(boolean isSuss) {
        if (isSuss) {
            mAdapter.setSelectPosition(defaultPosition);
            isChange = true;
        }
        defaultPosition = -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens share this request code, so returned data from either triggers
        // a reload. resultCode is not checked.
        if (requestCode == BaseConstant.ADDRESS_RESULT_CODE && data != null) {
            mPresenter.bindPresenter();
            isChange = true;
        }
    }

    @Override
    public void onBackPressed() {
        // After changes, result 100 is set before finishing. super.onBackPressed still runs
        // afterwards, and without changes it alone closes the screen, with no result set here.
        if (isChange) {
            setResult(100);
            finish();
        }
        super.onBackPressed();
    }
}
