/*
 * Lets the host get the government component's tab fragment without depending on that component.
 */
package cmj.componentservice.goverment;

import android.support.v4.app.Fragment;

/**
 * 政务组件对外的服务: 主页的政务标签页
 */
public interface GovernmentService {
    Fragment getGovernmentFragment();
}
