package com.app.train.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * The keypad for a train number, at the bottom of the page: the train type letters, the digits,
 * delete and close.
 */
public class TrainNumberInputDialog extends Dialog {

    /**
     * Hears a key: a digit comes as newInput (else -1); a type letter comes as currentInput, the
     * start of a new number (else ""); delete and close come as "delete" and "close".
     */
    public interface NumberInputListener {
        void onNumberInput(String currentInput, int newInput, String delete);
    }

    private static final String[] KEYS = {"G", "D", "C", "Z", "T", "K", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "close", "0", "delete"};

    private final NumberInputListener listener;

    public TrainNumberInputDialog(Context context, NumberInputListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridLayout keypad = new GridLayout(getContext());
        keypad.setColumnCount(3);
        keypad.setBackgroundColor(Color.WHITE);
        for (final String key : KEYS) {
            TextView button = new TextView(getContext());
            button.setText("close".equals(key) ? "收起" : "delete".equals(key) ? "删除" : key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(20);
            button.setPadding(0, 24, 0, 24);
            button.setOnClickListener(v -> onKey(key));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = 0;
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            keypad.addView(button, params);
        }
        setContentView(keypad);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onKey(String key) {
        if (listener == null) {
            return;
        }
        if ("close".equals(key) || "delete".equals(key)) {
            listener.onNumberInput("", -1, key);
        } else if (Character.isDigit(key.charAt(0))) {
            listener.onNumberInput("", Integer.parseInt(key), "");
        } else {
            listener.onNumberInput(key, -1, "");
        }
    }
}
