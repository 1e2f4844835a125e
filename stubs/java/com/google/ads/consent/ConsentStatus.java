// Stand-in for Google's ad consent SDK: the consent states.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN
}
