/*
 * Binds the inland child-and-baby selector layout to typed fields: child and baby checkboxes,
 * their select and tip texts, the child, baby and tip group views, an icon and a tip text. Both
 * inflate overloads funnel into bind. bind finds eleven views by id under the root, and the root
 * itself also fills the select-layout field. The result is either a complete binding from the
 * private constructor or a NullPointerException naming the first id not found. Each public method
 * first consults the patch proxy through the shared static redirect. When the proxy declines, the
 * body runs between paired AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.app.flight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.app.base.widget.ZTTextView;
import com.app.main.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ViewFlightHomeInlandChildBabyBinding implements ViewBinding {

    /**
     * Static patch redirect shared by every method here; while the proxy reports a method
     * unsupported, that method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root of the bound layout; bind casts the given view to ConstraintLayout, and a root of
     * another type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as a plain View with no cast, so it can only fail by being absent; childGroup and
     * tipGroup are handled the same way.
     */
    @NonNull
    public final View babyGroup;

    /**
     * 带婴儿
     */
    @NonNull
    public final CheckBox cbBabyChecked;

    /**
     * 带儿童
     */
    @NonNull
    public final CheckBox cbChildChecked;

    @NonNull
    public final View childGroup;

    /**
     * 婴儿选择文字
     */
    @NonNull
    public final ZTTextView homeBabySelectText;
    @NonNull
    public final ZTTextView homeBabyTipText;
    /**
     * Not looked up by id: bind passes the root itself, so this field and rootView refer to the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout homeChildBabySelectLayout;
    @NonNull
    public final ZTTextView homeChildSelectText;
    @NonNull
    public final ZTTextView homeChildTipText;

    /**
     * Despite holding an icon, this is cast to ZTTextView in bind, so the view with this id must
     * be that text view type.
     */
    @NonNull
    public final ZTTextView icon;

    @NonNull
    public final ZTTextView tip;

    @NonNull
    public final View tipGroup;

    /**
     * Private so that bind is the only caller, which means every field holds a view already found
     * under rootView.
     */
    private ViewFlightHomeInlandChildBabyBinding(@NonNull ConstraintLayout rootView,
            @NonNull View babyGroup,
            @NonNull CheckBox cbBabyChecked,
            @NonNull CheckBox cbChildChecked,
            @NonNull View childGroup,
            @NonNull ZTTextView homeBabySelectText,
            @NonNull ZTTextView homeBabyTipText,
            @NonNull ConstraintLayout homeChildBabySelectLayout,
            @NonNull ZTTextView homeChildSelectText,
            @NonNull ZTTextView homeChildTipText,
            @NonNull ZTTextView icon,
            @NonNull ZTTextView tip,
            @NonNull View tipGroup) {
        this.rootView = rootView;
        this.babyGroup = babyGroup;
        this.cbBabyChecked = cbBabyChecked;
        this.cbChildChecked = cbChildChecked;
        this.childGroup = childGroup;
        this.homeBabySelectText = homeBabySelectText;
        this.homeBabyTipText = homeBabyTipText;
        this.homeChildBabySelectLayout = homeChildBabySelectLayout;
        this.homeChildSelectText = homeChildSelectText;
        this.homeChildTipText = homeChildTipText;
        this.icon = icon;
        this.tip = tip;
        this.tipGroup = tipGroup;
    }

    /**
     * Returns the root typed as ConstraintLayout, while getRoot hands out the same object as a
     * plain View.
     */
    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ViewFlightHomeInlandChildBabyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, since the proxy takes an
        // Object array while the Class array still declares boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 27243, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ViewFlightHomeInlandChildBabyBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeInlandChildBabyBinding) proxy.result;
        }
        AppMethodBeat.i(90269);
        // Inflates without attaching, so layout params come from parent when it is given, and the
        // returned view is the layout's own root.
        View root = inflater.inflate(R.layout.view_flight_home_inland_child_baby, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewFlightHomeInlandChildBabyBinding bind = bind(root);
        AppMethodBeat.o(90269);
        return bind;
    }

    @NonNull
    public static ViewFlightHomeInlandChildBabyBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same proxy check as the three-argument overload, for the form without a parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 27242,
                new Class[]{LayoutInflater.class},
                ViewFlightHomeInlandChildBabyBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeInlandChildBabyBinding) proxy.result;
        }
        AppMethodBeat.i(90263);
        // Delegates with a null parent and no attach, so the root receives no parent layout
        // params.
        ViewFlightHomeInlandChildBabyBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(90263);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27245,
                new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        AppMethodBeat.i(90325);
        // Same object as rootView, widened to View for the interface.
        ConstraintLayout rootLayout = getRoot_2();
        AppMethodBeat.o(90325);
        return rootLayout;
    }

    @NonNull
    public static ViewFlightHomeInlandChildBabyBinding bind(
            @NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 27244,
                new Class[]{View.class},
                ViewFlightHomeInlandChildBabyBinding.class);
        if (proxy.isSupported) {
            return (ViewFlightHomeInlandChildBabyBinding) proxy.result;
        }
        AppMethodBeat.i(90321);
        // i is reassigned to each id just before its lookup, so when a lookup returns null, i
        // still names that view for the error message.
        int i = R.id.babyGroup;
        View babyGroup2 = rootView.findViewById(R.id.babyGroup);
        if (babyGroup2 != null) {
            i = R.id.cbBabyChecked;
            // Checkbox lookups are cast to CheckBox; a view with this id but another class throws
            // ClassCastException rather than the missing-view error.
            CheckBox cbBabyChecked2 = (CheckBox) rootView.findViewById(R.id.cbBabyChecked);
            if (cbBabyChecked2 != null) {
                i = R.id.cbChildChecked;
                CheckBox cbChildChecked2 = (CheckBox) rootView.findViewById(R.id.cbChildChecked);
                if (cbChildChecked2 != null) {
                    i = R.id.childGroup;
                    View childGroup2 = rootView.findViewById(R.id.childGroup);
                    if (childGroup2 != null) {
                        i = R.id.home_baby_select_text;
                        ZTTextView homeBabySelectText2 = (ZTTextView) rootView.findViewById(R.id.home_baby_select_text);
                        if (homeBabySelectText2 != null) {
                            i = R.id.home_baby_tip_text;
                            ZTTextView homeBabyTipText2 = (ZTTextView) rootView.findViewById(R.id.home_baby_tip_text);
                            if (homeBabyTipText2 != null) {
                                // The root is cast here, after the first six views were found, so
                                // a root that is not a ConstraintLayout throws ClassCastException
                                // only at this step; the cast object becomes
                                // homeChildBabySelectLayout.
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                i = R.id.home_child_select_text;
                                ZTTextView homeChildSelectText2 = (ZTTextView) rootView.findViewById(R.id.home_child_select_text);
                                if (homeChildSelectText2 != null) {
                                    i = R.id.home_child_tip_text;
                                    ZTTextView homeChildTipText2 = (ZTTextView) rootView.findViewById(R.id.home_child_tip_text);
                                    if (homeChildTipText2 != null) {
                                        i = R.id.icon;
                                        ZTTextView icon2 = (ZTTextView) rootView.findViewById(R.id.icon);
                                        if (icon2 != null) {
                                            i = R.id.tip;
                                            ZTTextView tip2 = (ZTTextView) rootView.findViewById(R.id.tip);
                                            if (tip2 != null) {
                                                i = R.id.tipGroup;
                                                View tipGroup2 = rootView.findViewById(R.id.tipGroup);
                                                if (tipGroup2 != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null; the root is cast once more to fill
                                                    // rootView, giving the same object as the
                                                    // select-layout field.
                                                    ViewFlightHomeInlandChildBabyBinding viewFlightHomeInlandChildBabyBinding = new ViewFlightHomeInlandChildBabyBinding((ConstraintLayout) rootView,
                                                            babyGroup2,
                                                            cbBabyChecked2,
                                                            cbChildChecked2,
                                                            childGroup2,
                                                            homeBabySelectText2,
                                                            homeBabyTipText2,
                                                            constraintLayout,
                                                            homeChildSelectText2,
                                                            homeChildTipText2,
                                                            icon2,
                                                            tip2,
                                                            tipGroup2);
                                                    // Ends the trace bracket on the success path; the
                                                    // failure path ends it separately before throwing.
                                                    AppMethodBeat.o(90321);
                                                    return viewFlightHomeInlandChildBabyBinding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. For example, if tip is missing, i equals R.id.tip
        // at that moment, and getResourceName puts that resource's name into the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        AppMethodBeat.o(90321);
        throw nullPointerException;
    }
}
