package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push notification SDK, which is not served: no push service is
 * reached. startInit gives a builder, and its init() marks the SDK started.
 */
public class OneSignal {

  private static boolean started;

  public static Builder startInit(Context context) {
    return new Builder();
  }

  public static class Builder {

    public void init() {
      started = true;
    }
  }
}
