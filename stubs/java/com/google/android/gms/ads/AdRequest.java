package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad request, which is not served: no ad service is reached, so the
 * test devices named to its builder change nothing.
 */
public class AdRequest {

  public static class Builder {

    public Builder addTestDevice(String deviceId) {
      return this;
    }

    public AdRequest build() {
      // The built request carries no settings.
      return new AdRequest();
    }
  }
}
