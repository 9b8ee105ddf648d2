// Stand-in for the Facebook Audience Network SDK (an ad service): loads a blank ad, with no
// network, and reports it loaded on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class BlankAd<L extends AdListener> implements Ad {
    public L listener;
    public boolean loaded;

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again, for the listener of the last load. */
    public void loadAd() {
        // Always succeeds on the next main-looper turn and never calls onError, unlike the real
        // SDK, which fetches the ad over the network and can fail.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(BlankAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops the ad and its listener; a load still pending reports to no one. */
    @Override
    public void destroy() {
        listener = null;
        loaded = false;
    }

    public static class LoadAdConfig<L> {
        public L listener;

        public LoadAdConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return this;
        }
    }
}
