// Stand-in for the ad service's InterstitialAd: loadAd makes a blank ad ready at once, and show()
// spends it and reports it closed at once, as a viewer closing the ad straight away would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Here even an unloaded ad reports closed; the real class then shows nothing and calls no
     * listener.
     */
    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
