package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push notification SDK, which is not served: no push service is
 * reached. startInit gives a builder, and its init() finishes the start with nothing to set up.
 */
public class OneSignal {

  /**
   * The context argument is ignored here.
   */
  public static Builder startInit(Context context) {
    return new Builder();
  }

  public static class Builder {

    public void init() {
    }
  }
}
