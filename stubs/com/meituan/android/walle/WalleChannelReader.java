/*
 * Plain stand-in for walle's channel reader (com.meituan.android.walle), which no package registry
 * serves. The real reader takes the channel name that the packaging step wrote into the APK's
 * signing block; this one reads no APK and always answers the app's default channel.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    /** The channel of a build that was given none. */
    private static final String DEFAULT_CHANNEL = "pmsm";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return DEFAULT_CHANNEL;
    }
}
