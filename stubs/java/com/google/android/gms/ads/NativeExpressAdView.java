package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ads SDK's native ad view, which is not served: no ad service is reached. It is
 * a plain grey box that says "Ad" once an ad is loaded.
 */
public class NativeExpressAdView extends TextView {

  public NativeExpressAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.LTGRAY);
    setTextColor(Color.BLACK);
  }

  /**
   * Unlike the SDK, this loads at once and skips its ad-size and unit-ID checks.
   */
  public void loadAd(AdRequest adRequest) {
    setText("Ad");
  }
}
