// Stand-in for the ad service's AdRequest: an empty request; no ad network is asked.
package com.google.android.gms.ads;

public class AdRequest {
}
