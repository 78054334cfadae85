// Stand-in for the Google Mobile Ads SDK (no registry here serves it): loads never fail here, so
// nothing creates this.
package com.google.android.gms.ads;

public class LoadAdError {
}
