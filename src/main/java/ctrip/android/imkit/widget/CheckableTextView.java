/*
 * A text view that behaves like a checkbox. Each click toggles a checked flag, adds state_checked
 * to the drawable state so selectors can style it, and notifies the registered listeners. The flag
 * is saved and restored through SavedState, which parcels it after the TextView's own state.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.kit.widget.IMTextView;

import java.util.ArrayList;
import java.util.Iterator;

public class CheckableTextView extends IMTextView implements Checkable, View.OnClickListener {
    /**
     * Merged into the drawable state while the view is checked; onCreateDrawableState requests one
     * extra slot for it.
     */
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    private boolean mChecked;
    /**
     * Created lazily by addOnCheckChangeListener and null until then; setChecked skips
     * notification while it is null.
     */
    private ArrayList<OnCheckChangeListener> mListener;

    public interface OnCheckChangeListener {
        void onCheckChanged(CheckableTextView checkableTextView, boolean isChecked);
    }

    /**
     * Carries the checked flag on top of the superclass state. The parcel constructor must read
     * exactly what writeToParcel writes: the super state, then one boxed Boolean.
     */
    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR;
        boolean checked;

        static {
            AppMethodBeat.i(47142);
            CREATOR = new Creator<SavedState>() {
                public SavedState createFromParcel(Parcel parcel) {
                    AppMethodBeat.i(47108);
                    SavedState savedState = new SavedState(parcel);
                    AppMethodBeat.o(47108);
                    return savedState;
                }

                public SavedState[] newArray(int size) {
                    return new SavedState[size];
                }
            };
            AppMethodBeat.o(47142);
        }

        public String toString() {
            AppMethodBeat.i(47135);
            String text = "CompoundButton.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " checked="
                    + this.checked + "}";
            AppMethodBeat.o(47135);
            return text;
        }

        public void writeToParcel(Parcel parcel, int flags) {
            AppMethodBeat.i(47130);
            super.writeToParcel(parcel, flags);
            parcel.writeValue(Boolean.valueOf(this.checked));
            AppMethodBeat.o(47130);
        }

        SavedState(Parcelable parcelable) {
            super(parcelable);
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            AppMethodBeat.i(47126);
            // Unboxes without a null check, so the parcel must hold the Boolean written by
            // writeToParcel.
            this.checked = ((Boolean) parcel.readValue(null)).booleanValue();
            AppMethodBeat.o(47126);
        }
    }

    /**
     * Each constructor starts unchecked and sets the view as its own click listener, so a later
     * setOnClickListener call replaces the toggling.
     */
    public CheckableTextView(Context context) {
        super(context);
        AppMethodBeat.i(47151);
        this.mChecked = false;
        setOnClickListener(this);
        AppMethodBeat.o(47151);
    }

    /**
     * Ignores null and duplicate listeners, so each listener is called once per change; the list
     * is still created when null is passed.
     */
    public void addOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        AppMethodBeat.i(47246);
        if (this.mListener == null) {
            this.mListener = new ArrayList();
        }
        if (onCheckChangeListener == null) {
            AppMethodBeat.o(47246);
            return;
        }
        if (!this.mListener.contains(onCheckChangeListener)) {
            this.mListener.add(onCheckChangeListener);
        }
        AppMethodBeat.o(47246);
    }

    public void clearListener() {
        AppMethodBeat.i(47217);
        if (this.mListener != null) {
            this.mListener.clear();
        }
        AppMethodBeat.o(47217);
    }

    public boolean isChecked() {
        return this.mChecked;
    }

    public void onClick(View view) {
        AppMethodBeat.i(47271);
        toggle();
        AppMethodBeat.o(47271);
    }

    /**
     * Asks for one extra state slot and fills it with state_checked while checked, so a state list
     * drawable can show the checked look.
     */
    protected int[] onCreateDrawableState(int extraSpace) {
        AppMethodBeat.i(47257);
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET);
        }
        AppMethodBeat.o(47257);
        return onCreateDrawableState;
    }

    /**
     * Restores the super state first, then applies the flag through setChecked, which notifies
     * listeners only if the value changes.
     */
    public void onRestoreInstanceState(Parcelable parcelable) {
        AppMethodBeat.i(47291);
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        setChecked(savedState.checked);
        requestLayout();
        AppMethodBeat.o(47291);
    }

    /**
     * Turns on setFreezesText so the TextView also saves its text, then wraps that state together
     * with the checked flag.
     */
    public Parcelable onSaveInstanceState() {
        AppMethodBeat.i(47282);
        setFreezesText(true);
        Parcelable onSaveInstanceState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(onSaveInstanceState);
        savedState.checked = isChecked();
        AppMethodBeat.o(47282);
        return savedState;
    }

    /**
     * Only a real change refreshes the drawable state and notifies listeners, so setting the
     * current value does nothing.
     */
    public void setChecked(boolean checked) {
        AppMethodBeat.i(47232);
        if (checked != this.mChecked) {
            this.mChecked = checked;
            refreshDrawableState();
            if (this.mListener != null) {
                Iterator it = this.mListener.iterator();
                while (it.hasNext()) {
                    OnCheckChangeListener onCheckChangeListener = (OnCheckChangeListener) it.next();
                    if (onCheckChangeListener != null) {
                        onCheckChangeListener.onCheckChanged(this, this.mChecked);
                    }
                }
            }
        }
        AppMethodBeat.o(47232);
    }

    public void toggle() {
        AppMethodBeat.i(47265);
        setChecked(!this.mChecked);
        AppMethodBeat.o(47265);
    }

    public CheckableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(47204);
        this.mChecked = false;
        setOnClickListener(this);
        AppMethodBeat.o(47204);
    }

    public CheckableTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.i(47210);
        this.mChecked = false;
        setOnClickListener(this);
        AppMethodBeat.o(47210);
    }
}
