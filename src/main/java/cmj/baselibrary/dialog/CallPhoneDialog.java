/*
 * Asks whether to call a number: the dialog shows it, cancel just closes, and call closes and then
 * opens the dialer with the number filled in, so no call is placed until the user presses dial
 * there.
 */
package cmj.baselibrary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cmj.baselibrary.R;

/**
 * 拨打电话: "call" opens the dialer with the number.
 */
public class CallPhoneDialog extends Dialog {
    private final Activity activity;
    private final String phone;

    public CallPhoneDialog(Activity activity, String phone) {
        super(activity);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_call_phone);
        // Transparent window background so only the layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.mPhone)).setText("拨打 " + phone);
        findViewById(R.id.mCancle).setOnClickListener(v -> dismiss());
        findViewById(R.id.mCall).setOnClickListener(v -> {
            dismiss();
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        });
    }
}
