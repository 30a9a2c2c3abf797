package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

/**
 * Holder for the video gallery folder row; the ids match the folder layout that SelectImageAdapter
 * also uses.
 */
public final class FolderViewHolder2 extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView imageCount;
    public final TextView folderName;

    public FolderViewHolder2(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.dImageIcon);
        this.folderName = itemView.findViewById(R.id.dFolderName);
        this.imageCount = itemView.findViewById(R.id.dImageCount);
    }
}
