// Stand-in for a Google Mobile Ads Runnable (not served): kind 8 generates query info off the calling
// thread; it fails like the direct call.
package dispatch;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.QueryInfoGenerator;

public class DispatchRunnable implements Runnable {
    public final Context context;
    public final AdFormat format;
    public final AdRequest request;
    public final QueryInfoGenerationCallback callback;
    public final int kind;

    public DispatchRunnable(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback, int kind, int unused) {
        this.context = context;
        this.format = format;
        this.request = request;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new QueryInfoGenerator(context, format, request.requestData, 0).generate(callback);
    }
}
