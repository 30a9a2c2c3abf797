// Stand-in for com.google.android.gms.ads.query.QueryInfo (Google Mobile Ads, not served). Query info
// generation always fails here, so none is ever made.
package com.google.android.gms.ads.query;

public class QueryInfo {
}
