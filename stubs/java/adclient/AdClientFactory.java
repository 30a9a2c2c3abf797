// Stand-in for the Google Mobile Ads client factory (not served). Holds nothing; AdLoaderCall takes it as
// given.
package adclient;

public class AdClientFactory {
}
