package app.explore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdMobListener extends AdListener {

    public final ExploreFragment activity;

    public AdMobListener(ExploreFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    /**
     * Closing continues to connect; a new request is sent only if an interstitial exists and is
     * not already loaded, so no duplicate load starts.
     */
    @Override
    public void onAdClosed() {
        ExploreFragment.startConnect(activity);
        if (activity.adMobInterstitial != null && !activity.adMobInterstitial.isLoaded()) {
            activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
    }
}
