package com.syrevio.videomaker.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.ImageStore;

import com.google.android.gms.ads.AdView;

import app.tasks.TaskRunnable;
import app.ui.HomeMenuClickListener;
import app.ui.ThemeCopyTask;

import java.util.ArrayList;

/**
 * Home screen: create a video from several photos, edit a single photo, edit a video from the
 * gallery, and the overflow menu. Copies the bundled themes to storage in the background.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Request code of the gallery pick; onActivityResult ignores any other code.
     */
    public static int REQUEST_CODE = 1001;
    public View menuAnchor;
    public ImageStore launchData;
    public ArrayList firstImagePaths;
    public ArrayList secondImagePaths;
    public AdView adView;
    public FrameLayout adContainer, bannerLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.launchData = new ImageStore();

        this.menuAnchor = findViewById(R.id.dMenu);
        this.menuAnchor.setOnClickListener(new HomeMenuClickListener(this, 0));
        findViewById(R.id.dCreateVideo).setOnClickListener(new HomeMenuClickListener(this, 1));
        findViewById(R.id.dSinglePhoto).setOnClickListener(new HomeMenuClickListener(this, 2));
        findViewById(R.id.dVideoEdit).setOnClickListener(new HomeMenuClickListener(this, 3));

        // The theme frames are copied off the UI thread into the overlay effect folder.
        new Thread(new ThemeCopyTask(this, 0)).start();

        this.bannerLayout = findViewById(R.id.dAdBanner);
        this.adContainer = findViewById(R.id.ad_view_container);
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            this.bannerLayout.setVisibility(View.VISIBLE);
            // Posted, so the banner set-up runs on the UI thread after onCreate returns.
            this.adContainer.post(new ThemeCopyTask(this, 1));
            return;
        }
        // With another provider the banner is hidden and no ad shows on this screen.
        this.bannerLayout.setVisibility(View.GONE);
    }

    // The photo picked in the system gallery becomes the only pending image; the editor opens when
    // it is decoded.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request, a cancel or an empty result changes nothing.
        if (requestCode != REQUEST_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The decoder takes a file path: a file Uri carries it, a MediaStore Uri has it in _data.
        String path = uri.getPath();
        if (!"file".equals(uri.getScheme())) {
            // With no cursor or no row, path stays uri.getPath().
            Cursor cursor = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                }
                cursor.close();
            }
        }
        // Cleared before the decode starts, so the list holds only this photo.
        MyApplication.pendingItems.clear();
        new Thread(new TaskRunnable(this, 5, path)).start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
