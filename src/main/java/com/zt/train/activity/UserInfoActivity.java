/*
 * Shows and edits the signed-in user's own profile on top of the passenger-edit screen. readIntent
 * picks the user from the intent, else the stored user, else an empty one, clones it into editUser
 * and then fetches fresh data, which replaces both copies and rebinds the form. Submit validates,
 * copies the form into editUser and sends the old and new user to the update call; a successful
 * update sets infoUpdated and reloads. Leaving by the title button or the back key returns
 * RESULT_OK only if an update succeeded on this screen.
 */
package com.zt.train.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.app.base.business.TZError;
import com.app.base.business.ZTCallbackBase;
import com.app.base.model.Passenger;
import com.app.base.model.User;
import com.app.base.utils.AppViewUtil;
import com.app.base.utils.UserUtil;
import com.zt.train.R;
import com.app.train.main.helper.TrainNavigator;
import com.zt.train6.service.OrderService;

/**
 * 用户信息页
 */
public class UserInfoActivity extends PassengerEditActivity {

    /* 信息已更新标识 */
    private boolean infoUpdated = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initTitleBar() {
        initTitle("个人资料").getButtonLeft().setOnClickListener(this);
    }

    @Override
    protected void readIntent(Intent intent) {
        // Three fallbacks in order keep currentUser non-null for the rest of the screen: the
        // "passenger" extra, then the stored account, then a blank User.
        currentUser = (User) intent.getSerializableExtra("passenger");
        if (currentUser == null) {
            currentUser = UserUtil.getUserInfo().getT6User();
        }

        if (currentUser == null) {
            currentUser = new User();
        }
        // Edits go into the clone, so currentUser keeps the before-state that updateUserInfo later
        // sends as the source.
        editUser = (User) currentUser.clone();
        loadUserInfo();
    }

    @Override
    protected void initViews() {
        super.initViews();

        hintView.setVisibility(View.VISIBLE);

        phoneItem.setOnClickListener(this);
        phoneItem.mImageIndicator.setVisibility(View.VISIBLE);

        // 保存按钮
        AppViewUtil.setClickListener(this, R.id.submit, this);
        // The tip text is set once and hidden; bindPassenger shows it whenever the bound user is
        // not verified.
        phoneItem.setErrorTip("手机未核验，请核验手机号");
        phoneItem.mErrorTip.setVisibility(View.INVISIBLE);
        phoneItem.mEditText.setTextColor(getResources().getColor(R.color.gray_9));
    }

    @Override
    protected void bindPassenger(Passenger passenger) {
        // 手机未核验时显示提示
        super.bindPassenger(passenger);
        // The cast expects a User, which holds for editUser as bound from this class.
        if (((User) passenger).isVerified()) {
            phoneItem.mErrorTip.setVisibility(View.INVISIBLE);
        } else {
            phoneItem.mErrorTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 载入用户信息
     */
    private void loadUserInfo() {
        showProgressDialog("正在获取用户信息", OrderService.getInstance().getUserInfo(new ZTCallbackBase<User>() {

            @Override
            public void onSuccess(User user) {
                super.onSuccess(user);
                dissmissDialog();
                // Separate clones keep the server copy in currentUser apart from the copy the form
                // changes.
                currentUser = user.clone();
                editUser = user.clone();
                bindPassenger(editUser);
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    /**
     * 更新用户信息
     */
    private void updateUserInfo(User source, User destination) {
        showProgressDialog("正在更新用户信息", OrderService.getInstance().updateUserInfo(source, destination, new ZTCallbackBase<Object>() {

            @Override
            public void onSuccess(Object data) {
                // The progress dialog is not dismissed here; loadUserInfo shows its own and its
                // callbacks dismiss it once the reload ends.
                super.onSuccess(data);
                // 更新成功
                infoUpdated = true;
                showToastMessage("用户信息修改成功");
                loadUserInfo();
            }

            @Override
            public void onError(TZError error) {
                super.onError(error);
                dissmissDialog();
            }
        }));
    }

    private void submit() {
        if (checkInput()) {
            // The form is copied into editUser only after checkInput passes, so the request never
            // carries values that failed the check.
            fillPassenger(editUser);
            updateUserInfo((User) currentUser, (User) editUser);
        }
    }

    private void finishWithResult() {

        Intent intent = new Intent();
        // infoUpdated stays true once any update in this session succeeds, even if a later one
        // fails.
        if (infoUpdated) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btnTitleLeft) {
            finishWithResult();
        } else if (id == R.id.submit) {
            submit();
        } else if (id == R.id.passenger_edit_phone) {
            // The phone row opens verification with type 1 and the email row with type 2, passing
            // currentUser and the row's current text.
            TrainNavigator.openContactVerify(this, currentUser, 1, phoneItem.getEditText());
        } else if (id == R.id.passenger_edit_email) {
            TrainNavigator.openContactVerify(this, currentUser, 2, emailItem.getEditText());
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the result is always set before finishing.
        finishWithResult();
        return true;
    }

}
