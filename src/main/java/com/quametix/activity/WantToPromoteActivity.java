/*
 * Collects a promotion request made of a title, a contact phone and one uploaded image, then posts
 * it to the server. Tapping the image opens the permission screen; when permission is granted an
 * action sheet chooses camera or album in PhotoActivity, and the returned path is compressed with
 * Luban, previewed and uploaded. The upload's reply message is kept in imagePhoto, which links the
 * two requests: submitting passes validation only after an upload has succeeded, and imagePhoto is
 * sent as the picture. A successful submission shows the server message and closes the screen.
 */
package com.quametix.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.wfs.common.AppManager;
import com.wfs.widget.ClearEditText;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.PermissionsChecker;
import com.zf.iosdialog.widget.ActionSheetDialog;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class WantToPromoteActivity extends BaseActivity {


    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.et_title)
    ClearEditText etTitle;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.id_card)
    ImageView idCard;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * Reports the outcome of the final submission; success shows the server message and finishes
     * the activity.
     */
    private SubscriberOnNextListener applyListener;
    /**
     * Stores the upload reply as the image reference that submitApply later sends.
     */
    private SubscriberOnNextListener uploadImage;
    private File myFile = null;
    /**
     * Stays empty until an upload succeeds, which keeps checkStrNull failing on the image check.
     */
    private String imagePhoto = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_want_to_promote);
        ButterKnife.bind(this);
        mChecker = new PermissionsChecker(this);
        initData();
    }

    private void initData() {
        tvTopTittle.setText("我要推广");
        //电话号码自动取得登录用户的手机号
        etPhone.setText(MyApplication.getInstance().getLogin().getMobile());
        applyListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                showCustomToast(result.getMessage());
                finish();
            }

            @Override
            public void onError(String error) {
                showCustomToast(error);
            }
        };
        uploadImage = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                imagePhoto = result.getMessage();
            }

            @Override
            public void onError(String error) {
                showCustomToast(error);
            }
        };

    }

    /**
     * 添加推广
     */
    private void submitApply() {

        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        // The three keys carry the upload reply and the two text fields exactly as typed.
        jsonBudle.put("picture", imagePhoto);
        jsonBudle.put("text", etTitle.getText().toString());
        jsonBudle.put("tel", etPhone.getText().toString());
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(applyListener, this, true, new TypeToken<HttpResult<MessageBean>>() {
        }.getType()), "api/BusinessShare/Apply", jsonBudle);
    }

    //判断入力信息
    private boolean checkStrNull() {
        // Checks run in order and stop at the first failure. Example: with an empty title, every
        // other check is skipped, only the title toast appears, and the method returns false.
        if (etTitle.getText().toString() == null || etTitle.getText().toString().equals("")) {
            showCustomToast("推广标题不能为空");
            return false;
        } else if (etPhone.getText().toString() == null || etPhone.getText().toString().equals("")) {
            showCustomToast("联系方式不能为空");
            return false;
        } else if (imagePhoto == null || imagePhoto.equals("")) {
            showCustomToast("推广图片必须上传");
            return false;
        }
        return true;
    }


    /**
     * 权限检查
     */
    private PermissionsChecker mChecker;
    /**
     * Kept apart from CHECK_PHOTO, which is 0, so onActivityResult can tell the permission result
     * from the photo result.
     */
    public static final int REQUEST_CODE = 1229; // 请求码
    static final String[] requiredPermissions = new String[]{ // 所需权限
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private void startPermissionsActivity() {
        // Runs on every tap of the image, even when the permissions were granted before.
        PermissionsActivity.startActivityForResult(this, REQUEST_CODE, requiredPermissions);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拒绝时, 关闭页面, 缺少主要权限, 无法运行
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            AppManager.getAppManager(this).finishActivity(this);
        } else if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            new ActionSheetDialog(WantToPromoteActivity.this).builder()
                    .setTitle("请选择图片", 16)
                    .addSheetItem("摄像头拍摄", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(WantToPromoteActivity.this, PhotoActivity.class);
                                    // Type "1" goes with the camera entry and type "0" with the
                                    // album entry; both ask PhotoActivity for cropping through
                                    // "if-shear".
                                    intent.putExtra("type", "1");
                                    intent.putExtra("if-shear", true);
                                    startActivityForResult(intent, CHECK_PHOTO);

                                }
                            })
                    .addSheetItem("从相册获取", ActionSheetDialog.SheetItemColor.Blue,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    Intent intent = new Intent(WantToPromoteActivity.this, PhotoActivity.class);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("if-shear", true);
                                    startActivityForResult(intent, CHECK_PHOTO);
                                }
                            })
                    .show();

        }
        // Checked separately from the branches above; since the two request codes differ, only one
        // of them can match a given result.
        if (resultCode == RESULT_OK && CHECK_PHOTO == requestCode) {
            // A null intent ends handling quietly, leaving the preview and imagePhoto unchanged.
            if (data == null) {
                return;
            } else {
                // The path returned by PhotoActivity is compressed before anything is shown or
                // uploaded.
                String imagePath = data.getStringExtra("imagePhoto");
                compressWithLs(new File(imagePath));
            }
        }
    }

    private void compressWithLs(File mFile) {
        Luban.with(this)
                .load(mFile)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        showProgressDialog("图片处理中");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Preview and upload both use the compressed file, not the original path.
                        myFile = file;
                        idCard.setImageURI(Uri.fromFile(file));
                        cancelProgressDialog();
                        // The upload starts only after the dialog closes, and the upload
                        // subscriber handles its own progress display.
                        uploadPhoto(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is uploaded, so imagePhoto keeps its earlier value.
                        cancelProgressDialog();
                        showCustomToast("图片处理失败,请重试");
                    }
                }).launch();
    }


    /**
     * 上传图片
     */
    void uploadPhoto(File file) {
        // The upload carries only the common request body from MyApplication plus the file.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        HttpMethods.getInstance().uploadImage(new ProgressSubscriber(uploadImage, this, true, new TypeToken<HttpResult<MessageBean>>() {
        }.getType()), "api/BusinessShare/Upload", jsonBudle, file);
    }

    private final static int CHECK_PHOTO = 0;

    @OnClick({R.id.id_card, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_card:
                startPermissionsActivity();
                break;
            case R.id.submit_btn:
                // Nothing is sent unless all three checks pass.
                if (checkStrNull()) {
                    submitApply();
                }
                break;
        }
    }

}
