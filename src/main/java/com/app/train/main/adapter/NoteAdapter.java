/*
 * Binds a list of Note items through CommonAdapter. convert is called with each item, casts it to
 * Note and writes its name into the tvCityName text view of the row layout passed to the
 * constructor.
 */
package com.app.train.main.adapter;

import com.app.base.BaseActivity;
import com.app.base.model.Note;
import com.app.base.widget.adapter.CommonAdapter;
import com.app.base.widget.adapter.CommonViewHolder;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class NoteAdapter extends CommonAdapter{
	public static ChangeQuickRedirect changeQuickRedirect;

	public NoteAdapter(BaseActivity ctx, List<Note> itemList,int itemLayoutId) {
		super(ctx, itemList,itemLayoutId);
	}
	
	public void bindNoteName(CommonViewHolder holder, Note item){
		if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 36278, new Class[]{CommonViewHolder.class, Note.class}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(27174);
        holder.setText(R.id.tvCityName, item.getName());
        AppMethodBeat.o(27174);
	}
	
	/**
	 * The cast assumes every item in the list is a Note; any other object throws
	 * ClassCastException before bindNoteName runs.
	 */
	@Override
	public void convert(CommonViewHolder holder, Object object) {
		if (PatchProxy.proxy(new Object[]{holder, object}, this, changeQuickRedirect, false, 36279, new Class[]{CommonViewHolder.class, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		AppMethodBeat.i(27180);
		Note note = (Note) object;
		bindNoteName(holder, note);
		AppMethodBeat.o(27180);
	}

}
