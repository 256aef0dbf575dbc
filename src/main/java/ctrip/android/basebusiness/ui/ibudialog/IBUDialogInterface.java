package ctrip.android.basebusiness.ui.ibudialog;

import java.util.ArrayList;

/**
 * The button listeners of an IBU dialog, one kind per dialog type.
 */
public interface IBUDialogInterface {

    interface TextOnClickListener {
        void onClick();
    }

    interface EditPositiveOnClickListener {
        void onClick(String text);
    }

    interface EditNegativeOnClickListener {
        void onClick();
    }

    interface SelectPositiveOnClickListener {
        void onClick(ArrayList<IBUDialogSelectConfig> callbackList);
    }

    interface SelectNegativeOnClickListener {
        void onClick();
    }
}
