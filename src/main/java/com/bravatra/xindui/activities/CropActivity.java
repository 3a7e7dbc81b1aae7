/*
 * Shows a chosen image in a crop view, writes the cropped bitmap as a PNG into the app image
 * directory, compresses it, and returns the file path to the caller under IMAGE_PATH. navToAvatar
 * and navToViewPoint choose the crop mode, which travels as an extra together with the image URI.
 * onCreate reads both, and crop sets up the view and the toolbar action that performs the save. If
 * compression fails, the uncompressed PNG path is returned instead.
 */
package com.bravatra.xindui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityCropBinding;
import com.bravatra.xindui.utils.DensityUtils;
import com.bravatra.xindui.utils.FileUtils;
import com.bravatra.xindui.utils.LogUtils;
import com.bravatra.xindui.utils.MatisseUtils;
import com.bravatra.xindui.utils.ScreenUtils;
import com.bravatra.xindui.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Info: 裁剪图片界面
 */

public class CropActivity extends BaseActivity {
    /**
     * 裁剪图片
     */

    private static final int CROP_AVATAR = 1;//裁剪头像
    /**
     * Mode values start at 1 because 0 is the default read when the extra is missing, and onCreate
     * treats 0 as invalid.
     */
    private static final int CROP_VIEW_POINT = 2;//裁剪观点
    private static final String CROP_WAY = "crop_way";
    private static final String URI = "uri";
    public static final String IMAGE_PATH = "image_path";
    /**
     * Callers compare against this in onActivityResult to find the crop result.
     */
    public static final int REQ_CODE = 110;


    private ActivityCropBinding mBinding;

    private Uri mUri;

    /**
     * Private so that callers go through navToAvatar or navToViewPoint, which keeps the mode one
     * of the two defined values.
     */
    private static void navTo(Activity context, int cropWay, Uri uri) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra(CROP_WAY, cropWay);
        intent.putExtra(URI, uri);
        context.startActivityForResult(intent, REQ_CODE);

    }

    public static void navToAvatar(Activity context, Uri uri) {
        navTo(context, CROP_AVATAR, uri);
    }

    public static void navToViewPoint(Activity context, Uri uri) {
        navTo(context, CROP_VIEW_POINT, uri);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_crop);
        int cropWay = getIntent().getIntExtra(CROP_WAY, 0);

        mUri = getIntent().getParcelableExtra(URI);

        if (cropWay == 0 || mUri == null) {
            finish();
        }
        crop(cropWay);


    }

    private void crop(int cropWay) {
        // Resolves the content URI to a file path. If that file is missing, the method returns
        // before the toolbar action is set, so no result is produced.
        final String path = MatisseUtils.getRealPath(mContext, mUri);
        final File file = new File(path);
        if (!file.exists()) {
            ToastUtils.error(mContext, "文件不存在");
            return;
        }
        switch (cropWay) {
            case CROP_AVATAR:
                // Avatar mode uses the view's default crop area, while view-point mode asks for
                // screen width by 157dp, for example 471 px high at density 3.
                mBinding.cropImageView.setPath(path);
                break;
            case CROP_VIEW_POINT:
                mBinding.cropImageView.setPath(path, ScreenUtils.getScreenWidth(mContext), DensityUtils.dp2px(mContext, 157));
                break;

        }

        mBinding.toolbar.setRightViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始裁剪并压缩之后返回
                try {
                    // Throws when the crop region exceeds the image; the catch below reports that
                    // and keeps the screen open.
                    Bitmap bitmap = mBinding.cropImageView.getCropImage();
                    // The output keeps the source file's name, so it is placed in the app image
                    // directory under that name.
                    saveBitmapToPath(bitmap, file.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.error(mContext, "裁剪区域超过图片大小，请重新选择");
                }

            }
        });

    }

    private void saveBitmapToPath(Bitmap bitmap, String filename) {
        final File f = new File(FileUtils.getAppImageDir(mContext), filename);
        try {
            // createNewFile returns false when that name already exists, as after an earlier crop
            // of the same file; that file is rewritten too, so this crop is what gets compressed.
            if (f.createNewFile() || f.isFile()) {
                //Convert bitmap to byte array
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
                byte[] bitmapdata = bos.toByteArray();

//write the bytes in file
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
            }

        } catch (IOException e1) {
            LogUtils.d("save bitmap to path error");
        }

        // If the write failed and the file was never created, nothing further happens and the
        // activity stays open.
        if (f.exists()) {
            Luban.with(mContext)
                    .load(f)                                   //传人要压缩的图片
                    .setCompressListener(new OnCompressListener() { //设置回调

                        @Override
                        public void onStart() {
                            //压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtils.d("file length ==" + file.length());
                            //压缩成功后调用，返回压缩后的图片文件
                            Intent data = new Intent();
                            // Returns the compressed file's absolute path; the caller loads and
                            // uploads it from there.
                            data.putExtra(IMAGE_PATH, file.getAbsolutePath());
                            setResult(RESULT_OK, data);
                            finish();

                        }

                        @Override
                        public void onError(Throwable e) {
                            //当压缩过程出现问题时调用
                            LogUtils.d("Compress error");
                            Intent data = new Intent();
                            // Falls back to the uncompressed PNG written above, still reporting
                            // RESULT_OK.
                            data.putExtra(IMAGE_PATH, f.getAbsolutePath());
                            setResult(RESULT_OK, data);
                            finish();

                        }
                    }).launch();    //启动压缩
        }
    }
}
