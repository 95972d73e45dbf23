/*
 * Supplies the Mine tab page to other components, building a new MineFragment on each request.
 */
package cmj.app_mine.serviceimpl;

import android.support.v4.app.Fragment;

import cmj.app_mine.MineFragment;
import cmj.componentservice.mine.MineService;

/**
 * 个人中心服务: 主页"我"标签页的 Fragment
 */
public class MineServiceImpl implements MineService {
    @Override
    public Fragment getMineFragment() {
        return new MineFragment();
    }
}
