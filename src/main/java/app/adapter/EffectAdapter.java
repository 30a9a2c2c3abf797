package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e_2;

import com.google.android.material.datepicker.x_2;
import com.syrevio.videomaker.R;

import recycler.RecyclerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import bitmap.VideoThumbTransformation;
import cache.CachePolicy;
import effect.ItemSelectListener;
import key.CacheKey;
import model.AppItem;
import model.EffectItem;
import request.BaseOptions;
import request.ImageOptions;
import signature.PackageSignatures;
import signature.ResourceSignature;
import signature.StringKey;

/**
 * One adapter serving five row layouts; viewType, fixed at construction, picks both the holder
 * built and how items are cast, so the list contents must match it.
 */
public final class EffectAdapter extends RecyclerAdapter {
    public final int viewType;
    public final ArrayList items;
    public final Context context;
    /**
     * Set only by the four-argument constructor; the overlay and video holders cast it on click,
     * so adapters built otherwise have a null listener.
     */
    public Object listener;

    public EffectAdapter(int i, Context context, ArrayList arrayList) {
        this.viewType = i;
        this.items = arrayList;
        this.context = context;
    }

    public EffectAdapter(Context context, ArrayList arrayList, ItemSelectListener listselect, int i) {
        this.viewType = i;
        this.items = arrayList;
        this.context = context;
        this.listener = listselect;
    }

    /**
     * Video list: viewType 3, and items must be String file paths; context must be an Activity
     * because binding casts it.
     */
    public EffectAdapter(Activity activity, ArrayList videoUrl) {
        this.viewType = 3;
        this.context = activity;
        this.items = videoUrl;
    }

