// Stand-in for the Google Mobile Ads SDK (no registry here serves it): only the class that the app
// names as the key of its banner extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
