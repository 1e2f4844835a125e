// Stand-in for the Appodeal ad service's AppWall native ad view: a plain labelled box.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;

public class NativeAdViewAppWall extends TextView {

    public NativeAdViewAppWall(Context context, NativeAd nativeAd) {
        super(context);
        setText("Ad");
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.YELLOW);
        setPadding(24, 24, 24, 24);
    }

    public void unregisterViewForInteraction() {
    }
}
