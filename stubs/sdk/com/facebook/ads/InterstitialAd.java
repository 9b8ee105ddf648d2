// Stand-in for the Facebook Audience Network SDK (an ad service): a blank full-screen ad that is
// displayed and dismissed at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BlankAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // Dismissed at once, while the real ad waits for the user to close it.
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
