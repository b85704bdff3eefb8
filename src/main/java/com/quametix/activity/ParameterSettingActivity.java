/*
 * Shows the user's row-count and display options, lets the user pick new values, and sends them to
 * the server before storing them locally. onCreate binds the views, fills the check boxes and the
 * grid from the cached User, and creates the response listener. The grid click handler records the
 * chosen entry in rows. Pressing save calls saveSettings, which posts rows and the two check-box
 * flags to api/AppSetting/Setting. Only when the server replies through onNext are the same values
 * copied into loginUser, saved under the key "user", and the screen closed; the two copy rows put
 * the device and activation text on the clipboard.
 */
package com.quametix.activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.wfs.common.AppManager;
import com.wfs.widget.MyGridView;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.adapter.ParameterSettingListAdapter;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.entity.ParameterSettingAdapterBean;
import com.quametix.entity.User;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;
import com.quametix.util.Util;

import java.util.ArrayList;
import java.util.List;

/*
* 页面名称： 参数设置
*/

public class ParameterSettingActivity extends BaseActivity {

    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.tv_top_tittle) TextView tvTopTittle;
    @BindView(R.id.item_GridView) MyGridView itemGridView;
    @BindView(R.id.cb_From) CheckBox cbFrom;
    @BindView(R.id.tv_Save) TextView tvSave;
    @BindView(R.id.tv_version) TextView tvVersion;
    @BindView(R.id.tv_CharacteristiCode) TextView tvCharacteristiCode;
    @BindView(R.id.tv_ExtensionCode) TextView tvExtensionCode;
    @BindView(R.id.cb_Guolv) CheckBox cbGuolv;
    /**
     * Grid entries built from strTitle and handed to the adapter; the click handler later reads
     * and changes them through adapter.getList().
     */
    private List<ParameterSettingAdapterBean> beanList;
    private ParameterSettingListAdapter adapter;
    /**
     * Row counts offered in the grid; an entry starts selected only when it equals the user's
     * stored rows as text, e.g. a stored 20 matches "20".
     */
    private String[] strTitle = new String[] {"10", "20", "50","80"};
    User loginUser;
    SubscriberOnNextListener settingListener;
    /**
     * Text of the selected grid entry. It stays empty when the stored count matches no entry and
     * nothing is tapped; saveSettings then sends an empty rows value and onNext leaves the user's
     * row count unchanged.
     */
    private String rows = "";
    /**
     * Description: 程序声明周期方法，初始化工作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parameter_setting);
        ButterKnife.bind(this);
        tvTopTittle.setText("参数设置");
        // The adapter must exist before setListData runs, because that method hands it the list.
        adapter = new ParameterSettingListAdapter(this);
        itemGridView.setAdapter(adapter);
        // Read before setListData, which compares each grid entry with this user's row count.
        loginUser = MyApplication.getInstance().getLogin();
        // A flag of 1 means checked; any other value leaves the box unchecked.
        if (loginUser.getShowOrigin() == 1) {
            cbFrom.setChecked(true);
        }else {
            cbFrom.setChecked(false);
        }
        if (loginUser.getShowTele() == 1) {
            cbGuolv.setChecked(true);
        }else {
            cbGuolv.setChecked(false);
        }
        setListData();
        /**
         * 接口回调
         */
        settingListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean bean) {
                showCustomToast(bean.getMessage());
                // rows holds text such as "50", which is parsed back to an int for the User.
                if (!rows.equals("")) {
                    loginUser.setRows(Integer.parseInt(rows));
                }
                if (cbFrom.isChecked()) {
                    loginUser.setShowOrigin(1);
                }else {
                    loginUser.setShowOrigin(0);
                }
                if (cbGuolv.isChecked()) {
                    loginUser.setShowTele(1);
                }else {
                    loginUser.setShowTele(0);
                }
                // Writes the updated user under the key "user" and then closes the screen.
                MyApplication.getInstance().saveObject(loginUser,"user");
                AppManager.getAppManager(ParameterSettingActivity.this).finishActivity(ParameterSettingActivity.this);

            }

            @Override
            public void onError(String msg) {
                // On failure only the message is shown; the screen stays open and loginUser keeps
                // its old values.
                showCustomToast(msg);
            }
        };
        itemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every mark first so that at most one entry is selected, then marks the
                // tapped entry and redraws the grid.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setIsselect(false);
                }
                adapter.getList().get(position).setIsselect(true);
                // Tapping the third entry, for example, sets rows to "50".
                rows = adapter.getList().get(position).getText();
                adapter.notifyDataSetChanged();
            }
        });
        tvVersion.setText(Util.getAppVersionName(ParameterSettingActivity.this));
        // These two texts are what the copy rows in onClick place on the clipboard.
        tvCharacteristiCode.setText(loginUser.getDevId());
        tvExtensionCode.setText(loginUser.getActiveCode());

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void saveSettings() {
        // Fills the shared JSON builder with rows and two 1/0 flags, read from the check boxes at
        // the moment save is tapped.
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        jsonBudle.put("rows",rows);
        if (cbFrom.isChecked()) {
            jsonBudle.put("showorigin",1);
        }else {
            jsonBudle.put("showorigin",0);
        }
        if (cbGuolv.isChecked()) {
            jsonBudle.put("showotele",1);
        }else {
            jsonBudle.put("showotele",0);
        }
        // The reply is parsed as HttpResult<MessageBean> and passed to settingListener, which
        // alone changes local state.
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber(settingListener, ParameterSettingActivity.this, true, new TypeToken<HttpResult<MessageBean>>() {
        }.getType()), "api/AppSetting/Setting", jsonBudle);
    }
    /**
     * 用静态数据初始化Text
     */
    private void setListData() {
        beanList = new ArrayList<>();
        for (String s : strTitle) {
            ParameterSettingAdapterBean bean = new ParameterSettingAdapterBean();
            bean.setText(s);
            beanList.add(bean);
            // Compares as strings, e.g. a stored 80 becomes "80" and selects the last entry.
            // Setting rows here means a save without a tap keeps the current value.
            if (loginUser != null && s.equals(loginUser.getRows()+"")) {
                bean.setIsselect(true);
                rows = bean.getText();
            }
        }
        adapter.setList(beanList);
    }

    @Override
    @OnClick({R.id.tv_Save, R.id.l_CharacteristiCode, R.id.l_ExtensionCode})
    public void onClick(View view) {
        // Both copy cases trim the shown text before putting it on the clipboard.
        switch (view.getId()) {
            case R.id.tv_Save:
                saveSettings();
                break;
            case R.id.l_CharacteristiCode:
                ClipboardManager cm2 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cm2.setText(tvCharacteristiCode.getText().toString().trim());
                showCustomToast("已复制到剪切板");
                break;
            case R.id.l_ExtensionCode:
                ClipboardManager cm1 = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                cm1.setText(tvExtensionCode.getText().toString().trim());
                showCustomToast("已复制到剪切板");
                break;
        }
    }

    /**
     * Description: 回收
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