    @Override
    public int getItemCount() {
        // Every branch returns the same size; the switch only mirrors the layout split.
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
    public void onBindViewHolder(e_2 holder, int i) {
        // Items are cast per type: AppItem for 0 and default, EffectItem for 1, String for 2 and
        // 3. A mismatch throws ClassCastException while binding.
        switch (viewType) {
            case 0:
                    ApiHolder viewHolder = (ApiHolder) holder;
                    viewHolder.primaryText.setText(((AppItem) items.get(i)).name);
                    viewHolder.primaryText.setSelected(true);
                    com.bumptech.glide.b_2.e(context).m(((AppItem) items.get(i)).iconUrl).B(viewHolder.iconView);
                    viewHolder.cardView.setOnClickListener(new x_2(this, i, 3));
                break;
            case 1:
                    EffectDownloadHolder downloadHolder = (EffectDownloadHolder) holder;
                    com.bumptech.glide.b_2.e(context).m(((EffectItem) items.get(i)).imageUrl).B(downloadHolder.dEffectThum);
                    downloadHolder.dDownloadEffect.setOnClickListener(new x_2(this, i, 5));
                break;
            case 2:
                    OverlayEffectHolder overlayHolder = (OverlayEffectHolder) holder;
                    StringBuilder sb = new StringBuilder();
                    // Type 2 items are folder paths; the theme image name from resources is
                    // appended after a slash to form the thumbnail path.
                    sb.append((String) this.items.get(i));
                    sb.append("/");
                    sb.append(this.context.getResources().getString(R.string.theme_img_name));
                    com.bumptech.glide.b_2.e(this.context).m(sb.toString()).B(overlayHolder.dEffectThumb);
                break;
            case 3:
                    VideoHolder creationHolder = (VideoHolder) holder;
                    String str = (String) items.get(i);
                    // Shows only the file name: text after the last slash. With no slash,
                    // lastIndexOf gives -1, so the whole path is shown.
                    creationHolder.dVideoName.setText(str.substring(str.lastIndexOf('/') + 1, str.length()));
                    creationHolder.dVideoName.setSelected(true);
                    String path = (String) items.get(i);
                    Activity activity = (Activity) context;
                    com.bumptech.glide.o_2 requestManager = com.bumptech.glide.b_2.b(activity).b(activity);
                    Uri uri = Uri.fromFile(new File(path));
                    Context managerContext = requestManager.s;
                    com.bumptech.glide.b_2 glide = requestManager.r;
                    com.bumptech.glide.m_2 baseRequest = new com.bumptech.glide.m_2(glide, requestManager, Drawable.class, managerContext);
                    com.bumptech.glide.m_2 request = baseRequest.D(uri);
                    // Resource URIs are signed with the night-mode bits and the app version
                    if (uri != null && "android.resource".equals(uri.getScheme())) {
                        Context requestContext = baseRequest.R;
                        BaseOptions themedRequest = (com.bumptech.glide.m_2) request.theme(requestContext.getTheme());
                        String packageName = requestContext.getPackageName();
                        ConcurrentHashMap signatures = PackageSignatures.byPackage;
                        // Version keys are cached per package and shared across requests, so the
                        // package lookup happens at most once per package under normal use.
                        CacheKey versionKey = (CacheKey) signatures.get(packageName);
                        if (versionKey == null) {
                            PackageInfo packageInfo;
                            try {
                                packageInfo = requestContext.getPackageManager().getPackageInfo(requestContext.getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e2) {
                                requestContext.getPackageName();
                                packageInfo = null;
                            }
                            // If the package can't be found, a random UUID is used, so cached
                            // images never match across runs and stale entries aren't reused.
                            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                                    : UUID.randomUUID().toString();
                            StringKey newKey = new StringKey(version);
                            // putIfAbsent keeps whichever key another thread stored first, so all
                            // callers end up with the same key object for a package.
                            versionKey = (CacheKey) signatures.putIfAbsent(packageName, newKey);
                            if (versionKey == null) {
                                versionKey = newKey;
                            }
                        }
                        // Masks uiMode down to the night-mode bits (0x30), so switching dark mode
                        // changes the signature and forces a reload.
                        int nightMode = requestContext.getResources().getConfiguration().uiMode & 0x30;
                        request = (com.bumptech.glide.m_2) themedRequest.signature(new ResourceSignature(nightMode, versionKey));
                    }
                    // Options are applied in order: video thumbnail transform, then defaults, then
                    // finish, then the standard cache policy.
                    com.bumptech.glide.m_2 thumbRequest = request.x(((ImageOptions) ((ImageOptions) ((ImageOptions) new ImageOptions().applyTransform(new VideoThumbTransformation(), true))
                            .withDefaults()).finish()).cachePolicy(CachePolicy.STANDARD));
                    thumbRequest.B(creationHolder.dImageThum);
                    // Tapping the thumbnail passes the file path, not the position, so the handler
                    // still gets the right file after the list changes.
                    creationHolder.dImageThum.setOnClickListener(new androidx.appcompat.widget.c_2(this, 7, path));

                break;
            default:
                    StartApiHolder listHolder = (StartApiHolder) holder;
                    listHolder.primaryText.setText(((AppItem) items.get(i)).name);
                    listHolder.primaryText.setSelected(true);
                    com.bumptech.glide.b_2.e(context).m(((AppItem) items.get(i)).iconUrl).B(listHolder.iconView);
                    listHolder.cardView.setOnClickListener(new x_2(this, i, 6));
                break;
        }
    }

    @Override
    public e_2 onCreateViewHolder(RecyclerView recyclerView) {
        // Must create the holder class that onBindViewHolder casts to for the same viewType, or
        // binding throws.
        switch (viewType) {
            case 0:
                View view = androidx.activity.e_2.k(recyclerView, R.layout.api_adapter, recyclerView, false);
                return new ApiHolder(view);
            case 1:
                return new EffectDownloadHolder(androidx.activity.e_2.k(recyclerView, R.layout.item_effect_more, recyclerView, false));
            case 2:
                return new OverlayEffectHolder(this, androidx.activity.e_2.k(recyclerView, R.layout.item_overly_effect, recyclerView, false));
            case 3:
                return new VideoHolder(this, androidx.activity.e_2.k(recyclerView, R.layout.item_my_creation, recyclerView, false));
            default:
                View view1 = androidx.activity.e_2.k(recyclerView, R.layout.start_api_adapter, recyclerView, false);
                return new StartApiHolder(view1);
        }
    }
}
