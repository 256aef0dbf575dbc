package ctrip.business.pic.album.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ctrip.business.pic.album.model.AlbumInfo;

/**
 * The album list that drops over the grid: choosing an album closes it and tells the listener the
 * album's position; a tap beside the list closes it with nothing chosen.
 */
public class AlbumsPopWindow extends FrameLayout {
    private final ListView listView;
    private boolean init;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public AlbumsPopWindow(Context context) {
        this(context, null);
    }

    public AlbumsPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#66000000"));
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setVisibility(GONE);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(parent, view, position, id);
            }
        });
        setOnClickListener(v -> {
            setVisibility(GONE);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onNothingSelected(listView);
            }
        });
    }

    public boolean isInit() {
        return init;
    }

    public void init(LinkedList<AlbumInfo> albums) {
        List<String> names = new ArrayList<>();
        for (AlbumInfo album : albums) {
            names.add(album.displayName + " (" + album.mCount + ")");
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        init = true;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
