// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served): a request made from a
// Builder; requestData is its internals. It carries nothing the stand-in loaders use.
package com.google.android.gms.ads;

import android.os.Bundle;

import adclient.AdRequestData;
import adclient.AdRequestSettings;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final AdRequestData requestData;

    public AdRequest(Builder builder) {
        this.requestData = new AdRequestData(builder.settings);
    }

    /**
     * Stand-in for AdRequest.Builder. The int is the builder's kind (29 in every caller); extras are kept but
     * never sent anywhere.
     */
    public static class Builder {
        public final int kind;
        public final AdRequestSettings settings = new AdRequestSettings();
        public final Bundle extras = new Bundle();

        /**
         * The SDK's Builder has a no-argument constructor; this one takes a kind.
         */
        public Builder(int kind) {
            this.kind = kind;
        }

        public Builder addExtras(Bundle bundle) {
            extras.putAll(bundle);
            return this;
        }
    }
}
