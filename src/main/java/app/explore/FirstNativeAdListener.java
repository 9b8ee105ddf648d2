/*
 * Receives load events for the fragment's first native ad. On success it renders the ad with the
 * HEIGHT_300 template into the LinearLayout native_ad_container in the fragment's root view; the
 * other events only log. It reads context, rootView and nativeAdFirst from the fragment, so those
 * must be set before the load starts.
 */
package app.explore;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.orangecall.freevideocalling.R;

public  class FirstNativeAdListener implements NativeAdListener {

    public final ExploreFragment fragment;

    public FirstNativeAdListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    public void onError(Ad ad, AdError adError) {
        // A failed load leaves the container empty, and nothing here retries.
        Log.e(this.fragment.logTag, "Native ad failed to load: " + adError.getErrorMessage());
    }

    public void onAdLoaded(Ad ad) {

        Context context = this.fragment.context;
        ((LinearLayout) this.fragment.rootView.findViewById(R.id.native_ad_container)).addView(NativeAdView.render(context, this.fragment.nativeAdFirst, NativeAdView.Type.HEIGHT_300));
        Log.d(this.fragment.logTag, "Native ad is loaded and ready to be displayed!");
    }

    public void onAdClicked(Ad ad) {
        Log.d(this.fragment.logTag, "Native ad clicked!");
    }

    public void onLoggingImpression(Ad ad) {
        Log.d(this.fragment.logTag, "Native ad impression logged!");
    }

    public void onMediaDownloaded(Ad ad) {
        Log.e(this.fragment.logTag, "Native ad finished downloading all assets.");
    }
}
