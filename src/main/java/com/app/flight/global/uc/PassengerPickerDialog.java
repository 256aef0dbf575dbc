/*
 * Bottom-anchored dialog with three number pickers for adult, child and infant counts; the infant
 * picker and its title show only when showBaby is set. onCreate inflates the layout, and initViews
 * sets each picker's range from the other two counts and then its value. Every picker change runs
 * updateMaxValues, which recomputes all limits from the live values and lowers any value above its
 * new limit, keeping the total within maxTotal. Confirm dismisses the dialog and passes the three
 * values to the listener; cancel only dismisses.
 */
package com.app.flight.global.uc;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.base.uc.NumberPicker;
import com.app.main.R;

public class PassengerPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private NumberPicker adultPicker;
    private NumberPicker childPicker;
    private NumberPicker babyPicker;
    private TextView cancelText;
    private TextView confirmText;
    private TextView babyTitle;
    /**
     * Theme resource id passed to the full constructor; the context-only constructor does not use
     * it.
     */
    private static int dialogTheme = 2131952743;
    private int maxTotal = 9;//最大乘机人数
    private OnConfirmListener confirmListener;
    private int adultCount;
    private int childCount;
    private int babyCount;
    private boolean showBaby;

    /**
     * Leaves the counts at zero, showBaby false and no listener, and uses the default dialog
     * theme.
     */
    public PassengerPickerDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造成人、儿童人数选择对话框
     *
     * @param adultCount      成年人数
     * @param childCount      儿童人数
     */
    public PassengerPickerDialog(Context context, int adultCount, int childCount, OnConfirmListener confirmListener) {
        // Delegates with zero infants and the infant row hidden.
        this(context, adultCount, childCount, 0, false, confirmListener);
    }

    /**
     * 构造成人、儿童、婴儿人数选择对话框
     *
     * @param adultCount      成年人数
     * @param childCount      儿童人数
     * @param babyCount       婴儿人数
     * @param showBaby        是否显示婴儿人数
     */
    public PassengerPickerDialog(Context context, int adultCount, int childCount, int babyCount, boolean showBaby, OnConfirmListener confirmListener) {
        super(context, dialogTheme);
        this.context = context;
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.babyCount = babyCount;
        this.showBaby = showBaby;
        this.confirmListener = confirmListener;
        // Tapping outside dismisses the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    public interface OnConfirmListener{
        void onConfirm(int adultCount, int childCount, int babyCount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_dialog_passenger_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        initViews();
    }

    private void initViews() {

        adultPicker = (NumberPicker) findViewById(R.id.global_picker_adult);
        childPicker = (NumberPicker) findViewById(R.id.global_picker_child);
        babyPicker = (NumberPicker) findViewById(R.id.global_picker_baby);
        babyTitle = (TextView) findViewById(R.id.global_picker_title_baby);

        cancelText = (TextView) findViewById(R.id.global_picker_title_txt_cancel);
        confirmText = (TextView) findViewById(R.id.global_picker_title_txt_confirm);
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);

        babyTitle.setVisibility(showBaby?View.VISIBLE:View.GONE);
        babyPicker.setVisibility(showBaby?View.VISIBLE:View.GONE);

        //成人至少1人，儿童和婴儿可为0
        adultPicker.setMinValue(1);
        // The first limits come from the constructor counts, because the pickers hold no values
        // yet. Maxima are set before setValue so each starting value lies within its range.
        adultPicker.setMaxValue(maxAdults(childCount, babyCount));
        childPicker.setMinValue(0);
        childPicker.setMaxValue(maxChildren(adultCount, babyCount));
        babyPicker.setMinValue(0);
        babyPicker.setMaxValue(maxBabies(adultCount, childCount));

        adultPicker.setValue(adultCount);
        childPicker.setValue(childCount);
        babyPicker.setValue(babyCount);

        adultPicker.setFocusable(false);
        adultPicker.getChildAt(0).setFocusable(false);
        childPicker.setFocusable(false);
        childPicker.getChildAt(0).setFocusable(false);
        babyPicker.setFocusable(false);
        babyPicker.getChildAt(0).setFocusable(false);

        adultPicker.setOnValueChangedListener(valueChangeListener);
        childPicker.setOnValueChangedListener(valueChangeListener);
        babyPicker.setOnValueChangedListener(valueChangeListener);
    }

    NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Ignores which picker changed and recomputes every limit.
            updateMaxValues();
        }
    };

    /**
     * Each step reads the current picker values, so a clamp made earlier feeds the later limits.
     * With 2 adults, 0 children and 2 infants, raising children to 1 gives maxBabies 1, so infants
     * drop to 1. maxChildren then uses 1 infant: min(9-2-1, (2-1)*2) = 2.
     */
    private void updateMaxValues(){
        //依次重新计算婴儿、儿童、成年的最大值，当前值超出时收回到最大值
        int maxBaby = maxBabies(getAdultCount(),getChildCount());
        babyPicker.setMaxValue(maxBaby);
        if(getBabyCount() > maxBaby){
            babyPicker.setValue(maxBaby);
        }
        int maxChildren = maxChildren(getAdultCount(),getBabyCount());
        childPicker.setMaxValue(maxChildren);
        if(getChildCount() > maxChildren){
            childPicker.setValue(maxChildren);
        }
        int maxAdults = maxAdults(getChildCount(),getBabyCount());
        adultPicker.setMaxValue(maxAdults);
        if(getAdultCount() > maxAdults){
            adultPicker.setValue(maxAdults);
        }
    }

    /**
     * Adults may take every seat not used by children and infants; for example, 2 children and 1
     * infant leave 6.
     */
    private int maxAdults(int childCount, int babyCount) {
        return maxTotal - childCount - babyCount;
    }

    /**
     * 不超过剩余的乘机人数
     * 不超过（成年人数-婴儿人数）的2倍
     */
    private int maxChildren(int adultCount, int babyCount) {
        // More infants than adults leaves no room for children.
        if(babyCount > adultCount){
            return 0;
        }
        // Returns the smaller of the remaining seats and twice the adults not matched with an
        // infant: 3 adults and 1 infant give min(5, 4) = 4.
        if(maxTotal - adultCount - babyCount > (adultCount-babyCount)*2){
            return (adultCount-babyCount)*2;
        }
        return maxTotal - adultCount - babyCount;
    }

    /**
     * 不超过剩余的乘机人数
     * 不超过成年人数减去儿童人数的一半（向上取整）
     */
    private int maxBabies(int adultCount, int childCount) {
        // Children use ceil(children/2) of the adults; when that exceeds the adult count, no
        // infant fits.
        if(Math.ceil(childCount/2f)>adultCount){
            return 0;
        }
        // Otherwise returns the smaller of the remaining seats and the leftover adults: 4 adults
        // and 1 child give min(4, 4-1) = 3.
        if(maxTotal-adultCount-childCount > adultCount-Math.ceil(childCount/2f)){
            return adultCount-(int)Math.ceil(childCount/2f);
        }
        return maxTotal-adultCount-childCount;
    }

    private int getAdultCount() {
        return adultPicker.getValue();
    }

    private int getChildCount() {
        return childPicker.getValue();
    }

    private int getBabyCount() {
        return babyPicker.getValue();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.global_picker_title_txt_cancel) {
            dismiss();
        } else if (id == R.id.global_picker_title_txt_confirm) {
            // Dismisses first, then reads the three picker values for the listener.
            dismiss();
            confirmListener.onConfirm(getAdultCount(), getChildCount(), getBabyCount());
        }

    }
}
