/*
 * Shows export progress as a whole percent in the progress text of an export holder, with the
 * action number choosing which holder type and which text view type to cast to. Actions 0 and 1
 * cast the holder to ExportListener and its view to TextView, 2 keeps ExportListener but uses
 * AppCompatTextView, and any other value casts the holder to ExportCallback.
 */
package app.ui;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.export.ExportCallback;
import app.export.ExportHolder;
import app.export.ExportListener;

public final class PercentTextRunnable implements Runnable {

    public final int action;
    public final ExportHolder holder;
    /**
     * Treated as a fraction of the work done, since it is multiplied by 100 and only results from
     * 0 to 100 are shown.
     */
    public final float value;

    public PercentTextRunnable(ExportHolder holder, float value, int action) {
        this.action = action;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                // The int cast truncates toward zero, so 0.456 shows "45 %" and 1.005 still gives
                // 100; a result outside 0 to 100 leaves the text as it was.
                int percent = (int) (value * 100.0f);
                if (percent >= 0 && percent <= 100) {
                    ((TextView) ((ExportListener) holder).progressText).setText(percent + " %");
                } else {
                    String.valueOf(percent);
                }
                break;
            }

            case 1: {
                int percent = (int) (value * 100.0f);
                if (percent >= 0 && percent <= 100) {
                    ((TextView) ((ExportListener) holder).progressText).setText(percent + " %");
                } else {
                    String.valueOf(percent);
                }
                break;
            }

            case 2: {
                int percent = (int) (value * 100.0f);
                if (percent >= 0 && percent <= 100) {
                    ((AppCompatTextView) ((ExportListener) holder).progressText).setText(percent + " %");
                } else {
                    String.valueOf(percent);
                }
                break;
            }

            default: {
                int percent = (int) (value * 100.0f);
                if (percent >= 0 && percent <= 100) {
                    ((AppCompatTextView) ((ExportCallback) holder).progressText).setText(percent + " %");
                } else {
                    String.valueOf(percent);
                }
                break;
            }
        }
    }
}
