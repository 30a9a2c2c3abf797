// Stand-in for the Google Mobile Ads mediation latency tracker (not served): tracker keeps nothing.
package adtracking;

public class AdLoadTracker {
    public final Tracker tracker = new Tracker();

    public static class Tracker {
        public void recordSuccess(int index, long elapsedMs) {
        }

        public void recordFailure(int index, long elapsedMs, Object a, Object b, String error) {
        }
    }
}
