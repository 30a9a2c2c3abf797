package listener;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syrevio.videomaker.Activity.SelectEffectActivity;

/**
 * Kind 15: the effect list request failed (no answer, timeout, server error): the progress bar
 * goes and "no effect found" shows.
 */
public final class EffectListErrorListener implements Response.ErrorListener {
    public final int kind;
    public final Object target;

    public EffectListErrorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is not read, so every error takes this path.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        // target must be a SelectEffectActivity, or the cast throws ClassCastException.
        SelectEffectActivity activity = (SelectEffectActivity) this.target;
        activity.progressBar.setVisibility(View.GONE);
        // The effects list and adapter are left as they are.
        activity.noEffectText.setVisibility(View.VISIBLE);
    }
}
