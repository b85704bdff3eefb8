/*
 * Loads the image named by the "imageUrl" extra into a ClipImageLayout. On confirm, it saves the
 * cropped bitmap to a file and returns that path to the caller as the "imagePhoto" result. Cancel
 * closes the screen without setting a result.
 */
package com.quametix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wfs.common.AppManager;
import com.quametix.R;
import com.quametix.util.Util;
import com.quametix.view.ClipImageLayout;

public class ClipImageActivity extends BaseActivity {

    @BindView(R.id.tv_top_tittle)
    TextView tvTopTittle;
    @BindView(R.id.clipimage)
    ClipImageLayout clipimage;

    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);
        ButterKnife.bind(this);
        tvTopTittle.setText("图片裁剪");
        imageUrl=getIntent().getStringExtra("imageUrl");
        clipimage.setImageUrl(imageUrl);
    }

    @OnClick({R.id.tv_canle, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_canle:
                AppManager.getAppManager(this).finishActivity(this);
                break;
            case R.id.tv_sure:
                // The cropped bitmap comes from clip(); Util.saveBitmap writes it and returns the
                // path that the caller reads.
                Bitmap bm = clipimage.clip();
                String path = Util.saveBitmap(bm);
                Intent intent=new Intent();
                intent.putExtra("imagePhoto", path);
                // RESULT_OK is set before finishing so that the caller's result handler receives
                // the path.
                setResult(RESULT_OK, intent);
                AppManager.getAppManager(this).finishActivity(this);
                break;
        }
    }

}
