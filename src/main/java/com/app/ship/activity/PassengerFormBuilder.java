/*
 * Builds and reads back an Android form for one passenger. `initData` stores the context, activity
 * and passenger list, and `bindPassenger` or `selectPassenger` chooses the passenger to edit.
 * `buildViews` then inflates one tagged row for each field that passenger asks for, and
 * `collectPassenger` walks those same rows in order, checks each one and writes the values back
 * into that passenger. Date and single-choice pickers report back through the two listener
 * interfaces this class implements, and they write straight into the row views. The picked
 * passenger, the row list and the id-type row position are fields shared by all of these steps.
 */
package com.app.ship.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.base.utils.PubFun;
import com.app.base.utils.StringUtil;
import com.app.main.R;
import com.app.ship.base.BaseShipActivity;
import com.app.ship.constants.TemplateViewsEnum;
import com.app.ship.fragment.PickerDateDialog;
import com.app.ship.fragment.PickerSingleDialog;
import com.app.ship.model.UploadPassengerModel;
import com.app.ship.ui.DialogUtils;
import com.app.ship.ui.ToastUtil2;
import com.app.ship.widget.ViewCustomCheckBox;

import java.util.ArrayList;

public class PassengerFormBuilder implements PickerDateDialog.DateSelectListener, PickerSingleDialog.SingleSelectListener {
    private final int maxCount = 100;
    /**
     * Shared instance handed out by `getInstance`; the public constructor can still make separate
     * builders with their own state.
     */
    private static PassengerFormBuilder instance;
    private LayoutInflater inflater;
    private ArrayList<View> views;
    private Context context;
    /**
     * Candidate passengers; the id-type picker lists their `id_type` values in this order, so a
     * picked index lines up with this list.
     */
    private ArrayList<UploadPassengerModel> passengers = new ArrayList();
    /**
     * Passenger currently being edited; `buildViews` reads it to decide which rows to show and
     * prefill, and `collectPassenger` writes into this same object.
     */
    private UploadPassengerModel passenger;
    private BaseShipActivity activity;
    private IdTypeListener listener;
    /**
     * Position of the id-type row in `views`, used by the picker callback to find the text it must
     * update.
     */
    private int idTypeIndex = 0;
    public static final String TRUE_STRING = "true";
    /**
     * Formats a picked date as year-month-day, e.g. "1990", "5", "3" gives "1990-5-3", which the
     * date rows later split on "-" back into three parts.
     */
    private String joinDate(String y, String m, String d) {
        return y + "-" + m + "-" + d;
    }
    public interface IdTypeListener {
        void onIdTypeSelected(int index);
    }

    /**
     * Creates the shared builder lazily on first call, with no locking.
     */
    public static PassengerFormBuilder getInstance() {
        if (instance == null) {
            instance = new PassengerFormBuilder();
        }
        return instance;
    }

    public PassengerFormBuilder() {
    }

    private void showToast(String msg) {
        ToastUtil2.showToast(context, msg);
    }

    /**
     * The request code is passed to the picker so `pickerSingleDialogBtnOkListener` can tell which
     * picker answered; `value` is the entry the wheel starts on.
     */
    private void showSingleDialog(int requestCode, ArrayList<String> list, String value) {
        PickerSingleDialog picker = PickerSingleDialog.newInstance();
        picker.setTitle("");
        picker.setListener(this, requestCode);
        picker.setWheelListData(value, list);
        DialogUtils.showDialogFragment(activity.getSupportFragmentManager(), picker, PickerSingleDialog.TAG);
    }

    /**
     * The target view is handed to the picker and comes back in `onDateSelected`, which is how the
     * chosen date reaches the right row; `isFuture` is passed to the picker unchanged.
     */
    private void showDateDialog(String y, String m, String d, View v, boolean isFuture) {
        PickerDateDialog picker = PickerDateDialog.newInstance();
        picker.setmContext(this.context);
        picker.setListener(this);
        picker.setIsFuture(isFuture);
        picker.setTargetView(v);
        // A default date is set only when all three parts are non-empty, so text that did not
        // split into three pieces opens the picker without a preset.
        if (StringUtil.strIsNotEmpty(y) && StringUtil.strIsNotEmpty(m) && StringUtil.strIsNotEmpty(d)) {
            picker.setDefaultData(y, m, d);
        }
        DialogUtils.showDialogFragment(this.activity.getSupportFragmentManager(), picker,
                PickerDateDialog.TAG);
    }

