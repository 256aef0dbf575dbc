/*
 * Passenger form whose setup runs as a fixed chain of overridable steps: layout, title, views,
 * intent, then binding. A subclass can swap the layout, title or intent reading, and uses
 * checkInput and fillPassenger to validate the fields and write them back.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.base.ZTBaseActivity;
import com.app.base.model.Passenger;
import com.zt.base.widget.EditLayout;
import com.zt.train.R;

/**
 * The form of a passenger (the intent's "passenger"): name, mobile and email. The form edits a copy
 * (editUser) of the passenger as it came (currentUser); a subclass saves it.
 */
public class PassengerEditActivity extends ZTBaseActivity {

    protected Passenger currentUser;
    protected Passenger editUser;
    protected View hintView;
    protected EditLayout nameItem;
    protected EditLayout phoneItem;
    protected EditLayout emailItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initTitleBar();
        // Views are looked up before binding because bindPassenger writes straight into the three
        // EditLayout fields.
        initViews();
        readIntent(getIntent());
        bindPassenger(editUser);
    }

    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    protected void initTitleBar() {
        initTitle("编辑乘客");
    }

    protected void readIntent(Intent intent) {
        currentUser = (Passenger) intent.getSerializableExtra("passenger");
        // A missing extra gives a blank Passenger, so the clone and bindPassenger below never see
        // null.
        if (currentUser == null) {
            currentUser = new Passenger();
        }
        editUser = currentUser.clone();
    }

    protected void initViews() {
        hintView = findViewById(R.id.passenger_edit_hint);
        nameItem = (EditLayout) findViewById(R.id.passenger_edit_name);
        phoneItem = (EditLayout) findViewById(R.id.passenger_edit_phone);
        emailItem = (EditLayout) findViewById(R.id.passenger_edit_email);
    }

    protected void bindPassenger(Passenger passenger) {
        nameItem.setEditText(passenger.getPassengerName());
        phoneItem.setEditText(passenger.getMobile());
        emailItem.setEditText(passenger.getEmail());
    }

    /** A name is needed; a mobile, when given, has 11 digits. Says what is wrong. */
    protected boolean checkInput() {
        if (TextUtils.isEmpty(nameItem.getEditText())) {
            showToastMessage("请填写姓名");
            return false;
        }
        String mobile = phoneItem.getEditText();
        // matches needs the whole string to be exactly 11 digits: 13800138000 passes, a 12-digit
        // value or one with a space fails, and an empty mobile skips the check.
        if (!TextUtils.isEmpty(mobile) && !mobile.matches("\\d{11}")) {
            showToastMessage("请填写正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * Copies the form's current texts into the given passenger without validating them; the email
     * is not checked anywhere here.
     */
    protected void fillPassenger(Passenger passenger) {
        passenger.setPassengerName(nameItem.getEditText());
        passenger.setMobile(phoneItem.getEditText());
        passenger.setEmail(emailItem.getEditText());
    }
}
