package ctrip.android.basebusiness.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts fragments on a page and takes them off. Without a container the fragment goes over the
 * whole content (android.R.id.content). Transactions are committed allowing state loss, so a
 * change made while the page is stopping is not refused.
 */
public class CtripFragmentExchangeController {

    /**
     * Shows the fragment as the page's first one, without adding it to the back stack.
     */
    public static void initFragment(FragmentManager manager, Fragment fragment, String tag) {
        initFragment(manager, fragment, tag, android.R.id.content);
    }

    public static void initFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        manager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Adds the fragment over what is shown, on the back stack under its tag.
     */
    public static void addFragment(FragmentManager manager, Fragment fragment, String tag) {
        addFragment(manager, fragment, android.R.id.content, tag, 0, 0, 0, 0);
    }

    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId, String tag,
                                   int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.add(containerId, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, String tag) {
        replaceFragment(manager, fragment, tag, android.R.id.content);
    }

    public static void replaceFragment(FragmentManager manager, Fragment fragment, String tag, int containerId) {
        manager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager manager, Fragment fragment) {
        if (manager == null || fragment == null) {
            return;
        }
        manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Removes the fragment with the tag, if there is one.
     */
    public static void removeFragment(FragmentManager manager, String tag) {
        if (manager == null) {
            return;
        }
        removeFragment(manager, manager.findFragmentByTag(tag));
    }

    /**
     * The page's fragments, in the order they were added.
     */
    public static List<Fragment> getAllFragments(FragmentActivity activity) {
        return new ArrayList<>(activity.getSupportFragmentManager().getFragments());
    }
}
