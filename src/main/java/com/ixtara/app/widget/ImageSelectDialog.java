/*
 * Dialog offering camera, album or cancel. The chosen option adds a headless PickFragment to the
 * hosting activity, and the dialog is dismissed at once. The fragment starts the camera or gallery
 * and turns the result into a local file path. It passes that path, or null, to the listener after
 * removing itself.
 */
package com.ixtara.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import com.ixtara.app.R;
import com.ixtara.app.common.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description：选择图片（拍照或相册），得到图片的本地路径
 */
public class ImageSelectDialog extends Dialog {
    private onImageSelectDialogListener listener;
    /** 打开对话框的页面（对话框自己的 Context 是套了主题的包装，不是页面） */
    private final FragmentActivity activity;

    public interface onImageSelectDialogListener {
        void onImageSelectResult(String url);
    }

    public ImageSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context must be a FragmentActivity or this cast throws; pick needs its fragment
        // manager.
        activity = (FragmentActivity) context;
        setContentView(R.layout.dialog_image_select);
        findViewById(R.id.btn_camera).setOnClickListener(v -> pick(true));
        findViewById(R.id.btn_album).setOnClickListener(v -> pick(false));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public ImageSelectDialog setOnImageSelectDialogListener(onImageSelectDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The listener is copied into the fragment at click time, so it has to be set before the user
     * taps.
     */
    private void pick(boolean camera) {
        PickFragment fragment = new PickFragment();
        fragment.camera = camera;
        fragment.listener = listener;
        // commitNow runs the fragment's onCreate, and so starts the camera or album, before the
        // dialog is dismissed.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "image_select").commitNow();
        dismiss();
    }

    /**
     * 无界面的 Fragment，代为启动相机或相册并接收结果
     */
    public static class PickFragment extends Fragment {
        boolean camera;
        onImageSelectDialogListener listener;
        private File photo;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Intent intent;
            if (camera) {
                // The photo goes into the cache folder images/ under a millisecond file name;
                // mkdirs creates the folder on first use.
                photo = new File(getContext().getCacheDir(), "images/" + System.currentTimeMillis() + ".jpg");
                photo.getParentFile().mkdirs();
                // The authority is the package name plus .fileprovider and must match a provider
                // declared for that folder, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", photo);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(Intent.ACTION_PICK).setType("image/*");
            }
            // Request code 1 is the only request this fragment makes, so onActivityResult does not
            // check it.
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            String path = null;
            if (resultCode == FragmentActivity.RESULT_OK) {
                // Camera success returns the file written through EXTRA_OUTPUT, and album success
                // copies the returned content URI; cancel or any other result leaves path null.
                path = camera ? photo.getPath() : copy(data == null ? null : data.getData());
            }
            // The fragment removes itself before reporting, so each pick adds and removes exactly
            // one fragment.
            getFragmentManager().beginTransaction().remove(this).commit();
            // The listener receives null on cancel or on a failed copy, so callers must handle it.
            if (listener != null) {
                listener.onImageSelectResult(path);
            }
        }

        /** 把相册返回的图片复制为本地文件 */
        private String copy(Uri uri) {
            // An album result with no data URI yields null.
            if (uri == null) {
                return null;
            }
            File file = new File(getContext().getCacheDir(), "images/" + System.currentTimeMillis() + ".jpg");
            file.getParentFile().mkdirs();
            try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies up to 8 KB per read until read returns -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getPath();
            } catch (IOException e) {
                // A failed read or write is logged and reported as null rather than thrown.
                LogUtils.e("ImageSelectDialog", e.toString());
                return null;
            }
        }
    }
}
