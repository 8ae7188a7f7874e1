// Stand-in for the ad consent library: asks the user nothing and builds a plain ad request.
package com.ayoubfletcher.consentsdk;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest();
    }
}
