package app.ui;

import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.Activity.SplashActivity;

import f2.ErrorListener;
import g.BaseActivity;
import g2.RequestBase;
import r4.ItemSelectListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestHeaderProvider extends RequestBase {
    public final BaseActivity activity;
    public final int mode;

    public RequestHeaderProvider(BaseActivity baseActivity, String str, ErrorListener errorListener, ItemSelectListener itemSelectListener, int mode) {
        super(str, errorListener, itemSelectListener);
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override
    public final Map getHeaders() {
        switch (this.mode) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("Authorization", ((SelectEffectActivity) this.activity).Effect());
                return hashMap;
            default:
                return Collections.emptyMap();
        }
    }

    @Override
    public final HashMap getParams() {
        switch (this.mode) {
            case 0:
                return new HashMap();
            default:
                HashMap hashMap = new HashMap();
                hashMap.put("package", ((SplashActivity) this.activity).getPackageName());
                return hashMap;
        }
    }
}
