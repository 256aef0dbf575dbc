package com.app.base.uc;

public class ClearEditText {

    private String text;
    private OnFocusChangeListener onFocusChangeListener;
    private OnKeyListener onKeyListener;

    // TODO method addTextChangedListener(TextWatcher)  // HotelStationSelectActivity.java:353 this.etxtInput.addTextChangedListener(new TextWatcher() {

    // TODO method clearFocus()  // HotelStationSelectActivity.java:1217 this.etxtInput.clearFocus();

    public String getText() {
        return text;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setOnKeyListener(OnKeyListener onKeyListener) {
        this.onKeyListener = onKeyListener;
    }

    public void setText(String text) {
        this.text = text;
    }

    // TODO method addTextChangedListener(<anonymous TextWatcher>)  // HotelStationSelectActivity.java:353 this.etxtInput.addTextChangedListener(new TextWatcher() {

    // TODO method addTextChangedListener(<anonymous TextWatcher>)  // HotelStationSelectActivity.java:353 this.etxtInput.addTextChangedListener(new TextWatcher() {

    // TODO method clearFocus()  // HotelStationSelectActivity.java:1217 this.etxtInput.clearFocus();

    // TODO method addTextChangedListener(<anonymous TextWatcher>)  // HotelStationSelectActivity.java:353 this.etxtInput.addTextChangedListener(new TextWatcher() {

    // TODO method clearFocus()  // HotelStationSelectActivity.java:1217 this.etxtInput.clearFocus();

    // TODO method addTextChangedListener(<anonymous TextWatcher>)  // HotelStationSelectActivity.java:353 this.etxtInput.addTextChangedListener(new TextWatcher() {

    // TODO method clearFocus()  // HotelStationSelectActivity.java:1217 this.etxtInput.clearFocus();
}
