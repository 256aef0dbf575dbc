/*
 * Builds the filter dialog around one group of two entries, picks the second entry by its row, and
 * checks what reaches the listener on confirm and what is left after reset. The listener's
 * onItemViewClicked copies the dialog's selection map into an AtomicReference and dismisses the
 * dialog, so the assertions after the confirm click can read what was handed back; reset must then
 * empty both the count and the map.
 */
package com.app.flight.global.uc.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.app.flight.global.uc.dialog2.DefaultDialogListener;
import com.app.flight.global.uc.menu.TabMenu;
import com.app.main.R;
import com.app.main.Started;
import com.app.main.entrance.MainActivity;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The global flight list's filter dialog (BaseDialog over FilterDialogView): an entry picked in a group shows as a tag, and
 * confirming hands the choice back to the listener by group title; clearing drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterDialogTest {

    @Test
    public void confirmedChoiceIsHandedBack() {
        MainActivity activity = Started.agreed();
        // An AtomicReference because the anonymous listener can only capture effectively final
        // locals; it stays null unless the confirm click reaches onItemViewClicked, which the
        // assertNotNull below catches.
        AtomicReference<HashMap<String, Set<String>>> handedBack = new AtomicReference<>();
        BaseDialog dialog = new BaseDialog.Builder(activity)
                .setTitle("筛选")
                .setLeftButtonText("清空")
                .setConfirmText("确定")
                .setMenuSet(menu())
                .setListener(new DefaultDialogListener() {
                    @Override
                    public void onItemViewClicked(BaseDialog dialog, int index, View view) {
                        handedBack.set(dialog.getSelectedItemsMap());
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // Runs the main looper's pending tasks so the dialog's views exist before its decor view
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getWindow().getDecorView();
        Started.rowWithText(root, "东方航空").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.getSelectedCount());
        root.findViewById(R.id.tv_confirm).performClick();

        assertNotNull(handedBack.get());
        // The map is keyed by the group title set in menu() and must hold only the picked label,
        // not the preset entry.
        assertEquals(Collections.singleton("东方航空"), handedBack.get().get("航空公司"));

        dialog.reset();
        assertEquals(0, dialog.getSelectedCount());
        assertEquals(0, dialog.getSelectedItemsMap().size());
    }

    /**
     * One group titled "航空公司": first a preset entry that is both checked and selected, then the
     * entry the test picks; each entry and the menu are built with 0 as their constructor
     * argument.
     */
    private static TabMenu menu() {
        TabMenu.MenuEntry any = new TabMenu.MenuEntry(0);
        any.setTip("不限");
        any.setLabel("不限");
        any.setChecked(true);
        any.setSelected(true);
        TabMenu.MenuEntry eastern = new TabMenu.MenuEntry(0);
        eastern.setTip("东方航空");
        eastern.setLabel("东方航空");
        TabMenu.MenuGroup airlines = new TabMenu.MenuGroup();
        airlines.setTitle("航空公司");
        airlines.setItems(Arrays.asList(any, eastern));
        TabMenu menu = new TabMenu(0);
        menu.addGroup(airlines);
        return menu;
    }
}
