/*
 * Volley string request whose mode picks both its method and its extra data. Mode 0 is a GET from
 * SelectEffectActivity that carries an Authorization header from its Effect() method. Mode 1 is a
 * POST from SplashActivity that carries the app's package name. The cast in each branch requires
 * the activity to be of that type.
 */
package app.ui;

import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.SplashActivity;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestHeaderProvider extends StringRequest {
    public final AppCompatActivity activity;
    public final int mode;

    public RequestHeaderProvider(AppCompatActivity activity, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int mode) {
        // Mode 1 sends the "package" parameter, which Volley only sends in a POST body.
        super(mode == 1 ? Request.Method.POST : Request.Method.GET, url, listener, errorListener);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                HashMap headers = new HashMap();
                headers.put("Authorization", ((SelectEffectActivity) this.activity).Effect());
                return headers;
            default:
                // Every mode other than 0 sends no extra headers and gets the package parameter,
                // although only mode 1 uses POST.
                return Collections.emptyMap();
        }
    }

    @Override
    public final HashMap getParams() {
        switch (this.mode) {
            case 0:
                return new HashMap();
            default:
                HashMap params = new HashMap();
                params.put("package", ((SplashActivity) this.activity).getPackageName());
                return params;
        }
    }
}
