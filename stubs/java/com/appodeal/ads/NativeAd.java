// Stand-in for the Appodeal ad service's native ad: a placeholder with no content.
package com.appodeal.ads;

public class NativeAd {
}
