package com.app.bus.busDialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.app.bus.home.BusDialogManager;

/**
 * Base of the bus home page's dialogs: a dialog without title on a clear background, whose view
 * createView builds and init then fills. BusDialogManager shows one at a time by priority; a
 * dialog that closes frees its place.
 */
public abstract class BusBaseDialogFragment extends DialogFragment {

    /** The priority BusDialogManager compares (BusDialogManager.PRIORITY_*). */
    public abstract int getPriority();

    public abstract View createView();

    public abstract void init();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView();
        init();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        BusDialogManager.getInstance().reset(getPriority());
    }
}
