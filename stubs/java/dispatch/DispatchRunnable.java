// Stand-in for a Google Mobile Ads merged Runnable (not served): kind 8 generates query info off the calling
// thread; it fails like the direct call.
package dispatch;

import android.content.Context;

import com.google.android.gms.internal.ads.cn;

import adsdk.AdKind;
import adsdk.AdLoadRequest;
import loading.BannerCallback;

public class DispatchRunnable implements Runnable {
    public final Context context;
    public final AdKind format;
    public final AdLoadRequest request;
    public final BannerCallback callback;
    public final int kind;

    public DispatchRunnable(Context context, AdKind format, AdLoadRequest request, BannerCallback callback, int kind, int unused) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new cn(context, format, request.params, 0).i(callback);
    }
}
