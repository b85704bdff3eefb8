/*
 * Shows a server error message in an activity laid out like a dialog and offers only one way out,
 * which closes all of the app's activities. The message text comes from the content extra of the
 * launching intent. The done button and the back key both call AppManager.finishAllActivity.
 */
package com.quametix.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.wfs.common.AppManager;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.activity.BaseActivity;
import com.quametix.entity.User;

public class ServerErrorActicityDialog extends BaseActivity implements View.OnClickListener {

    TextView messageText;
    User user;
    private Button doneBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_error_dialog);
        // Stretches the window to full width while its height follows the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        user = MyApplication.getInstance().getLogin();
        initViews();
        doneBtn.setOnClickListener(this);
        messageText.setText(getIntent().getStringExtra("content"));
    }

    private void initViews() {
        messageText = (TextView) findViewById(R.id.dialog_webview);
        doneBtn = (Button) findViewById(R.id.dialog_product_done);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_product_done:
                AppManager.getAppManager(ServerErrorActicityDialog.this).finishAllActivity();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it never falls through to the default handling
        // that would finish only this activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager(ServerErrorActicityDialog.this).finishAllActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
