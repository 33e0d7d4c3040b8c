/*
 * Stand-in for AdRequest of Google Mobile Ads, an ad service that is not rebuilt here: an empty
 * request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
