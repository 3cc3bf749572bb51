/*
 * Lets the user pick one of four options with radio buttons. On confirm, it opens the next screen
 * through RouteManager.ToActivity_door_mypasses, passing the choice as 1 to 4.
 */
package com.dalmevik.splife.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalmevik.splife.R;
import com.dalmevik.splife.manager.RouteManager;

public class Activity_Vistor_Pass extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
    private RadioGroup rbGroup;
    private RadioButton rbType1;
    private RadioButton rbType2;
    private RadioButton rbType3;
    private RadioButton rbType4;
    private TextView btn_confirm;
    /**
     * Starts at 1, so confirming without touching the group passes 1.
     */
    private int rbDayType =1;
    @Override
    protected void initView() {
        initTitle(R.drawable.ic_back, "访客通行证");
        rbGroup= (RadioGroup) findViewById(R.id.rbdaytypeGroup);
        rbType1= (RadioButton) findViewById(R.id.rbdaytype1);
        rbType2= (RadioButton) findViewById(R.id.rbdaytype2);
        rbType3= (RadioButton) findViewById(R.id.rbdaytype3);
        rbType4= (RadioButton) findViewById(R.id.rbdaytype4);

        btn_confirm= (TextView) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
       switch (view.getId()){
            case R.id.btn_confirm:
                RouteManager.getInstance().ToActivity_door_mypasses(this,rbDayType);
                break;
        }
    }
    @Override
    protected void initListener() {
        rbGroup.setOnCheckedChangeListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {

        return R.layout.activity_vistor_pass;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        // The buttons are tested in order rather than through the id argument, so the first
        // checked one wins. If none is checked, the previous value stays.
        if(rbType1.isChecked()){
            rbDayType=1;
        }else if(rbType2.isChecked()){
            rbDayType=2;
        }else if(rbType3.isChecked()){
            rbDayType=3;
        }else if(rbType4.isChecked()){
            rbDayType=4;
        }
    }
}
