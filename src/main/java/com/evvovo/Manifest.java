/*
 * Holds the permission name string that the app uses for receiving push messages.
 */
package com.evvovo;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.hnzxcm.pmsm.permission.MIPUSH_RECEIVE";
  }
}
