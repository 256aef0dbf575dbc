/*
 * Displays a row of tag entries built from a list of strings, an optional coloured text label and
 * a live animation. The row is a horizontal RecyclerView whose adapter, layout manager and overlap
 * decoration are set up in onFinishInflate, after init has inflated the layout and found the three
 * child views. update must not run before onFinishInflate, because it uses the adapter created
 * there. It passes the strings to the adapter and then styles the label and the live view from
 * isLive.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.main.R;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.listv4.adapter.PubBoxTagAdapter;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.ResourceUtil;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.kit.widget.IMTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IMPubBoxTagView extends FrameLayout {

    /**
     * Context from construction, kept for building the adapter and layout manager in
     * onFinishInflate.
     */
    private Context context;
    private RecyclerView tagPubs;
    private IMTextView tagText;
    private LottieAnimationView tagLive;
    private PubBoxTagAdapter tagAdapter;

    public IMPubBoxTagView(@NonNull Context context) {
        super(context);
        AppMethodBeat.i(51801);
        init(context);
        AppMethodBeat.o(51801);
    }

    public IMPubBoxTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(51811);
        init(context);
        AppMethodBeat.o(51811);
    }

    public IMPubBoxTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(51818);
        init(context);
        AppMethodBeat.o(51818);
    }

    private void init(Context context) {
        AppMethodBeat.i(51833);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.imkit_listv4_pub_box_tag, this, true);
        tagPubs = findViewById(R.id.tag_pubs);
        tagText = findViewById(R.id.tag_text);
        tagLive = findViewById(R.id.tag_live);
        AppMethodBeat.o(51833);
    }

    @Override
    protected void onFinishInflate() {
        AppMethodBeat.i(51847);
        super.onFinishInflate();
        tagAdapter = new PubBoxTagAdapter(context);
        tagPubs.setAdapter(tagAdapter);

        LinearLayoutManager layoutManager = new FixedLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagPubs.setLayoutManager(layoutManager);

        // Every item but the first gets a negative left offset of 6dp, so each tag overlaps the
        // one before it; with three tags the row is 12dp narrower than their combined widths.
        tagPubs.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                AppMethodBeat.i(51783);
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    AppMethodBeat.o(51783);
                    return;
                }
                outRect.set(-DensityUtils.dp2px(6), 0, 0, 0);
                AppMethodBeat.o(51783);
            }
        });
        AppMethodBeat.o(51847);
    }

    /**
     * A null or empty label hides the text and leaves its earlier colour and padding as they were;
     * otherwise isLive picks red text and background, else green. The left padding is 12dp when
     * the tag list has entries and 4dp when it is empty, with the other three paddings kept. The
     * live animation shows only when isLive, whether or not a label is set.
     */
    public void update(List<String> list, boolean isLive, String textLabel) {
        AppMethodBeat.i(51871);
        tagAdapter.setData(list);
        boolean emptyList = Utils.emptyList(list);
        if (TextUtils.isEmpty(textLabel)) {
            tagText.setVisibility(GONE);
        } else {
            tagText.setVisibility(VISIBLE);
            tagText.setText(textLabel);
            if (isLive) {
                tagText.setTextColor(ResourceUtil.getColor(R.color.color_f34b4b));
                tagText.setBackgroundResource(R.drawable.imkit_listv4_tag_text_red_bg);
            } else {
                tagText.setTextColor(ResourceUtil.getColor(R.color.color_18a174));
                tagText.setBackgroundResource(R.drawable.imkit_listv4_tag_text_green_bg);
            }
            tagText.setPadding(DensityUtils.dp2px(emptyList ? 4 : 12), tagText.getPaddingTop(), tagText.getPaddingRight(), tagText.getPaddingBottom());
        }
        tagLive.setVisibility(isLive ? VISIBLE : GONE);
        AppMethodBeat.o(51871);
    }


}
