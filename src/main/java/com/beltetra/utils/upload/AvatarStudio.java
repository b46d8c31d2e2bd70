/*
 * Picks a picture for a caller. Builder writes the crop settings into a new AvatarStudio, show
 * adds it as a viewless fragment and opens the bottom sheet, and the camera and album taps start
 * their activities from this fragment, so results arrive in onActivityResult. picked either starts
 * the crop or turns the picture into a File, and done removes the fragment before calling back.
 * All steps share two files, camera.jpg and crop.jpg, in the activity's external cache dir.
 */
package com.beltetra.utils.upload;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture picker: a bottom sheet with camera, album and cancel. The camera or the gallery is
 * started, then (when asked) the crop with the given box, and the resulting file goes to the
 * callback; a cancelled camera, gallery or crop hands back null. A fragment without a view is
 * added to the activity to receive the results.
 */
public class AvatarStudio extends Fragment {

    /**
     * Request codes tell onActivityResult which of the three started activities is answering.
     */
    private static final int CAMERA = 101;
    private static final int ALBUM = 102;
    private static final int CROP = 103;

    private boolean needCrop;
    /**
     * Defaults used when the builder's setAspect and setOutput are not called; MyAvatarStudio
     * always calls them with its own fields.
     */
    private int aspectX = 1, aspectY = 1, outputX = 200, outputY = 200;
    private CallBack callback;

    public interface CallBack {
        void callback(File file);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The builder writes needCrop, aspect and output straight into this fragment, so they must
         * be set before show.
         */
        private final AvatarStudio studio = new AvatarStudio();
        private int textColor;
        private boolean dim;
        /**
         * Default sheet labels; setText replaces all three at once.
         */
        private String camera = "拍照", album = "相册", cancel = "取消";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder needCrop(boolean needCrop) {
            studio.needCrop = needCrop;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder dimEnabled(boolean dim) {
            this.dim = dim;
            return this;
        }

        public Builder setAspect(int x, int y) {
            studio.aspectX = x;
            studio.aspectY = y;
            return this;
        }

        public Builder setOutput(int x, int y) {
            studio.outputX = x;
            studio.outputY = y;
            return this;
        }

        public Builder setText(String camera, String album, String cancel) {
            this.camera = camera;
            this.album = album;
            this.cancel = cancel;
            return this;
        }

        public void show(CallBack callback) {
            studio.callback = callback;
            // executePendingTransactions attaches the fragment at once, so getActivity and
            // startActivityForResult work when a sheet button is tapped.
            activity.getFragmentManager().beginTransaction().add(studio, "avatar_studio").commitAllowingStateLoss();
            activity.getFragmentManager().executePendingTransactions();

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_avatar_studio, null);
            Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // dim starts false, so the window behind is left undimmed unless dimEnabled(true) was
            // called.
            if (!dim) {
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            TextView tvCamera = view.findViewById(R.id.tv_camera);
            TextView tvAlbum = view.findViewById(R.id.tv_album);
            TextView tvCancel = view.findViewById(R.id.tv_cancel);
            tvCamera.setText(camera);
            tvAlbum.setText(album);
            tvCancel.setText(cancel);
            // A textColor of 0 means none was set; only camera and album are recoloured, cancel
            // keeps its layout colour.
            if (textColor != 0) {
                tvCamera.setTextColor(textColor);
                tvAlbum.setTextColor(textColor);
            }
            tvCamera.setOnClickListener(v -> {
                // dismiss, unlike cancel, does not run the cancel listener, so the studio stays
                // attached to get the camera result.
                dialog.dismiss();
                // The camera writes the full picture to camera.jpg; onActivityResult rebuilds the
                // same path instead of reading the result intent.
                studio.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(studio.file("camera.jpg"))), CAMERA);
            });
            tvAlbum.setOnClickListener(v -> {
                dialog.dismiss();
                studio.startActivityForResult(new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), ALBUM);
            });
            // cancel, as well as back or a touch outside the sheet, goes through the cancel
            // listener below.
            tvCancel.setOnClickListener(v -> dialog.cancel());
            // report false removes the fragment without calling the callback.
            dialog.setOnCancelListener(d -> studio.done(null, false));
            dialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, from camera, album or crop, ends with callback(null).
        if (resultCode != Activity.RESULT_OK) {
            done(null, true);
        } else if (requestCode == CAMERA) {
            picked(Uri.fromFile(file("camera.jpg")));
        } else if (requestCode == ALBUM) {
            // The gallery returns the picture's Uri in data; a missing data leads to picked(null),
            // hence callback(null).
            picked(data == null ? null : data.getData());
        } else if (requestCode == CROP) {
            // The crop activity wrote its output to crop.jpg through EXTRA_OUTPUT.
            done(file("crop.jpg"), true);
        }
    }

    /**
     * Crops the picture when asked; otherwise hands over the camera file or a copy of the album
     * picture.
     */
    private void picked(Uri uri) {
        File crop = file("crop.jpg");
        // The earlier crop.jpg is removed first so a new crop or copy never starts on top of an
        // old picture.
        crop.delete();
        if (uri == null) {
            done(null, true);
        } else if (needCrop) {
            // return-data false asks for the crop to be written to the EXTRA_OUTPUT file rather
            // than sent back in the intent.
            Intent intent = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(uri, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .putExtra("crop", "true")
                    .putExtra("aspectX", aspectX)
                    .putExtra("aspectY", aspectY)
                    .putExtra("outputX", outputX)
                    .putExtra("outputY", outputY)
                    .putExtra("scale", true)
                    .putExtra("return-data", false)
                    .putExtra("outputFormat", "JPEG")
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(crop));
            startActivityForResult(intent, CROP);
        } else if ("file".equals(uri.getScheme())) {
            // A file Uri, as from the camera, is handed over as that file with no copy.
            done(new File(uri.getPath()), true);
        } else {
            // A content Uri is copied into crop.jpg so the callback always gets a File; on an
            // exception the trace is printed and crop.jpg is still handed on.
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(crop)) {
                byte[] buf = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1; a 20000-byte picture takes
                // 8192, 8192 and 3616.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            done(crop, true);
        }
    }

    private File file(String name) {
        // The same two names are reused on each pick, so a later pick overwrites the file an
        // earlier callback received.
        return new File(getActivity().getExternalCacheDir(), name);
    }

    /**
     * Leaves the activity; reports the file unless the sheet itself was cancelled.
     */
    private void done(File file, boolean report) {
        // The fragment is removed before the callback, so every ending, reported or not, detaches
        // it.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        // A screen made anew while the camera or gallery was open has no callback any more.
        if (report && callback != null) {
            callback.callback(file);
        }
    }
}
