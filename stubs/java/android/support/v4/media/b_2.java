// Stand-in for the Google Mobile Ads client factory (obfuscated android.support.v4.media.b_2, zzaw, not served).
// Holds nothing; AdLoaderCall takes it as given.
package android.support.v4.media;

public class b_2 {
}
