package app.callback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.system.ludo.RoomCodeActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import java.net.HttpURLConnection;

public final class ImageUploadTask extends AsyncTask<String, Void, Boolean> {
    public final RoomCodeActivity activity;

    public ImageUploadTask(RoomCodeActivity activity) {
        super();
        this.activity = activity;
    }


    /**
     * Runs off the main thread. It returns true only when the bitmap was loaded and the server
     * accepted the upload with a 2xx status.
     */
    @Override
    public final Boolean doInBackground(String... args) {
        // args: upload URL, image URI
        String[] params = (String[]) args;
        HttpURLConnection connection = null;

        try {
            URL obj = new URL(params[0]);
            Uri imageUri = Uri.parse(params[1]);
            Bitmap bm = MediaStore.Images.Media.getBitmap(activity.contentResolver, imageUri);

            if (bm != null) {
                connection = (HttpURLConnection) obj.openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("PUT");
                connection.setRequestProperty("Content-Type", "image/jpeg");

                OutputStream os = connection.getOutputStream();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The JPEG is written at quality 100 straight into the connection stream, not into
                // a buffer first.
                bm.compress(Bitmap.CompressFormat.JPEG, 100, os);

                os.flush();
                // Blocks until the server answers. Any status other than 2xx means no image was stored.
                int status = connection.getResponseCode();
                connection.disconnect();
                if (status / 100 != 2) {
                    return false;
                }
            } else {
                Log.e("TAG", "Null bm");
                return false;
            }
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            return false;
        }

        return true;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        boolean isWinnerApi = true;
        // The cast relies on doInBackground returning a Boolean. A false result closes the upload
        // dialog and says so, and no result is sent.
        boolean isSuccess = (boolean) result;
        if (isSuccess) {
            // isWinnerApi is always true here, so this task only reports wins.
            activity.submitResult(isSuccess, isWinnerApi);
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "ScreenShot not uploaded", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

}
