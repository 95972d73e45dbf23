/*
 * Lets the host get the mine component's tab fragment without depending on that component.
 */
package cmj.componentservice.mine;

import android.support.v4.app.Fragment;

/**
 * 个人中心组件对外的服务: 主页的个人中心标签页
 */
public interface MineService {
    Fragment getMineFragment();
}
