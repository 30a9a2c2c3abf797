/*
 * Builds the promoted-apps screen in a single onCreate pass. It finds the three state layouts and
 * wires Retry and Skip to SkipClickListener kinds 0 and 1. It then fills a three-column grid from
 * the list SplashActivity keeps in a static field, and picks the visible layout from a one-time
 * network check. The retry and skip behaviour lives in the listener, which receives this activity
 * and so can reach its public layouts.
 */
package com.syrevio.videomaker.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;

import app.adapter.EffectAdapter;
import app.ui.SkipClickListener;

import media.codec.ItemSelectListener;

/**
 * Promoted apps screen: the list when online, a "no internet" view with retry otherwise; Skip
 * closes it.
 */
public class SkipActivity extends AppCompatActivity {
    public MyApplication app;
    // adLayout: the promoted apps; noInternetLayout: offline message + retry; pleaseLayout:
    // "please wait" while retrying.
    public View adLayout, noInternetLayout, pleaseLayout;
    public RecyclerView apiRecycler;
    public EffectAdapter apiAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        this.app = (MyApplication) getApplication();
        this.adLayout = findViewById(R.id.dAdLayout);
        this.noInternetLayout = findViewById(R.id.dNoInternetLayout);
        this.pleaseLayout = findViewById(R.id.dPleaseLayout);
        findViewById(R.id.dRetry).setOnClickListener(new SkipClickListener(this, 0));
        findViewById(R.id.dSkip).setOnClickListener(new SkipClickListener(this, 1));

        // The row tap opens the promoted app's store link.
        this.apiRecycler = findViewById(R.id.dApiRecycle);
        this.apiRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter gets SplashActivity.cachedItems itself, so the grid shows whatever the
        // splash config put into that static list, and stays empty if the config never filled it.
        this.apiAdapter = new EffectAdapter(this, SplashActivity.cachedItems, new ItemSelectListener(18, this), 0);
        this.apiRecycler.setAdapter(this.apiAdapter);

        // The wait view starts hidden whatever the network state; exactly one of the other two
        // layouts is made visible below.
        this.pleaseLayout.setVisibility(View.GONE);
        if (AssetUtils.isNetworkAvailable(this)) {
            this.noInternetLayout.setVisibility(View.GONE);
            this.adLayout.setVisibility(View.VISIBLE);
        } else {
            this.noInternetLayout.setVisibility(View.VISIBLE);
            this.adLayout.setVisibility(View.GONE);
        }
    }
}
