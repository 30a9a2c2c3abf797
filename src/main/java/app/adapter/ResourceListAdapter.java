/*
 * Lists bundled assets in one of three styles chosen by mode: 0 shows each font asset as a
 * typeface on a text row, 1 shows frame images, and any other value shows stickers. The same mode
 * picks the layout in onCreateViewHolder and the holder cast in onBindViewHolder, so the two
 * switches must stay in step.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import com.syrevio.videomaker.Util.AssetUtils;

public final class ResourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String[] items;
    public final Context context;
    public final int mode;

    public ResourceListAdapter(String[] items, Context context, int mode) {
        this.mode = mode;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Every mode returns the array length.
        switch (mode) {
            case 0:
                return items.length;
            case 1:
                return items.length;
            default:
                return items.length;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                    FontHolder fontHolder = (FontHolder) holder;
                    // createFromAsset builds a new Typeface on each bind and throws if the path
                    // names no font asset.
                    fontHolder.TV_TxtFont.setTypeface(Typeface.createFromAsset(context.getAssets(), items[position]));
                break;
            case 1:
                    FrameHolder frameHolder = (FrameHolder) holder;
                    String item = items[position];
                    // A bitmap is loaded through AssetUtils on every bind, and nothing is cached
                    // in this adapter.
                    frameHolder.Img_frem_cust.setImageBitmap(AssetUtils.loadBitmap(context, item));
                break;
            default:
                    StickerHolder stickerHolder = (StickerHolder) holder;
                    item = items[position];
                    stickerHolder.Img_stickerShow.setImageBitmap(AssetUtils.loadBitmap(context, item));
                //sticker
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        // viewType is ignored, so every row of one adapter gets the same holder.
        switch (mode) {
            case 0:
                return new FontHolder(androidx.activity.AppUtils.inflate(recyclerView, R.layout.item_font_style, recyclerView, false));
            case 1:
                return new FrameHolder(androidx.activity.AppUtils.inflate(recyclerView, R.layout.item_frame, recyclerView, false));
            default:
                return new StickerHolder(androidx.activity.AppUtils.inflate(recyclerView, R.layout.item_stickers, recyclerView, false));
        }
    }
}
