package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.model.ImageStore;

import app.adapter.EffectAdapter;
import app.ui.SongAndColorAdapter;

/**
 * The app's shared click listener with an owner and one captured value (not an AppCompat class);
 * kind 5 is "use this song", kind 7 a tap on a saved creation.
 */
public final class DataClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object data;

    /**
     * owner's type follows kind: SongAndColorAdapter for 5, EffectAdapter for 7.
     */
    public DataClickListener(Object owner, int kind, Object data) {
        this.owner = owner;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5: {
                // data is the song row's holder; its current position names the song.
                SongAndColorAdapter adapter = (SongAndColorAdapter) this.owner;
                ((SelectMusicActivity) adapter.activity).useSong(((RecyclerView.ViewHolder) this.data).getAdapterPosition());
                return;
            }
            // Any kind other than 5 is handled as 7.
            default: {
                // Kind 7: data is the creation's path; it opens on the share screen, which plays it.
                Activity activity = (Activity) ((EffectAdapter) this.owner).context;
                ImageStore store = new ImageStore();
                store.flag = true;
                store.loaded = true;
                // data must be a String path; any other type fails the cast.
                store.path = (String) this.data;
                Intent intent = new Intent(activity, ShareVideoActivity.class);
                intent.putExtra("mIntentData", store);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
