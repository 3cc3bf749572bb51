/*
 * Filter screen with two date fields: tapping either opens a date picker that writes the chosen
 * date into the tapped view. Confirming returns both views' text as StartTime and EndTime with
 * RESULT_OK and closes, whatever text they hold, even if a date was never picked.
 */
package com.dalmevik.splife.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dalmevik.splife.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 侧滑筛选：选择开始和结束日期（yyyy-MM-dd），以 StartTime、EndTime 返回
 */
public class RightActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStartTime;
    private TextView tvEndTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_right;
    }

    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "筛选");
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStartTime:
            case R.id.tvEndTime:
                // Both fields share one handler; passing the tapped view makes the chosen date
                // land in whichever field was touched.
                getCalendar((TextView) v);
                break;
            case R.id.tvSure:
                Intent intent = new Intent();
                // Sends the current text as is, so a field never picked returns its initial text.
                intent.putExtra("StartTime", tvStartTime.getText().toString());
                intent.putExtra("EndTime", tvEndTime.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void getCalendar(final TextView tv) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The month is zero-based, hence the +1, and both parts are padded to two digits:
                // month index 2 and day 5 give "-03-05"; the fixed locale keeps the format
                // independent of the device language.
                tv.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
