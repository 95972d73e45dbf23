/*
 * Lets the host get the square component's tab fragment without depending on that component.
 */
package cmj.componentservice.square;

import android.support.v4.app.Fragment;

/**
 * 广场组件对外的服务: 主页的广场标签页
 */
public interface SquareService {
    Fragment getSquareFragment();
}
