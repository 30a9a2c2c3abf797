// Stand-in for the app's ads manager (Google Mobile Ads, not served). MyApplication only declares a field of
// this type.
package manager;

public class AdsManager {
}
