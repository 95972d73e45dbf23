/*
 * Serves the government tab to other components and creates a new GovernmentFragment on every
 * getGovernmentFragment call.
 */
package cmj.app_government.serviceimpl;

import android.support.v4.app.Fragment;

import cmj.app_government.ui.GovernmentFragment;
import cmj.componentservice.goverment.GovernmentService;

public class GovernmentServiceImpl implements GovernmentService {
    @Override
    public Fragment getGovernmentFragment() {
        return new GovernmentFragment();
    }
}
