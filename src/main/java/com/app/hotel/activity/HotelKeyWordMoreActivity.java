package com.app.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.base.ZTBaseActivity;
import com.app.hotel.filter.FilterNode;

import java.util.ArrayList;
import java.util.List;

/** All keywords of one group ("title", "keyWordModels"); the one tapped goes back as "hotelKeyWordModel". */
public class HotelKeyWordMoreActivity extends ZTBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
        @SuppressWarnings("unchecked")
        final List<FilterNode> keyWords = (List<FilterNode>) getIntent().getSerializableExtra("keyWordModels");
        List<String> names = new ArrayList<>();
        if (keyWords != null) {
            for (FilterNode node : keyWords) {
                names.add(node.getDisplayName());
            }
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("hotelKeyWordModel", keyWords.get(position));
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(listView);
    }
}
