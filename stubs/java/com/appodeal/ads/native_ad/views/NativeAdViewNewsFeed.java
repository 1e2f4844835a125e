// Stand-in for the Appodeal ad service's NewsFeed native ad view: the same plain labelled box.
package com.appodeal.ads.native_ad.views;

import android.content.Context;

import com.appodeal.ads.NativeAd;

public class NativeAdViewNewsFeed extends NativeAdViewAppWall {

    public NativeAdViewNewsFeed(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
    }
}
