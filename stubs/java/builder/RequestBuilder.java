// Stand-in for com.google.android.gms.ads.AdRequest.Builder (Google Mobile Ads, not served). The int is the
// obfuscated builder's kind (29 in every caller); extras are kept but never sent anywhere.
package builder;

import android.os.Bundle;

public class RequestBuilder {
    public final int kind;
    public final Bundle extras = new Bundle();

    public RequestBuilder(int kind) {
        this.kind = kind;
    }

    public RequestBuilder addExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
