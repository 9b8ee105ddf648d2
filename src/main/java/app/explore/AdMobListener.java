/*
 * Handles interstitial ad events for an ExploreFragment. When the ad is closed, it starts the
 * fragment's connect flow. If the fragment's interstitial exists and is not already loaded, it
 * requests a fresh ad so one can be shown next time.
 */
package app.explore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdMobListener extends AdListener {

    public final ExploreFragment fragment;

    public AdMobListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        ExploreFragment.startConnect(fragment);
        if (fragment.adMobInterstitial != null && !fragment.adMobInterstitial.isLoaded()) {
            fragment.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
