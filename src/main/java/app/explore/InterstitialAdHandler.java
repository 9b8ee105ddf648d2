/*
 * Listens to Facebook Audience Network interstitial events for an ExploreFragment and logs each
 * one under the fragment's logTag. Only dismissal changes state: it moves on to the connect flow
 * and reloads the ad.
 */
package app.explore;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdHandler implements InterstitialAdListener {

    public final ExploreFragment fragment;

    public InterstitialAdHandler(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(fragment.logTag, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(fragment.logTag, "Interstitial ad dismissed.");
        // Dismissal continues into the fragment's connect flow. It then asks the same
        // interstitialAd to load again, so an ad can be ready for the next display.
        ExploreFragment.startConnect(fragment);
        fragment.interstitialAd.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A load error is only logged; nothing here retries the load or starts the connect flow.
        Log.e(fragment.logTag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(fragment.logTag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(fragment.logTag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(fragment.logTag, "Interstitial ad impression logged!");
    }
}
