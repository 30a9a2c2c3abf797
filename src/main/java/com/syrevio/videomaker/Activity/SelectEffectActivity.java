/*
 * Shows effects in a three-column grid, listing only those whose file is not yet in
 * ExportUtils.overlayEffectFolder. With a network and more than one cached entry in
 * MyApplication.effectItems, the list is built locally. Otherwise a request built from the native
 * Filter string is queued on the application's shared Volley queue, with numbered success and
 * error listeners that receive this activity. Without a network nothing is loaded or shown. Back
 * always returns result code 100.
 */
package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EffectAdapter;

import app.compat.ClickDispatcher;
import androidx.appcompat.app.AppCompatActivity;

import selection.ImageSelectListener;

import click.EffectClickListener;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import app.ads.util.ExportUtils;

import com.syrevio.videomaker.Util.AssetUtils;

import java.io.File;
import java.util.ArrayList;

import listener.EffectListErrorListener;

import com.syrevio.videomaker.model.EffectItem;

import com.android.volley.DefaultRetryPolicy;

import app.ui.RequestHeaderProvider;

public class SelectEffectActivity extends AppCompatActivity {

    /**
     * The cast below needs the application class to be MyApplication, otherwise onCreate throws
     * ClassCastException.
     */
    public MyApplication appContext;
    public static String effectUrl;
    public File effectFile;
    public TextView noEffectText;
    public EffectAdapter effectAdapter;
    public RecyclerView effectRecycler;
    /**
     * Final, so it is cleared and refilled rather than replaced; it holds the same items as the
     * list given to the adapter.
     */
    public final ArrayList effects = new ArrayList();
    public Dialog progressDialog;
    public ProgressBar progressBar;
    /**
     * Static, so it is shared by every instance and reset to FALSE each time this screen is
     * created.
     */
    public static Boolean isEffectLoaded = Boolean.FALSE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_effect);

        progressBar = findViewById(R.id.dProgressBar);
        effectRecycler = findViewById(R.id.dEffectRecycle);
        noEffectText = findViewById(R.id.dNoEffectFound);

        findViewById(R.id.ll_dBack).setOnClickListener(new ClickDispatcher(9, this));

        effectRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        appContext = (MyApplication) getApplicationContext();

        isEffectLoaded = Boolean.FALSE;

        if (AssetUtils.isNetworkAvailable(this)) {
            // Only effects whose file is not yet in overlayEffectFolder are listed, so effects already
            // downloaded are left out.
            if (MyApplication.effectItems.size() > 1) {
                this.progressBar.setVisibility(View.GONE);
                ArrayList list = new ArrayList();
                for (int j = 0; j < MyApplication.effectItems.size(); ++j) {
                    File outputFile = new File(ExportUtils.overlayEffectFolder, ((EffectItem) MyApplication.effectItems.get(j)).fileName);
                    if (!outputFile.exists()) {
                        list.add((EffectItem) MyApplication.effectItems.get(j));
                    }
                }

                // The shown list is kept in effects, which the download tap indexes.
                this.effects.clear();
                this.effects.addAll(list);
                // The adapter and the tap listener share one list object, separate from effects;
                // code 1 and code 17 pick their variants.
                this.effectAdapter = new EffectAdapter(1, this, list);
                effectRecycler.setAdapter(this.effectAdapter);
                this.effectAdapter.listener = new EffectClickListener(this, list, 17);
                return;
            }
            this.progressBar.setVisibility(View.VISIBLE);

            // A native method needs its library loaded beforehand, or the call throws
            // UnsatisfiedLinkError.
            String Filter = this.Filter();

            // ImageSelectListener code 16 gets the response and EffectListErrorListener code 15
            // gets failures.
            RequestHeaderProvider stringRequest = new RequestHeaderProvider(this, Filter, new ImageSelectListener(16, this), new EffectListErrorListener(15, this), 0);
            // Timeout of 20000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            MyApplication application = MyApplication.getInstance();
            // The literal is never empty, so the tag is always "string_req".
            stringRequest.setTag(TextUtils.isEmpty("string_req") ? "MyApplication" : "string_req");
            // Creates the queue lazily on the application singleton; later requests reuse it.
            if (application.requestQueue == null) {
                application.requestQueue = AssetUtils.newRequestQueue(application.getApplicationContext());
            }
            application.requestQueue.add(stringRequest);
        }
    }

    @Override
    public final void onBackPressed() {
        // Sets result code 100 with an empty Intent and finishes without calling super.
        setResult(100, new Intent());
        finish();
    }

    public native String Effect();

    /**
     * Its string is passed to the request built in onCreate.
     */
    public native String Filter();
}
