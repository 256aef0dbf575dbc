package com.app.train.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.app.base.model.NotifyModel;
import com.app.base.utils.DateUtil;
import com.app.base.widget.adapter.CommonAdapter;
import com.app.base.widget.adapter.CommonViewHolder;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

/**
 * Every item must be a NotifyModel, since convert casts to it.
 */
public class NotifyAdapter extends CommonAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NotifyAdapter(Context ctx, List itemList, int itemLayoutId) {
        super(ctx, itemList, itemLayoutId);
    }

    public void bindNotify(CommonViewHolder holder, final NotifyModel notify) {
        if (PatchProxy.proxy(new Object[]{holder, notify}, this, changeQuickRedirect, false, 36280, new Class[]{CommonViewHolder.class, NotifyModel.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(30035);

        // Only the month and day of the receive time are shown, two digits each.
        holder.setText(R.id.txt_time, DateUtil.formatDate(notify.getReceiveTime(), "MM-dd"));
        String summary = notify.getSummary();
        String title = notify.getTitle();
        // A flag of "Y" hides the unread marker. Any other value, including null, shows it.
        if ("Y".equals(notify.getFlag())) {
            holder.setVisible(R.id.txtNotifyUnread, false);
        } else {
            holder.setVisible(R.id.txtNotifyUnread, true);
        }
        // The summary takes precedence over the title, and the text is rendered as HTML with a
        // green link line appended. When both are empty, the content view is hidden.
        if(!TextUtils.isEmpty(summary)){
            holder.setHtmlText(R.id.txt_content, summary+"<br /><font color='#24bc53'>点查看详情 ></font>");
        }else if (!TextUtils.isEmpty(title)){
            holder.setHtmlText(R.id.txt_content, title+"<br /><font color='#24bc53'>点击查看详情 ></font>");
        }else {
            holder.setVisible(R.id.txt_content, false);
        }
        // The listeners are reattached on every bind and capture this row's notify, so a recycled
        // view reports the item it currently shows. The listener field is read at click time, so a
        // later setListener still takes effect.
        holder.setOnClickListener(R.id.txt_content, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                AppMethodBeat.i(34063);
                if (listener != null){
                    listener.onNotifyClick(notify);
                }
                AppMethodBeat.o(34063);
            }
        });
        holder.setOnLongClickListener(R.id.txt_content, new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36283, new Class[]{View.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                AppMethodBeat.i(7039);
                if (listener != null){
                    listener.onNotifyLongClick(notify);
                }
                AppMethodBeat.o(7039);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        AppMethodBeat.o(30035);
    }

    @Override
    public void convert(CommonViewHolder holder, Object object) {
        if (PatchProxy.proxy(new Object[]{holder, object}, this, changeQuickRedirect, false, 36281, new Class[]{CommonViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        AppMethodBeat.i(30048);
        bindNotify(holder,(NotifyModel)object);
        AppMethodBeat.o(30048);
    }

    private NotifyClickListener listener;

    public void setListener(NotifyClickListener listener) {
        this.listener = listener;
    }

    public interface NotifyClickListener{
        void onNotifyClick(NotifyModel notify);
        void onNotifyLongClick(NotifyModel notify);
    }
}
