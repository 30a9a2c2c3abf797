/*
 * Lists filter previews for the image editor. Each row loads the filter's bitmap through Glide
 * with a center crop and fades the thumbnail in. A tap hands the position and filter item to an
 * ItemClickListener built with code 4. Row count and content come directly from the filters list,
 * which is kept rather than copied, so changes to that list need an adapter notify.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;
import app.ui.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.R;

import com.syrevio.videomaker.model.FilterItem;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ImageEditActivity listener;
    public final ArrayList filters;
    public final Context context;
    /**
     * context and listener are both the editing activity; context drives Glide, while listener is
     * only stored here because ItemClickListener receives this adapter instead.
     */
    public FilterAdapter(ImageEditActivity context, ArrayList filters, ImageEditActivity listener) {
        this.filters = filters;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Static, so shared by every FilterAdapter instance; it holds the position of the filter last
     * applied.
     */
    public static int selectedPosition = -1;

    @Override
    public int getItemCount() {
        return filters.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PrintStream printStream = System.out;
        Objects.toString(filters.get(position));
        printStream.getClass();

        FilterItem filter = (FilterItem) filters.get(position);
        FilterHolder filterHolder = (FilterHolder) holder;

        RequestBuilder<Drawable> baseRequest = Glide.with(context).load(filter.bitmap);
        RequestBuilder<Drawable> request = baseRequest.transform(new CenterCrop());
        request.into(filterHolder.Img_filterThumb);

        // Make the thumbnail fully transparent before animating it
        if (AnimatorProxy.NEEDS_PROXY) {
            AnimatorProxy.wrap(filterHolder.Img_filterThumb).setAlpha(0.0f);
        } else {
            filterHolder.Img_filterThumb.setAlpha(0.0f);
        }

        // Fades from 0 to 1 with the library's default duration; the bitmap load runs
        // independently and may finish before or after the fade.
        ViewPropertyAnimator.animate(filterHolder.Img_filterThumb).alpha(1.0f).start();



        // The position is captured at bind time, so after a move without a rebind the listener
        // gets the old index.
        filterHolder.Img_filterThumb.setOnClickListener(new ItemClickListener(this, position, filter,4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new FilterHolder(androidx.activity.AppUtils.inflate(recyclerView, R.layout.item_filter, recyclerView, false));
    }
}
