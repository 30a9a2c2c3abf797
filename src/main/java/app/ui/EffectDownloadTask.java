/*
 * Downloads an effect archive from a URL into the overlay effect folder, unpacks it beside itself
 * and returns to the calling SelectEffectActivity. onPreExecute opens the activity's progress
 * dialog and keeps its count and message views. doInBackground streams the file off the main
 * thread and publishes whole percentages, which onProgressUpdate writes into the count view.
 * onPostExecute extracts the archive, deletes it, closes the dialog and finishes the activity with
 * result code 100. The activity's effectFile and progressDialog fields are shared with that
 * activity.
 */
package app.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syrevio.videomaker.Activity.SelectEffectActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.ads.util.ExportUtils;
import net.lingala.zip4j.core.ZipFile;

public final class EffectDownloadTask extends AsyncTask {
    public TextView countView;
    public String directory;
    public String fileName;
    public TextView messageView;
    public final SelectEffectActivity activity;

    public EffectDownloadTask(SelectEffectActivity selectEffectActivity) {
        this.activity = selectEffectActivity;
    }

    /**
     * Only urls[0] is used. The URL is opened twice: once through a connection just to read the
     * content length, and once as the stream that is actually copied.
     */
    private String doInBackground(String[] urls) {
        try {
            URL url = new URL(urls[0]);
            URLConnection connection = url.openConnection();
            connection.connect();
            int contentLength = connection.getContentLength();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
            String address = urls[0];
            // Character 47 is '/', so the file name is everything after the last slash; for
            // example, a path ending in packs/fx.zip gives fx.zip.
            fileName = address.substring(address.lastIndexOf(47) + 1, urls[0].length());
            StringBuilder sb = new StringBuilder();
            sb.append(ExportUtils.overlayEffectFolder.getAbsolutePath());
            sb.append(File.separator);
            directory = sb.toString();
            File file = new File(this.directory);
            // Creates any missing folders so that the FileOutputStream below can open its file.
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(this.directory + this.fileName);
            byte[] buffer = new byte[1024];
            long total = 0;
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                total += read;
                // Without a content length (-1 or 0) there is no percentage to show.
                if (contentLength > 0) {
                    StringBuilder progress = new StringBuilder();
                    progress.append("");
                    // Multiplying in long before dividing keeps the percentage from overflowing an
                    // int. For example, 512 of 2048 bytes gives 100*512/2048 = 25.
                    progress.append((int) ((100 * total) / contentLength));
                    publishProgress(new String[]{progress.toString()});
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.flush();
            fileOutputStream.close();
            bufferedInputStream.close();
            return this.directory + this.fileName;
        } catch (Exception e) {
            e.printStackTrace();
            return "Something went wrong";
        }
    }

    /**
     * Extracts into the archive's own parent folder and raises MyApplication.effectChanged only
     * when extraction succeeds. In every case it then deletes the archive, dismisses the dialog
     * and finishes with result 100, so the caller gets the same code on success and on failure.
     */
    private void onPostExecute(String zipPath) {
        this.activity.effectFile = new File(zipPath);
        if (this.activity.effectFile.exists()) {
            String path = this.activity.effectFile.getParentFile().getPath();
            try {
                ZipFile archiveExtractor = new ZipFile(zipPath);
                if (archiveExtractor.isEncrypted()) {
                    archiveExtractor.setPassword("");
                }
                archiveExtractor.extractAll(path);
                MyApplication.effectChanged = true;
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.activity, "Effect Download Fail. Please Try Again", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.activity, "Effect Download Fail. Please Try Again", Toast.LENGTH_LONG).show();
        }
        try {
            if (this.activity.effectFile.exists()) {
                this.activity.effectFile.delete();
            }
            ExportUtils.dismissDialog(this.activity.progressDialog);
            this.activity.setResult(100, new Intent());
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        return doInBackground((String[]) params);
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        onPostExecute((String) result);
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        // The values are the strings built in doInBackground, parsed back to int before the
        // percent sign is added.
        String[] progress = (String[]) values;
        this.countView.setText(Integer.parseInt(progress[0]) + " %");
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = ExportUtils.createProgressDialog(this.activity);
        this.countView = this.activity.progressDialog.findViewById(R.id.dDiloagCount);
        this.messageView = this.activity.progressDialog.findViewById(R.id.dDilaogText);
        this.countView.setVisibility(View.VISIBLE);
        this.messageView.setText("Downloading Effect...");
    }
}
