/*
 * Routes taps on the home screen's buttons, and the type code fixed at construction picks the
 * action. Code 0 opens an overflow popup whose item clicks go to an ItemSelectListener. Code 1
 * starts image selection with the activity's launch data, and code 2 asks the system for an image
 * picker. Any other code opens the video gallery.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.R;

import androidx.appcompat.widget.PopupMenu;

import media.codec.ItemSelectListener;

public final class HomeMenuClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; codes other than 0, 1 and 2 all fall to the gallery default.
     */
    public final int type;
    public final HomeActivity activity;

    @Override
    public final void onClick(final View v) {
        HomeActivity homeActivity = this.activity;
        switch (this.type) {
            case 0:
                // Show the overflow popup anchored to the menu button
                PopupMenu popup = new PopupMenu(homeActivity, homeActivity.menuAnchor);
                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new ItemSelectListener(13, homeActivity));
                // show() is reached only when menuAnchor is non-null; with no anchor the popup
                // never appears and the click ends in an IllegalStateException.
                boolean shown = false;
                if (homeActivity.menuAnchor != null) {
                    popup.show();
                    shown = true;
                }
                if (shown) {
                    return;
                }
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");

            case 1:
                // Cleared so the image selection screen sees it was opened from home, not from the
                // editor; the same object is then sent as the "mIntentData" extra.
                homeActivity.launchData.fromEditor = false;
                Intent intent = new Intent(homeActivity, SelectImageActivity.class);
                intent.putExtra("mIntentData", homeActivity.launchData);
                homeActivity.startActivity(intent);
                return;

            case 2:
                try {
                    // The picked image comes back to HomeActivity under REQUEST_CODE; if no
                    // installed app handles ACTION_PICK for images, the catch shows a toast
                    // instead of crashing.
                    homeActivity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), HomeActivity.REQUEST_CODE);
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(homeActivity.getApplicationContext(), "Can't Select Photo", Toast.LENGTH_SHORT).show();
                    return;
                }

            default:
                homeActivity.startActivity(new Intent(homeActivity, ActVideoGallary.class));
                return;
        }
    }

    public HomeMenuClickListener(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
