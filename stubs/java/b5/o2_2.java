// Stand-in for the Google Mobile Ads empty loader builder (Google Mobile Ads, not served), under the obfuscated
// name b5.o2_2; it is adclient.NoOpLoaderBuilder.
package b5;

public class o2_2 extends adclient.NoOpLoaderBuilder {
}
