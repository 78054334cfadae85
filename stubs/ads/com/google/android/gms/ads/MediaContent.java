// Stand-in for the Google Mobile Ads SDK (no registry here serves it): media with no content.
package com.google.android.gms.ads;

public class MediaContent {
}
