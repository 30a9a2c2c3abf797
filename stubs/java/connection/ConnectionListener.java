// Stand-in for com.google.android.gms.common.api.internal connection callbacks (Play services, not served).
package connection;

public interface ConnectionListener {
    void onSuspended(int cause);

    void onReady();
}
