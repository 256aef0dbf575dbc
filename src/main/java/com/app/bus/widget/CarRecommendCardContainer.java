/*
 * Single-selection list of recommendation cards laid out in a LinearLayout. setData replaces the
 * children and, for a non-empty list, selects the first card and reports it through
 * SelectionCallback.onSelected. Card clicks go through selectIndex. It unselects the old card,
 * then either cancels the selection (same card clicked while deselectable is set) or selects the
 * new card. onCardClicked fires after that.
 */
package com.app.bus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class CarRecommendCardContainer extends LinearLayout {
    public static final int CURRENT_INDEX_DEFAULT = -2;
    public static final int CURRENT_INDEX_CANCELED = -1;
    private SelectionCallback listener;
    private List<CarRecommendCards> cards;
    private boolean highlighted;
    private boolean deselectable;
    /**
     * -1 - clear
     * -2 - default show first card
     */
    private int selectedIndex = CURRENT_INDEX_DEFAULT;
    private Context context;

    public CarRecommendCardContainer(Context context) {
        super(context);
        AppMethodBeat.i(165477);
        cards = new ArrayList<>();
        highlighted = false;
        deselectable = true;

        this.context = context;
        init();
        AppMethodBeat.o(165477);
    }

    public CarRecommendCardContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(165480);
        cards = new ArrayList<>();
        highlighted = false;
        deselectable = true;
        this.context = context;
        init();
        AppMethodBeat.o(165480);
    }

    public CarRecommendCardContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(165486);
        cards = new ArrayList<>();
        highlighted = false;
        deselectable = true;
        this.context = context;
        init();
        AppMethodBeat.o(165486);
    }

    private void init() {
    }

    public void clear() {
        AppMethodBeat.i(165502);
        // 清除当前已选的选项
        if (selectedIndex > -1) {
            // Because of this bounds check, the index is still reset and reported even when the
            // list has shrunk below it. The callback receives -1.
            if (cards.size() > selectedIndex) cards.get(selectedIndex).select(false);
            selectedIndex = CURRENT_INDEX_CANCELED;
            if (listener != null) listener.onSelected(selectedIndex);
        }
        AppMethodBeat.o(165502);
    }

    public void clearWithoutCallback() {
        AppMethodBeat.i(165510);
        // 清除当前已选的选项
        if (selectedIndex >= 0 && cards.size() > selectedIndex) {
            CarRecommendCards currentCard = cards.get(selectedIndex);
            currentCard.select(false);
            selectedIndex = CURRENT_INDEX_CANCELED;
        }
        AppMethodBeat.o(165510);
    }

    public void setCallback(SelectionCallback listener) {
        this.listener = listener;
    }

    public void setData(boolean showHighlight, @NonNull List<CarRecommendCards> cards, boolean deselectable) {
        AppMethodBeat.i(165497);
        // Children are removed and selectedIndex is reset before the new cards are copied in, so
        // addCards starts from the default state. The caller's list is copied, but the card views
        // themselves are added as children, so none of them may already have another parent.
        removeAllViews();
        selectedIndex = CURRENT_INDEX_DEFAULT;
        this.cards.clear();
        this.cards.addAll(cards);

        this.highlighted = showHighlight;
        this.deselectable = deselectable;
        addCards();
        AppMethodBeat.o(165497);
    }

    private void addCards() {
        AppMethodBeat.i(165520);
        for (int i = 0; i < cards.size(); i++) {
            CarRecommendCards card = cards.get(i);
            card.setHighlightArr(highlighted);
            addView(card);

            final int index = i;
            card.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(183209);
                    // Example: card 2 is selected and card 2 is clicked again. With deselectable
                    // true this gives onSelected(-1). With deselectable false, card 2 is
                    // reselected and onSelected(2) fires. In either case onCardClicked follows.
                    selectIndex(index, true, false);

                    if (listener != null) listener.onCardClicked();
                    AppMethodBeat.o(183209);
                }
            });

            // This runs after card 0 has been added. With the default index, card 0 is selected
            // and onSelected(0) fires during setData. An empty list leaves the index at -2 and
            // fires nothing.
            if (i == 0) {
                if (selectedIndex == CURRENT_INDEX_DEFAULT) {
                    selectIndex(0, true, true);
                } else if (selectedIndex > CURRENT_INDEX_CANCELED) {
                    selectIndex(selectedIndex, true, true);
                }
            }
        }
        AppMethodBeat.o(165520);
    }

    private void selectIndex(int index, boolean enableCallback, boolean ignoreDeselectable) {
        AppMethodBeat.i(165527);

        // A card that is already selected is unselected first. If ignoreDeselectable is set, that
        // card is reselected and the method returns without changing the index or reporting
        // anything, so the requested index is ignored.
        if (selectedIndex > CURRENT_INDEX_CANCELED && cards.size() > selectedIndex) {
            cards.get(selectedIndex).select(false);
            if (ignoreDeselectable) {
                cards.get(selectedIndex).select(true);
                AppMethodBeat.o(165527);
                return;
            }
        }
        if (index == selectedIndex && deselectable) {
            selectedIndex = CURRENT_INDEX_CANCELED;
            if (enableCallback && listener != null) listener.onSelected(selectedIndex);
            AppMethodBeat.o(165527);
            return;
        }
        // An out-of-range index is still stored and reported, but no card view changes.
        if (cards.size() > index) {
            cards.get(index).select(true);
        }
        selectedIndex = index;
        if (enableCallback && listener != null) listener.onSelected(selectedIndex);
        AppMethodBeat.o(165527);
    }

    public interface SelectionCallback {
        void onSelected(int index);

        void onCardClicked();
    }
}
