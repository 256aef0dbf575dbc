package ctrip.android.imkit.viewmodel;

import android.view.View;

/**
 * One button of the "more" panel: its view and its kind. Two models are the same button when
 * they hold the same view, whatever kind they were given.
 */
public class MoreButtonModel {
    public MoreBtnType btnType;
    public View view;

    public MoreButtonModel(MoreBtnType btnType, View view) {
        this.btnType = btnType;
        this.view = view;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoreButtonModel)) {
            return false;
        }
        return view != null && view == ((MoreButtonModel) o).view;
    }

    @Override
    public int hashCode() {
        return view != null ? System.identityHashCode(view) : 0;
    }
}
