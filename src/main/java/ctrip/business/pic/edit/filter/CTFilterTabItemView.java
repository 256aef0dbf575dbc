/*
 * A single filter-category tab that inflates its title layout into itself, shows a display name,
 * keeps a separate key for lookups and colours its text by selection state.
 */
package ctrip.business.pic.edit.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CTFilterTabItemView extends FrameLayout {

    private TextView mNameTv;
    private String key;

    public CTFilterTabItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mNameTv = (TextView) LayoutInflater.from(context).inflate(R.layout.ctpoc_view_pager_title, this, true).findViewById(R.id.nameTextView);
        setSelected(false);
    }

    public String getTabKey() {
        return key;
    }

    @Override
    public void setSelected(boolean status) {
        mNameTv.setTextColor(status ?
                getResources().getColor(R.color.ct_poc_title_pager_text_color_check) :
                getResources().getColor(R.color.ct_poc_title_pager_text_color_normal));
    }

    public void setTabData(String name, String key) {
        // The key is what callers read back through getTabKey; the name is display text only.
        this.key = key;
        mNameTv.setText(name);
    }
}
