/*
 * Creates or edits a schedule entry. The screen fills from an optional bean, the user picks a date
 * and then a time into a shared Calendar, and save sends the text, time and clock flag to
 * api/Task/Save. The time label is always formatted from the Calendar, and the label's text is
 * what gets sent. A successful save closes the screen.
 */
package com.quametix.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.reflect.TypeToken;
import com.wfs.common.AppManager;
import com.wfs.util.StringUtils;
import com.quametix.MyApplication;
import com.quametix.R;
import com.quametix.entity.HttpResult;
import com.quametix.entity.MessageBean;
import com.quametix.entity.MyTaskBean;
import com.quametix.http.HttpMethods;
import com.quametix.http.subscribers.ProgressSubscriber;
import com.quametix.http.subscribers.SubscriberOnNextListener;
import com.quametix.util.JsonBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 创建日程；带 Serializable extra "bean"(MyTaskBean) 时编辑该日程
 */
public class CalendarAddActivity extends BaseActivity {

    /**
     * Minute precision. The same pattern formats the label and parses the bean's time, so it also
     * shapes the value sent to the server.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Starts at the current time, so a new entry defaults to now.
     */
    private final Calendar calendar = Calendar.getInstance();
    EditText calendarText;
    TextView calendarTime;
    CheckBox calendarClock;
    MyTaskBean bean;
    SubscriberOnNextListener saveListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_add);
        calendarText = (EditText) findViewById(R.id.calendar_add_text);
        calendarTime = (TextView) findViewById(R.id.calendar_add_time);
        calendarClock = (CheckBox) findViewById(R.id.calendar_add_clock);
        calendarTime.setOnClickListener(this);
        findViewById(R.id.calendar_add_save).setOnClickListener(this);

        bean = (MyTaskBean) getIntent().getSerializableExtra("bean");
        ((TextView) findViewById(R.id.tv_top_tittle)).setText(bean == null ? "创建日程" : "编辑日程");
        if (bean != null) {
            calendarText.setText(bean.getTaskText());
            // The clock flag is stored as an int: 1 means checked and any other value means
            // unchecked.
            calendarClock.setChecked(bean.getIsClock() == 1);
            try {
                // 服务器时间可能带秒或 "T"，只取到分钟
                calendar.setTime(format.parse(bean.getTaskTime().replace('T', ' ')));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        calendarTime.setText(format.format(calendar.getTime()));

        saveListener = new SubscriberOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean result) {
                showCustomToast(result.getMessage());
                // 列表页 onResume 会重新加载
                AppManager.getAppManager(CalendarAddActivity.this).finishActivity(CalendarAddActivity.this);
            }

            @Override
            public void onError(String msg) {
                showCustomToast(msg);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calendar_add_time:
                pickTime();
                break;
            case R.id.calendar_add_save:
                save();
                break;
        }
    }

    /**
     * 先选日期再选时间
     */
    void pickTime() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog gives a zero-based month, the same base Calendar.set uses, so
                // no adjustment is needed. The hour and minute stay as they were until the time
                // dialog sets them.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(CalendarAddActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        calendarTime.setText(format.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    void save() {
        String text = calendarText.getText().toString().trim();
        // Input made only of spaces counts as empty because the text is trimmed first.
        if (StringUtils.isEmpty(text)) {
            showCustomToast("请输入日程内容");
            return;
        }
        JsonBuilder jsonBudle = MyApplication.getInstance().getJsonBudle();
        if (bean != null) {
            // An id is added only when editing; a new entry is sent without one.
            jsonBudle.put("id", bean.getId());
        }
        jsonBudle.put("tasktext", text);
        jsonBudle.put("tasktime", calendarTime.getText().toString());
        // Sent as 1 or 0, matching how isClock is read back when editing.
        jsonBudle.put("isclock", calendarClock.isChecked() ? 1 : 0);
        HttpMethods.getInstance().returnStringText(new ProgressSubscriber<MessageBean>(saveListener, this, new TypeToken<HttpResult<MessageBean>>() {
        }.getType()), "api/Task/Save", jsonBudle);
    }
}
