/*
 * Without showing a layout of its own, takes a photo with the camera or picks one from the
 * gallery. It can pass the image through ClipImageActivity for cropping, and it returns the
 * resulting file path to the caller under the extra "imagePhoto". onCreate chooses the source from
 * the "type" extra and reads "if-shear". For the camera, createPublicImageFile makes a public file
 * and sets imagePath, and camera apps are granted write access to its content URI.
 * onActivityResult then acts on the request code. imagePath is saved in onSaveInstanceState so a
 * recreated activity can still finish the camera case, and on cancel an empty photo file is
 * deleted before the screen closes.
 */
package com.quametix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.wfs.util.ImageUtil;
import com.wfs.util.StringUtils;
import com.wfs.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PhotoActivity extends Activity {
    /**PHOTO = 0 拍照 RESULT_REQUEST_CODE = 2 裁剪结果 XIANGCE = 1 相册*/
    private static final int PHOTO = 0, RESULT_REQUEST_CODE = 2, XIANGCE = 1;
    /**
     * Read from "if-shear"; when true, both sources go through the crop screen before returning.
     */
    boolean shearEnabled;
    /**
     * Absolute path of the file the camera writes to. A gallery pick doesn't use it and takes its
     * path from the returned URI instead.
     */
    String imagePath;

    /**
     * Description: 程序声明周期方法，初始化工作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("type");
        shearEnabled = getIntent().getBooleanExtra("if-shear", false);
        // 重建时相机或相册已打开，只取回照片路径
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
            return;
        }
        // "1" opens the camera and "0" the gallery; any other value starts neither.
        if (type.equals("1")) {
            getImaage();
        } else if (type.equals("0")) {
            getxiangce();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onActivityResult reads the camera photo's path only from this field, so it must survive
        // recreation.
        outState.putString("imagePath", imagePath);
    }

    /**打开相册*/
    private void getxiangce() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent,XIANGCE);
    }

    /**启动相机拍照*/
    public void getImaage() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 确保有相机可以处理Intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建要保存照片的文件
            File photoFile = null;
            try {
                // Sets imagePath as a side effect; on IOException photoFile stays null and no
                // camera is started.
                photoFile = createPublicImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // 继续仅当文件创建成功
            if (photoFile != null) {
                // The authority string must match a FileProvider declared for the app, or
                // getUriForFile throws.
                Uri photoUri = FileProvider.getUriForFile(this,
                        "com.quametix.fileprovider",
                        photoFile);
                //获取所有可能处理图像捕获意图的应用
                List<ResolveInfo> resInfoList = getPackageManager()
                        .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resInfoList.size() == 0) {
                    ToastUtil.showLongToast(this, "没有合适的相机应用程序");
                    return;
                }
                //遍历每个可能的应用并向它们授予FLAG_GRANT_WRITE_URI_PERMISSION
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    // Write access goes to every app that could handle the intent, because the one
                    // the user will choose isn't known in advance.
                    grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                //将该URI放在到相机意向中
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(takePictureIntent, PHOTO);
            }
        }
        else {
            ToastUtil.showLongToast(this, "无法启动相机");
        }
    }

    private void galleryAddPic() {
        // 没有创建照片文件时无需扫描
        if (imagePath == null) {
            return;
        }
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        // The broadcast asks the media scanner to index the new file so that it appears among the
        // device's images.
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    private File createPublicImageFile() throws IOException {
        // mkdirs does nothing when the directory already exists; if the directory can't be used,
        // createTempFile throws IOException.
        File storageDir = Environment.getExternalStoragePublicDirectory(
                "com.quametix/cache");
        storageDir.mkdirs();
        // Millisecond timestamp used as the prefix. createTempFile adds its own characters, so
        // names stay unique even within one millisecond.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS")
                .format(System.currentTimeMillis());
        File image = File.createTempFile(
                timeStamp,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Set here because onActivityResult reads this field, not the returned File.
        imagePath = image.getAbsolutePath();
        return image;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancelled crop, goes to the cleanup branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO:// 拍照返回
                    // 将照片文件添加到相册
                    galleryAddPic();
                    if (shearEnabled) {
                        startPhotoZoom(imagePath);
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("imagePhoto", imagePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                case XIANGCE:
                    if (shearEnabled) {
                        // A gallery result carries a content URI, which ImageUtil.getPath turns
                        // into a file path.
                        startPhotoZoom(ImageUtil.getPath(this, data.getData()));
                    }else {
                        Intent intent = new Intent();
                        intent.putExtra("imagePhoto", ImageUtil.getPath(this, data.getData()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
                // Return from the crop screen; its "imagePhoto" extra is passed on unchanged. When
                // data is null, the activity does not finish here.
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        Intent intent = new Intent();
                        intent.putExtra("imagePhoto", data.getStringExtra("imagePhoto"));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        } else {
            if (!StringUtils.isEmpty(imagePath)) {
                File f = new File(imagePath);
                // Only a zero-length file is deleted, i.e. one the camera never wrote to; a photo
                // that was already taken is kept.
                if(f.exists() && f.isFile() && f.length() == 0) {
                    f.delete();
                }
            }
            finish();
        }
    }

    /**
     * Description: 打开裁剪页面
     */
    public void startPhotoZoom(String path) {
        // The crop result comes back with RESULT_REQUEST_CODE and is forwarded to the caller.
        Intent intent = new Intent(PhotoActivity.this, ClipImageActivity.class);
        intent.putExtra("imageUrl", path);
        startActivityForResult(intent, RESULT_REQUEST_CODE);
    }
}