    /**
     * `v` is the row's value `TextView` given to `showDateDialog`, so the cast holds for every
     * picker this class opens.
     */
    @Override
    public void onDateSelected(String year, String month, String day, View v) {
        ((TextView) v).setText(this.joinDate(year, month, day));
    }

    /**
     * Rows are added in a fixed order: id type, Chinese name, English name, id number, birth date,
     * id expiry, stay days, gender, then a closing tip row. `collectPassenger` reads them back in
     * that order. Returns null if the English name check fails, and an empty list with no tip row
     * if no passenger is set.
     */
    public ArrayList<View> buildViews() {

        // Replaces the previous row list, so rows built earlier are no longer read by
        // `collectPassenger`.
        this.views = new ArrayList();

        if (this.passenger == null) {
            return views;
        }
        // region 添加证件类型
        if (StringUtil.strIsNotEmpty(passenger.id_type)) {
            // The id-type row is shown whenever `id_type` is non-empty; unlike the other rows it
            // has no flag test.
            final View v = this.inflater.inflate(R.layout.template_ship_passenger_id_type, null);
            LinearLayout container = (LinearLayout) v.findViewById(R.id.passenger_idtype_container);
            final TextView value = (TextView) v.findViewById(R.id.passenger_idtype_value);
            if (StringUtil.strIsNotEmpty(passenger.id_type)) {
                value.setText(passenger.id_type);
            }
            // Each click rebuilds the choice list from every passenger's `id_type`, and the wheel
            // starts on the type currently shown.
            container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList();
                    for (UploadPassengerModel p : passengers) {
                        list.add(p.id_type);
                    }
                    showSingleDialog(100, list, value.getText().toString());
                }
            });
            v.setTag(TemplateViewsEnum.Id_Type.key);
            // The id-type row is always the first row added, so this records 0.
            idTypeIndex = views.size();
            this.views.add(v);
        }


        // endregion

        // region 添加中文姓名
        if (StringUtil.strIsNotEmpty(passenger.cname)) {
            // Each optional row follows the same rule: the value "true" shows an empty field, a
            // set flag shows the field filled with the stored value, and any other value without
            // the flag adds no row.
            if (TRUE_STRING.equals(passenger.cname) || passenger.cname_flag) {
                final View v = this.inflater.inflate(R.layout.template_ship_passenger_text_edit, null);
                if (passenger.cname_flag) {
                    EditText edit = (EditText) v.findViewById(R.id.passenger_edit);
                    edit.setText(passenger.cname);
                }
                v.setTag(TemplateViewsEnum.C_Name.key);
                this.views.add(v);
            }
        }

        // endregion

        // region 添加英文姓名

        if (StringUtil.strIsNotEmpty(passenger.ename)) {
            if (TRUE_STRING.equals(passenger.ename) || passenger.ename_flag) {
                final View v = this.inflater.inflate(R.layout.template_ship_passenger_enames, null);
                if (passenger.ename_flag) {
                    EditText firstEdit = (EditText) v.findViewById(R.id.ename1);
                    EditText secondEdit = (EditText) v.findViewById(R.id.ename2);
                    // The stored English name is split on "/"; "AB/CD" fills the two boxes with
                    // "AB" and "CD". Any other number of parts leaves both boxes blank and skips
                    // the check.
                    String[] name = passenger.ename.split("\\/");
                    if (name.length == 2) {
                        firstEdit.setText(name[0]);
                        secondEdit.setText(name[1]);
                        //验证英文姓名
                        String message = PubFun.checkEnglishName(name[0], name[1]);
                        if (StringUtil.strIsNotEmpty(message)) {
                            // A failed name check shows the message and aborts the whole build, so
                            // the caller gets null instead of a partial row list.
                            showToast(message);
                            return null;
                        }
                    }
                }
                v.setTag(TemplateViewsEnum.E_Name_Ming.key);
                this.views.add(v);
            }
        }

        // endregion

        // region 添加证件号码

        if (StringUtil.strIsNotEmpty(passenger.id_num)) {

            if (TRUE_STRING.equals(passenger.id_num) || passenger.id_num_flag) {
                final View v = this.inflater.inflate(R.layout.template_ship_passenger_text_edit, null);
                TextView key = (TextView) v.findViewById(R.id.passenger_edit_key);
                // Reuses the plain text-edit layout of the Chinese name row with a different label
                // and hint, which is why `collectPassenger` reads both rows through
                // `R.id.passenger_edit`.
                key.setText("证件号码");
                EditText edit = (EditText) v.findViewById(R.id.passenger_edit);
                edit.setHint("请填写证件号");
                if (passenger.id_num_flag) {
                    edit.setText(passenger.id_num);
                }
                v.setTag(TemplateViewsEnum.Id_Num.key);
                this.views.add(v);
            }
        }

        // endregion

        // region 出生日期
        if (StringUtil.strIsNotEmpty(passenger.birth)) {
            if (TRUE_STRING.equals(passenger.birth) || passenger.birth_flag) {
                final View v = this.inflater.inflate(R.layout.template_ship_passenger_date_choose, null);
                LinearLayout container = (LinearLayout) v.findViewById(R.id.passenger_date_container);
                TextView key = (TextView) v.findViewById(R.id.passenger_date_key);
                key.setText("出生日期");
                final TextView value = (TextView) v.findViewById(R.id.passenger_date_value);
                container.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        String[] dateArr;
                        String y = "";
                        String m = "";
                        String d = "";

                        // The current text is split on "-" so the picker opens on the date already
                        // shown; anything that does not give exactly three parts leaves y, m and d
                        // empty.
                        if (StringUtil.strIsNotEmpty(value.getText().toString())) {
                            dateArr = value.getText().toString().split("\\-");
                            if (dateArr.length == 3) {
                                y = dateArr[0];
                                m = dateArr[1];
                                d = dateArr[2];
                            }
                        }

                        // The birth date picker is opened with `isFuture` false, while the expiry
                        // picker below passes true.
                        showDateDialog(y, m, d, value, false);
                    }
                });

                // Prefilling happens after the click listener is set; the listener reads the text
                // only at click time, so it sees this value.
                if (passenger.birth_flag) {
                    value.setText(passenger.birth);
                }


                v.setTag(TemplateViewsEnum.Birth.key);
                views.add(v);
            }
        }

        // endregion

        // region 证件有效期

        if (StringUtil.strIsNotEmpty(passenger.visa_date)) {
            if (TRUE_STRING.equals(passenger.visa_date) || passenger.visa_date_flag) {
                final View v = this.inflater.inflate(R.layout.template_ship_passenger_date_choose, null);
                LinearLayout container = (LinearLayout) v.findViewById(R.id.passenger_date_container);
                TextView key = (TextView) v.findViewById(R.id.passenger_date_key);
                key.setText("证件有效期");
                final TextView value = (TextView) v.findViewById(R.id.passenger_date_value);
                container.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        String[] dateArr;
                        String y = "";
                        String m = "";
                        String d = "";

                        if (StringUtil.strIsNotEmpty(value.getText().toString())) {
                            dateArr = value.getText().toString().split("\\-");
                            if (dateArr.length == 3) {
                                y = dateArr[0];
                                m = dateArr[1];
                                d = dateArr[2];
                            }
                        }

                        // Same parsing as the birth row, but `isFuture` is true for the expiry
                        // date.
                        showDateDialog(y, m, d, value, true);
                    }
                });

                if (passenger.visa_date_flag) {
                    value.setText(passenger.visa_date);
                }

                v.setTag(TemplateViewsEnum.Visa_Date.key);
                views.add(v);
            }
        }

        // endregion

        // region 滞留天数

        if (StringUtil.strIsNotEmpty(passenger.stay_days)) {

            if (TRUE_STRING.equals(passenger.stay_days) || passenger.stay_days_flag) {

                // The stay-days row has its own layout and edit id, read back through
                // `R.id.passenger_days_edit`.
                final View v = this.inflater.inflate(R.layout.template_ship_passenger_stay_days, null);
                if (passenger.stay_days_flag) {
                    EditText edit = (EditText) v.findViewById(R.id.passenger_days_edit);
                    edit.setText(passenger.stay_days);
                }
                v.setTag(TemplateViewsEnum.Stay_Days.key);
                this.views.add(v);

            }
        }

        // endregion

        // region 性别
        if (StringUtil.strIsNotEmpty(passenger.sex)) {
            if (TRUE_STRING.equals(passenger.sex) || passenger.sex_flag) {
                View v = inflater.inflate(R.layout.template_ship_passenger_gender_item, null);
                final ViewCustomCheckBox fmale = (ViewCustomCheckBox) v.findViewById(R.id.male);
                final ViewCustomCheckBox ffemale = (ViewCustomCheckBox) v.findViewById(R.id.feMale);
                if (passenger.sex_flag) {
                    // Any stored sex other than this exact literal checks the second box; these
                    // are the same two literals `collectPassenger` writes back.
                    if ("男".equals(passenger.sex)) {
                        fmale.getmCheckBox().setChecked(true);
                    } else{
                        ffemale.getmCheckBox().setChecked(true);
                    }
                }

                fmale.setTextTitle("男性");
                // Checking one box unchecks the other, so at most one stays checked; unchecking a
                // box leaves the other untouched, so both can end up unchecked, which
                // `collectPassenger` rejects.
                fmale.getmCheckBox().setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    ffemale.getmCheckBox().setChecked(false);
                                }
                            }
                        }
                );

                ffemale.setTextTitle("女性");
                ffemale.getmCheckBox().setOnCheckedChangeListener(
                        new CompoundButton.OnCheckedChangeListener() {
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    fmale.getmCheckBox().setChecked(false);
                                }
                            }
                        }
                );

                v.setTag(TemplateViewsEnum.Gender.key);
                views.add(v);

            }
        }
        // endregion

        // region 提示信息

        View last = inflater.inflate(R.layout.template_ship_passenger_tail_tip, null);
        // `collectPassenger` has no branch for this tag, so the tip row is skipped when values are
        // read back.
        last.setTag(TemplateViewsEnum.Hint_Tip.key);
        views.add(last);

        // endregion

        return views;
    }

    /**
     * Looks for a passenger in the list with the same `id_type` as `p`. If one is found, `p`
     * itself becomes the edited passenger; otherwise the passenger stays null and `buildViews`
     * returns an empty list.
     */
    public ArrayList<View> bindPassenger(UploadPassengerModel p) {
        this.passenger = null;
        if (passengers != null && p != null && StringUtil.strIsNotEmpty(p.id_type)) {
            for (UploadPassengerModel item : passengers) {
                if (p.id_type.equals(item.id_type)) {
                    this.passenger = item;
                    break;
                }
            }
        }

        if (this.passenger != null) {
            this.passenger = p;
        }

        return buildViews();
    }

    /**
     * Checks rows in display order and stops at the first empty value, showing a toast and
     * returning null. Fields checked before that point have already been written into the
     * passenger. Fields with no row keep their old values.
     */
    public UploadPassengerModel collectPassenger() {
        if (views == null || this.passenger == null) {
            return null;
        }
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // Every view added by `buildViews` has a `String` tag from `TemplateViewsEnum`, so
            // this cast and the `equals` calls hold for those rows.
            String tag = (String) v.getTag();
            if (tag.equals(TemplateViewsEnum.Id_Type.key)) {
                TextView t = (TextView) v.findViewById(R.id.passenger_idtype_value);
                String data = t.getText().toString();
                if (StringUtil.strIsEmpty(data)) {
                    showToast("证件类型不能为空");
                    return null;
                }
                passenger.id_type = data;
                continue;
            }

            // Any text other than the adult-ticket label is stored as "child".
            if (tag.equals(TemplateViewsEnum.PassType.key)) {
                TextView t = (TextView) v.findViewById(R.id.passenger_type);
                if ("成人票".equals(t.getText().toString())) {
                    passenger.passenger_type = "adult";
                } else {
                    passenger.passenger_type = "child";
                }
                continue;
            }

            if (tag.equals(TemplateViewsEnum.C_Name.key)) {
                EditText edit = (EditText) v.findViewById(R.id.passenger_edit);
                String data = edit.getText().toString();
                if (StringUtil.strIsEmpty(data)) {
                    showToast("姓名不能为空");
                    return null;
                }
                passenger.cname = data;
                passenger.cname_flag = true;
                continue;
            }

            // The two name parts are joined as "AB" + "/" + "CD" = "AB/CD", the same form
            // `buildViews` splits on "/".
            if (tag.equals(TemplateViewsEnum.E_Name_Ming.key)) {
                EditText edit = (EditText) v.findViewById(R.id.ename1);
                String data = edit.getText().toString();
                if (StringUtil.strIsEmpty(data)) {
                    showToast("姓（拼音）不能为空");
                    return null;
                }
                edit = (EditText) v.findViewById(R.id.ename2);
                data += "/" + edit.getText().toString();
                if (StringUtil.strIsEmpty(edit.getText().toString())) {
                    showToast("名（拼音）不能为空");
                    return null;
                }
                passenger.ename = data;
                passenger.ename_flag = true;
                continue;
            }

            if (tag.equals(TemplateViewsEnum.Id_Num.key)) {
                EditText edit = (EditText) v.findViewById(R.id.passenger_edit);
                String data = edit.getText().toString();
                if (StringUtil.strIsEmpty(data)) {
                    showToast("证件号码不能为空");
                    return null;
                }
                passenger.id_num = data;
                continue;
            }

            if (tag.equals(TemplateViewsEnum.Birth.key)) {
                TextView edit = (TextView) v.findViewById(R.id.passenger_date_value);
                String data = edit.getText().toString();
                if (StringUtil.strIsEmpty(data)) {
                    showToast("出生日期不能为空");
                    return null;
                }
                passenger.birth = data;
                passenger.birth_flag = true;
                continue;
            }


            if (tag.equals(TemplateViewsEnum.Visa_Date.key)) {
                TextView edit = (TextView) v.findViewById(R.id.passenger_date_value);
                String data = edit.getText().toString();
                if (StringUtil.strIsEmpty(data)) {
                    showToast("证件有效期不能为空");
                    return null;
                }
                passenger.visa_date = data;
                passenger.visa_date_flag = true;
                continue;
            }

            if (tag.equals(TemplateViewsEnum.Stay_Days.key)) {
                EditText edit = (EditText) v.findViewById(R.id.passenger_days_edit);
                String data = edit.getText().toString();
                if (StringUtil.strIsEmpty(data)) {
                    showToast("滞留天数信息不能为空");
                    return null;
                }
                passenger.stay_days = data;
                passenger.stay_days_flag = true;
                continue;
            }

            if (tag.equals(TemplateViewsEnum.Gender.key)) {
                ViewCustomCheckBox m = (ViewCustomCheckBox) v.findViewById(R.id.male);
                ViewCustomCheckBox f = (ViewCustomCheckBox) v.findViewById(R.id.feMale);

                // The gender row needs exactly one box checked; the listeners in `buildViews`
                // prevent both from being checked.
                if (!m.isChecked() && !f.isChecked()) {
                    showToast("请选择性别");
                    return null;
                }

                if (m.isChecked()) {
                    passenger.sex = "男";
                } else {
                    passenger.sex = "女";
                }

                passenger.sex_flag = true;
                continue;
            }
        }

        // 保存证件类型
        passenger.id_card.addAll(passenger.required_card);
        return passenger;
    }

    /**
     * An empty or null list returns at once, leaving the earlier context, activity, inflater and
     * passengers in place. Otherwise every passenger's `passenger_type` is overwritten with the
     * given value, and the first passenger is selected.
     */
    public void initData(Context context, BaseShipActivity activity,
                         ArrayList<UploadPassengerModel> passengers, String passenger_type) {
        if (passengers == null || passengers.size() == 0) {
            return;
        }
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.passengers = passengers;
        // Always true here, because empty lists returned above.
        if (this.passengers.size() > 0) {
            // 统一设置乘客类型
            for (UploadPassengerModel m : this.passengers) {
                m.passenger_type = passenger_type;
            }

            this.passenger = passengers.get(0);
        }
    }


    /**
     * An index at or past the end of the list leaves no passenger selected, so `buildViews` then
     * returns an empty list.
     */
    public void selectPassenger(int index) {
        this.passenger = null;
        if (this.passengers != null && this.passengers.size() > index) {
            this.passenger = this.passengers.get(index);
        }
    }


    /**
     * Request code 100 is the one the id-type row passes to `showSingleDialog`. The listener is
     * told the index in the passenger list first, then the id-type row at `idTypeIndex` shows the
     * picked text.
     */
    @Override
    public void pickerSingleDialogBtnOkListener(int requestCode, ArrayList<String> list, int index) {
        if (requestCode == 100) {
            if (listener != null){
                listener.onIdTypeSelected(index);
            }
            View v = views.get(idTypeIndex);
            TextView value = (TextView) v.findViewById(R.id.passenger_idtype_value);
            value.setText(list.get(index));
        }
    }

    /**
     * Registers the callback that `pickerSingleDialogBtnOkListener` notifies with the chosen
     * id-type index; setting null stops the notifications.
     */
    public void setmOnZhengJianClickListener(IdTypeListener listener) {
        this.listener = listener;
    }
}
