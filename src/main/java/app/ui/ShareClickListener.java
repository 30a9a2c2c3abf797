package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.syrevio.videomaker.Activity.ShareVideoActivity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 to 3 each share to one fixed app, and anything else shares to any handler.
     */
    public final int type;
    public final ShareVideoActivity activity;

    @Override
    public final void onClick(View v) {
        ShareVideoActivity shareActivity = this.activity;
        switch (this.type) {
            case 0:
                shareActivity.onBackPressed();
                return;

            case 1:
                // The authority must match a provider declared for this package, and the file must
                // lie under one of that provider's configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(shareActivity, shareActivity.getPackageName() + ".provider", new File(shareActivity.videoPath)) ;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Make your own video using https://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                // The flag grants the receiving app read access to the content URI; without it the
                // target cannot open the video.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Tying the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app isn't installed, and the catch turns
                // this into a toast.
                shareIntent.setPackage("com.whatsapp");
                try {
                    shareActivity.startActivity(shareIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(shareActivity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }

            case 2:
                Uri uri2 = FileProvider.getUriForFile(shareActivity, shareActivity.getPackageName() + ".provider", new File(shareActivity.videoPath)) ;
                Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                shareIntent2.setType("video/*");
                shareIntent2.putExtra(Intent.EXTRA_TEXT, "Make your own video using https://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
                shareIntent2.putExtra(Intent.EXTRA_STREAM, uri2);
                shareIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Same steps as the branch above, aimed at a different fixed package with its own
                // missing-app toast.
                shareIntent2.setPackage("com.facebook.katana");
                try {
                    shareActivity.startActivity(shareIntent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(shareActivity, "FB have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }

            case 3:
                Uri uri3 = FileProvider.getUriForFile(shareActivity, shareActivity.getPackageName() + ".provider", new File(shareActivity.videoPath)) ;
                Intent shareIntent3 = new Intent(Intent.ACTION_SEND);
                shareIntent3.setType("video/*");
                shareIntent3.putExtra(Intent.EXTRA_TEXT, "Make your own video using https://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
                shareIntent3.putExtra(Intent.EXTRA_STREAM, uri3);
                shareIntent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Same steps again for a third fixed package; only the package name and toast text
                // differ.
                shareIntent3.setPackage("com.instagram.android");
                try {
                    shareActivity.startActivity(shareIntent3);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(shareActivity,"instagram have not been installed.", Toast.LENGTH_SHORT).show();
                    return;
                }

            default:
                Uri uri4 = FileProvider.getUriForFile(shareActivity, shareActivity.getPackageName() + ".provider", new File(shareActivity.videoPath)) ;
                Intent shareIntent4 = new Intent(Intent.ACTION_SEND);
                shareIntent4.setType("video/*");
                shareIntent4.putExtra(Intent.EXTRA_TEXT, "Make your own video using https://play.google.com/store/apps/details?id=" + shareActivity.getPackageName());
                shareIntent4.putExtra(Intent.EXTRA_STREAM, uri4);
                shareIntent4.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    shareActivity.startActivity(shareIntent4);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(shareActivity, "try again", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }

    public ShareClickListener(ShareVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
