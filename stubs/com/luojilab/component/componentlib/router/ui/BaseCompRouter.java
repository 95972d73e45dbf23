package com.luojilab.component.componentlib.router.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the DDComponent router (library not served): one host's route table. Subclasses
 * (com.luojilab.gen.router.XUiRouter) fill routeMapper (path to activity) and paramsMapper (the
 * query parameters an activity declares, with their type codes) in initMap.
 * Type codes: 0 boolean, 1 byte, 2 short, 3 int, 4 long, 5 char, 6 float, 7 double, 8 String,
 * 9 Parcelable (not passable in a query), 10 object (its JSON text, put as a String).
 */
public abstract class BaseCompRouter {
    protected Map<String, Class> routeMapper = new HashMap<>();
    protected Map<Class, Map<String, Integer>> paramsMapper = new HashMap<>();
    protected boolean hasInitMap = false;

    public abstract String getHost();

    protected void initMap() {
        hasInitMap = true;
    }

    private Class target(Uri uri) {
        if (!hasInitMap) initMap();
        return uri == null || !getHost().equals(uri.getHost()) ? null : routeMapper.get(uri.getPath());
    }

    public boolean openUri(Context context, Uri uri, Bundle bundle, Integer requestCode) {
        Class target = target(uri);
        if (target == null) return false;
        Intent intent = new Intent(context, target);
        if (bundle != null) intent.putExtras(bundle);
        Map<String, Integer> params = paramsMapper.get(target);
        if (params != null) {
            for (Map.Entry<String, Integer> param : params.entrySet()) {
                String value = uri.getQueryParameter(param.getKey());
                if (value != null) putExtra(intent, param.getKey(), value, param.getValue());
            }
        }
        if (context instanceof Activity) {
            if (requestCode != null) ((Activity) context).startActivityForResult(intent, requestCode);
            else context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }

    /** Converts a query value by its type code; a value that does not convert is left out. */
    static void putExtra(Intent intent, String key, String value, int type) {
        try {
            switch (type) {
                case 0: intent.putExtra(key, Boolean.parseBoolean(value)); break;
                case 1: intent.putExtra(key, Byte.parseByte(value)); break;
                case 2: intent.putExtra(key, Short.parseShort(value)); break;
                case 3: intent.putExtra(key, Integer.parseInt(value)); break;
                case 4: intent.putExtra(key, Long.parseLong(value)); break;
                case 5: if (value.length() > 0) intent.putExtra(key, value.charAt(0)); break;
                case 6: intent.putExtra(key, Float.parseFloat(value)); break;
                case 7: intent.putExtra(key, Double.parseDouble(value)); break;
                case 9: break;
                default: intent.putExtra(key, value);
            }
        } catch (NumberFormatException e) {
            // not of the declared type
        }
    }
}
