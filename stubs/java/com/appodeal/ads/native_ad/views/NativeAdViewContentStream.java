// Stand-in for the Appodeal ad service's ContentStream native ad view: the same plain labelled box.
package com.appodeal.ads.native_ad.views;

import android.content.Context;

import com.appodeal.ads.NativeAd;

public class NativeAdViewContentStream extends NativeAdViewAppWall {

    public NativeAdViewContentStream(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
    }
}
