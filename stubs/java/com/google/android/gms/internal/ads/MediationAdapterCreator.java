// Stand-in for the Google Mobile Ads mediation adapter creator (not served). Holds nothing.
package com.google.android.gms.internal.ads;

public class MediationAdapterCreator {
}
