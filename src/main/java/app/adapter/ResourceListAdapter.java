package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import com.syrevio.videomaker.Util.AssetUtils;

/**
 * Serves fonts, frames or stickers from asset paths; mode, fixed at construction, picks the layout
 * and how each path is loaded.
 */
public final class ResourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String[] items;
    public final Context context;
    public final int mode;

    public ResourceListAdapter(String[] strArr, Context context, int mode1) {
        mode = mode1;
        items = strArr;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // All modes count the whole array; an empty array shows no rows.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (mode) {
            case 0:
                    FontHolder viewHolder = (FontHolder) holder;
                    // Loads the typeface from assets on every bind; a missing asset path throws
                    // here.
                    viewHolder.TV_TxtFont.setTypeface(Typeface.createFromAsset(context.getAssets(), items[i]));
                break;
            case 1:
                    FrameHolder viewHolder2 = (FrameHolder) holder;
                    String item = items[i];
                    Context context2 = context;
                    // Decodes the full asset bitmap each bind, on the UI thread.
                    viewHolder2.Img_frem_cust.setImageBitmap(AssetUtils.loadBitmap(context2, item));
                break;
            default:
                    StickerHolder holder1 = (StickerHolder) holder;
                    item = items[i];
                    context2 = context;
                    holder1.Img_stickerShow.setImageBitmap(AssetUtils.loadBitmap(context2, item));
                //sticker
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i2) {
        // Mode 0 fonts, mode 1 frames, any other value stickers; must match the casts in
        // onBindViewHolder.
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
