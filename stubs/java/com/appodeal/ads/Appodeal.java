// Stand-in for the Appodeal ad service, which is not served here: it records what it is asked and
// logs it under the tag Appodeal; native ads are plain placeholders, ready once NATIVE is initialised.
package com.appodeal.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Appodeal {

    public static final int INTERSTITIAL = 3;
    public static final int NON_SKIPPABLE_VIDEO = 128;
    public static final int NATIVE = 512;

    private static int adTypes;

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        Appodeal.adTypes = adTypes;
        Log.i("Appodeal", "initialize " + appKey + " types " + adTypes + " consent " + consent);
    }

    public static void show(Activity activity, int adType) {
        Log.i("Appodeal", "show " + adType);
    }

    public static void cache(Activity activity, int adType) {
        Log.i("Appodeal", "cache " + adType);
    }

    public static List<NativeAd> getNativeAds(int count) {
        List<NativeAd> ads = new ArrayList<>();
        while ((adTypes & NATIVE) == NATIVE && ads.size() < count) ads.add(new NativeAd());
        return ads;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        // Native ads here are ready at once, so there is no load to call back about.
    }
}
