// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads, not served): context and remote loader.
// load() hands the request's internals to the remote loader, which fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import adclient.AdRequestData;
import adclient.RemoteAdLoader;
import adconvert.RequestConverter;
import adlog.AdLog;

public class AdLoader {
    public final Context context;
    public final RemoteAdLoader remoteLoader;

    public AdLoader(Context context, RemoteAdLoader remoteLoader) {
        this.context = context;
        this.remoteLoader = remoteLoader;
    }

    public void load(AdRequestData requestData) {
        try {
            remoteLoader.loadAd(RequestConverter.toParcel(context, requestData));
        } catch (RemoteException e) {
            AdLog.report(6);
        }
    }
}
