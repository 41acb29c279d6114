// Stand-in for the Mobile Ads SDK, which is not rebuilt here: it reaches no network and serves no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
