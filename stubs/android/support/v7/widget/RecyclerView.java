// Stand-in for the old support library: v7 RecyclerView, the androidx one under its old name.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
