package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import animation.ViewAnimationProxy;
import animator.HoneycombViewAnimator;
import animator.LegacyViewAnimator;
import animator.ModernViewAnimator;
import animator.ViewAnimator;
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

/**
 * Filter strip for the image editor; the same activity supplies the context and receives filter
 * selections.
 */
public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ImageEditActivity listener;
    public final ArrayList filters;
    public final Context context;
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        PrintStream printStream = System.out;
        Objects.toString(filters.get(i));
        printStream.getClass();

        FilterItem filter = (FilterItem) filters.get(i);
        FilterHolder filterHolder = (FilterHolder) holder;

        RequestBuilder<Drawable> options = Glide.with(context).load(filter.bitmap);
        RequestBuilder<Drawable> request = options.transform(new CenterCrop());
        request.into(filterHolder.Img_filterThumb);

        // Make the thumbnail fully transparent before animating it
        if (ViewAnimationProxy.needsProxy) {
            WeakHashMap proxies = ViewAnimationProxy.proxies;
            ViewAnimationProxy proxy = (ViewAnimationProxy) proxies.get(filterHolder.Img_filterThumb);
            if (proxy == null || proxy != filterHolder.Img_filterThumb.getAnimation()) {
                proxy = new ViewAnimationProxy(filterHolder.Img_filterThumb);
                proxies.put(filterHolder.Img_filterThumb, proxy);
            }
            // Only invalidate when the value actually changes, avoiding a redraw each bind.
            if (proxy.offset != 0.0f) {
                proxy.offset = 0.0f;
                View view = (View) proxy.viewRef.get();
                if (view != null) {
                    view.invalidate();
                }
            }
        } else {
            filterHolder.Img_filterThumb.setAlpha(0.0f);
        }

        // One animator per view, chosen by platform version
        WeakHashMap animators = ViewAnimator.animators;
        ViewAnimator animator = (ViewAnimator) animators.get(filterHolder.Img_filterThumb);
        if (animator == null) {
            // Build.VERSION.SDK is a string; parsing fails with NumberFormatException if it isn't
            // numeric.
            int intValue = Integer.valueOf(Build.VERSION.SDK);
            if (intValue >= 14) {
                animator = new ModernViewAnimator(filterHolder.Img_filterThumb);
            } else if (intValue >= 11) {
                animator = new HoneycombViewAnimator(filterHolder.Img_filterThumb);
            } else {
                animator = new LegacyViewAnimator(filterHolder.Img_filterThumb);
            }
            animators.put(filterHolder.Img_filterThumb, animator);
        }
        // Fades from the zero alpha set above, so every bind, including recycled rows, replays the
        // fade-in.
        animator.prepare().fadeIn().start();



        // Captures this row's position and filter, not the shared static field's later value.
        filterHolder.Img_filterThumb.setOnClickListener(new ItemClickListener(this, i, filter,4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i2) {
        return new FilterHolder(androidx.activity.e_2.k(recyclerView, R.layout.item_filter, recyclerView, false));
    }
}
