package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's request, which is not served: it only carries the test devices
 * named when it was built. No ad service is reached.
 */
public class AdRequest {

  private final java.util.List<String> testDevices;

  private AdRequest(java.util.List<String> testDevices) {
    this.testDevices = testDevices;
  }

  public static class Builder {

    private final java.util.List<String> testDevices = new java.util.ArrayList<>();

    public Builder addTestDevice(String deviceId) {
      testDevices.add(deviceId);
      return this;
    }

    public AdRequest build() {
      return new AdRequest(testDevices);
    }
  }
}
