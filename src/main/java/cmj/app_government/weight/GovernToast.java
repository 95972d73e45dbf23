/*
 * Shows a message as a short Android toast in the given context.
 */
package cmj.app_government.weight;

import android.content.Context;
import android.widget.Toast;

/**
 * 政务提示
 */
public class GovernToast {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
