package crop;

import android.net.Uri;

/**
 * Outcome of a crop: the uri of the cropped file, or the error that stopped it.
 */
public class CroppedImage {
    public final Uri uri;
    public final Exception error;

    /**
     * Both values are stored as given, with no null checks.
     */
    public CroppedImage(Uri uri, Exception error) {
        this.uri = uri;
        this.error = error;
    }
}
