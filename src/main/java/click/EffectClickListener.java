package click;

import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.model.EffectItem;

import java.util.ArrayList;

import app.adapter.OnItemClickListener;
import app.ui.EffectDownloadTask;

/**
 * Kind 17: a download tap in the effect list; list is the list the adapter shows, so the position
 * names the right effect.
 */
public final class EffectClickListener implements OnItemClickListener {
    public final Object target;
    public final Object data;
    public final int kind;

    public EffectClickListener(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(int position) {
        // target must be a SelectEffectActivity and data the ArrayList of EffectItem; kind is not
        // read here.
        SelectEffectActivity activity = (SelectEffectActivity) this.target;
        // The static effectUrl (the zip address) is set before the task starts and passed to it.
        SelectEffectActivity.effectUrl = ((EffectItem) ((ArrayList) this.data).get(position)).zipUrl;
        new EffectDownloadTask(activity).execute(new String[]{SelectEffectActivity.effectUrl});
    }
}
