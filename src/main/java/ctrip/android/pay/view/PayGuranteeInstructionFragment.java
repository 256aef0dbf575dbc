/*
 * Shows the instruction text passed in the fragment's arguments as one plain TextView. newInstance
 * attaches the caller's bundle, and onCreateView reads KEY_INSTRUCTION from it each time the view
 * is built.
 */
package ctrip.android.pay.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.base.component.CtripBaseFragment;

/**
 * The guarantee (or pre-authorisation) instruction text, from KEY_INSTRUCTION.
 */
public class PayGuranteeInstructionFragment extends CtripBaseFragment {

    public static PayGuranteeInstructionFragment newInstance(Bundle bundle) {
        PayGuranteeInstructionFragment fragment = new PayGuranteeInstructionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        Bundle arguments = getArguments();
        // Missing arguments or a missing key both show an empty text rather than failing.
        textView.setText(arguments == null ? "" : arguments.getString("KEY_INSTRUCTION", ""));
        return textView;
    }
}
