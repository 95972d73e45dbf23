/*
 * Gives other components the square screen, building a new SquareFragment on each call.
 */
package cmj.app_square.serviceimpl;

import android.support.v4.app.Fragment;

import cmj.app_square.SquareFragment;
import cmj.componentservice.square.SquareService;

public class SquareServiceImpl implements SquareService {
    @Override
    public Fragment getSquareFragment() {
        return new SquareFragment();
    }
}
