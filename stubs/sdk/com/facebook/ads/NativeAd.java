// Stand-in for the Facebook Audience Network SDK (an ad service): a blank native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends BlankAd<NativeAdListener> {

    /**
     * The context and placement id are ignored.
     */
    public NativeAd(Context context, String placementId) {
    }
}
