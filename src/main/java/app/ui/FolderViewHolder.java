/*
 * Looks up the icon, folder name and image count views once per row view, so an adapter for an
 * image folder list can fill them on each bind without repeated findViewById calls.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public final TextView folderName;

    public final TextView imageCount;


    public FolderViewHolder(View view) {
        super(view);
        this.icon = view.findViewById(R.id.dImageIcon);
        this.folderName = view.findViewById(R.id.dFolderName);
        this.imageCount = view.findViewById(R.id.dImageCount);

    }
}
