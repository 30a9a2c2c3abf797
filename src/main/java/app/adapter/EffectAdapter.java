/*
 * Fills one RecyclerView with rows of a single kind fixed at construction: promoted apps (0 and
 * any unlisted value), downloadable effects (1), overlay theme thumbnails (2) or saved videos (3).
 * onCreateViewHolder and onBindViewHolder switch on the same viewType field, so the holder built
 * for a kind is the one cast when binding. Images load through Glide. App, effect and video taps
 * go to click objects built with this adapter and a numeric code, while overlay and delete taps
 * are handled by their holders through the listener field.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.datepicker.RowClickListener;
import com.syrevio.videomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import media.codec.ItemSelectListener;
import com.syrevio.videomaker.model.AppItem;
import com.syrevio.videomaker.model.EffectItem;

public final class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed per adapter, not per item; getItemViewType is not overridden, so RecyclerView's own
     * type argument is always 0 and goes unused.
     */
    public final int viewType;
    /**
     * Raw list whose element type depends on viewType: AppItem for 0 and the default, EffectItem
     * for 1, String paths for 2 and 3; the caller's list is kept, not copied.
     */
    public final ArrayList items;
    public final Context context;
    /**
     * Only the four-argument constructor sets this; OverlayEffectHolder casts it to
     * OnEffectSelectedListener and VideoHolder casts it to DeleteClickListener at tap time.
     */
    public Object listener;

    // App-version signature keys per package (what Glide's ApplicationVersionSignature keeps).
    public static final ConcurrentHashMap versionKeys = new ConcurrentHashMap();

    public EffectAdapter(int viewType, Context context, ArrayList items) {
        this.viewType = viewType;
        this.items = items;
        this.context = context;
    }

    public EffectAdapter(Context context, ArrayList items, ItemSelectListener listener, int viewType) {
        this.viewType = viewType;
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Fixes the kind at 3 for video file paths; the activity serves as context and is cast back to
     * Activity when binding.
     */
    public EffectAdapter(Activity activity, ArrayList videoPaths) {
        this.viewType = 3;
        this.context = activity;
        this.items = videoPaths;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                    ApiHolder viewHolder = (ApiHolder) holder;
                    // setSelected(true) is what lets a marquee-ellipsized label scroll, if the
                    // layout uses one.
                    viewHolder.primaryText.setText(((AppItem) items.get(position)).name);
                    viewHolder.primaryText.setSelected(true);
                    Glide.with(context).load(((AppItem) items.get(position)).iconUrl).into(viewHolder.iconView);
                    // The click object captures the bind-time position and code 3; the default
                    // kind passes code 6 instead.
                    viewHolder.cardView.setOnClickListener(new RowClickListener(this, position, 3));
                break;
            case 1:
                    EffectDownloadHolder downloadHolder = (EffectDownloadHolder) holder;
                    Glide.with(context).load(((EffectItem) items.get(position)).imageUrl).into(downloadHolder.dEffectThum);
                    downloadHolder.dDownloadEffect.setOnClickListener(new RowClickListener(this, position, 5));
                break;
            case 2:
                    OverlayEffectHolder overlayHolder = (OverlayEffectHolder) holder;
                    StringBuilder sb = new StringBuilder();
                    // Each item is used as a directory prefix: folder /x/theme1 and resource name
                    // N give the path /x/theme1/N.
                    sb.append((String) this.items.get(position));
                    sb.append("/");
                    sb.append(this.context.getResources().getString(R.string.theme_img_name));
                    Glide.with(this.context).load(sb.toString()).into(overlayHolder.dEffectThumb);
                break;
            case 3:
                    VideoHolder creationHolder = (VideoHolder) holder;
                    String fullPath = (String) items.get(position);
                    // Keeps the text after the last slash: /sdcard/Movies/clip.mp4 gives clip.mp4,
                    // and a path with no slash gives -1 + 1 = 0, the whole string.
                    creationHolder.dVideoName.setText(fullPath.substring(fullPath.lastIndexOf('/') + 1, fullPath.length()));
                    creationHolder.dVideoName.setSelected(true);
                    String path = (String) items.get(position);
                    Activity activity = (Activity) context;
                    RequestManager requestManager = Glide.with(activity);
                    Uri uri = Uri.fromFile(new File(path));
                    RequestBuilder<Drawable> baseRequest = requestManager.as(Drawable.class);
                    RequestBuilder<Drawable> request = baseRequest.load(uri);
                    // Resource URIs are signed with the night-mode bits and the app version
                    if (uri != null && "android.resource".equals(uri.getScheme())) {
                        Context requestContext = activity;
                        RequestBuilder<Drawable> themedRequest = request.theme(requestContext.getTheme());
                        String packageName = requestContext.getPackageName();
                        ConcurrentHashMap signatures = versionKeys;
                        // The map is static, so one key per package is shared by every adapter for
                        // the life of the process.
                        Key versionKey = (Key) signatures.get(packageName);
                        if (versionKey == null) {
                            PackageInfo packageInfo;
                            try {
                                packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                requestContext.getPackageName();
                                packageInfo = null;
                            }
                            // With package info the key is the versionCode, so 42 becomes
                            // ObjectKey("42"); without it a random UUID is used, which stays the
                            // same only while the map holds it.
                            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                    : UUID.randomUUID().toString();
                            ObjectKey newKey = new ObjectKey(version);
                            // putIfAbsent returns the key another thread stored first, or null if
                            // this call stored newKey; either way every caller ends up with the
                            // single stored key.
                            versionKey = (Key) signatures.putIfAbsent(packageName, newKey);
                            if (versionKey == null) {
                                versionKey = newKey;
                            }
                        }
                        // The mask keeps only the night bits, so UI_MODE_NIGHT_YES (0x20) gives 32
                        // and the signature is 32, a colon and the version key's text; a
                        // night-mode switch or an app upgrade changes the signature, so the old
                        // cache entry is not reused.
                        int nightMode = requestContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                        request = themedRequest.signature(new ObjectKey(nightMode + ":" + versionKey));
                    }
                    // Options are applied in order: video thumbnail transform, then the standard
                    // cache policy.
                    RequestBuilder<Drawable> thumbRequest = request.apply(new RequestOptions().transform(new CenterCrop())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
                    thumbRequest.into(creationHolder.dImageThum);
                    // This tap passes the file path, not the position, together with code 7.
                    creationHolder.dImageThum.setOnClickListener(new androidx.appcompat.widget.DataClickListener(this, 7, path));

                break;
            default:
                    ApiHolder listHolder = (ApiHolder) holder;
                    listHolder.primaryText.setText(((AppItem) items.get(position)).name);
                    listHolder.primaryText.setSelected(true);
                    Glide.with(context).load(((AppItem) items.get(position)).iconUrl).into(listHolder.iconView);
                    listHolder.cardView.setOnClickListener(new RowClickListener(this, position, 6));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int itemViewType) {
        // The switch reads the viewType field, so all rows of one adapter share a layout; its
        // cases must match onBindViewHolder or the casts there fail. The overlay and video holders
        // receive the adapter so their click handlers can reach its listener.
        switch (viewType) {
            case 0:
                View apiView = androidx.activity.AppUtils.inflate(recyclerView, R.layout.api_adapter, recyclerView, false);
                return new ApiHolder(apiView);
            case 1:
                return new EffectDownloadHolder(androidx.activity.AppUtils.inflate(recyclerView, R.layout.item_effect_more, recyclerView, false));
            case 2:
                return new OverlayEffectHolder(this, androidx.activity.AppUtils.inflate(recyclerView, R.layout.item_overly_effect, recyclerView, false));
            case 3:
                return new VideoHolder(this, androidx.activity.AppUtils.inflate(recyclerView, R.layout.item_my_creation, recyclerView, false));
            default:
                View startApiView = androidx.activity.AppUtils.inflate(recyclerView, R.layout.start_api_adapter, recyclerView, false);
                return new ApiHolder(startApiView);
        }
    }
}
