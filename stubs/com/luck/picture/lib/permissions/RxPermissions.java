/*
 * Plain stand-in for PictureSelector's RxPermissions (com.luck.picture.lib.permissions), which no
 * package registry serves. It asks the user nothing: it answers from the permissions the app holds
 * now (ContextCompat.checkSelfPermission), so under Robolectric the test's granted permissions
 * (ShadowApplication.grantPermissions) decide the answer.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One result: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) return false;
            }
            return true;
        });
    }
}
