// Stand-in for the Google Mobile Ads empty loader builder (not served): a builder with no listener.
package adclient;

public class NoOpLoaderBuilder extends RemoteLoaderBuilder {
}
