/*
 * Wraps one ConstraintLayout and edits its constraints through two ConstraintSet snapshots. The
 * constructor copies the layout's constraints into endSet once. Each getBuilder call recopies the
 * live constraints into startSet and returns the one shared ConstraintBuilder, whose methods
 * change only startSet. Nothing on screen changes until apply() writes startSet to the layout.
 * beginTransition and transitionToEndSet start a delayed transition first so the next change
 * animates. applyEndSet and transitionToEndSet restore the constructor snapshot.
 */
package com.app.bus.util;

import android.transition.TransitionManager;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class ConstraintLayoutHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first getBuilder call and reused after that, so every caller of this helper
     * gets the same builder.
     */
    private ConstraintBuilder builder;
    /**
     * Set once in the constructor; every applyTo call targets it.
     */
    private ConstraintLayout layout;
    /**
     * The builder's working copy. getBuilder overwrites it with the layout's live constraints on
     * each call, so edits not yet applied are lost on the next getBuilder or beginTransition.
     */
    private ConstraintSet startSet = new ConstraintSet();
    // constraints of the layout as captured in the constructor
    private ConstraintSet endSet = new ConstraintSet();

    /**
     * An inner class so its methods write into the owning helper's startSet. Each edit returns
     * this for chaining.
     */
    public class ConstraintBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ConstraintBuilder leftToLeft(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            // Each builder method hands PatchProxy its own index and parameter types. A supported
            // patch replaces the whole body, including the AppMethodBeat tracing calls.
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16661, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125346);
            // In these connect calls 1 is ConstraintSet.LEFT, 2 RIGHT, 3 TOP and 4 BOTTOM. anchor
            // is a view id, or ConstraintSet.PARENT_ID (0) for the layout itself. A later connect
            // from the same side of id replaces this one.
            ConstraintLayoutHelper.this.startSet.connect(id, 1, anchor, 1);
            AppMethodBeat.o(125346);
            return this;
        }

        public ConstraintBuilder leftToRight(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16662, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125352);
            // Pinning id's left to anchor's right places id after anchor horizontally, with the
            // left margin as the gap. It replaces an earlier leftToLeft on the same view.
            ConstraintLayoutHelper.this.startSet.connect(id, 1, anchor, 2);
            AppMethodBeat.o(125352);
            return this;
        }

        public ConstraintBuilder topToTop(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16663, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125359);
            // Aligns the top edges of id and anchor.
            ConstraintLayoutHelper.this.startSet.connect(id, 3, anchor, 3);
            AppMethodBeat.o(125359);
            return this;
        }

        public ConstraintBuilder topToBottom(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16664, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125363);
            // Stacks id below anchor. For example, topToBottom(title, header) then
            // setTopMargin(title, 16) leaves a 16 px gap between them.
            ConstraintLayoutHelper.this.startSet.connect(id, 3, anchor, 4);
            AppMethodBeat.o(125363);
            return this;
        }

        public ConstraintBuilder rightToLeft(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16665, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125370);
            // Pinning id's right to anchor's left places id before anchor.
            ConstraintLayoutHelper.this.startSet.connect(id, 2, anchor, 1);
            AppMethodBeat.o(125370);
            return this;
        }

        public ConstraintBuilder rightToRight(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16666, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125376);
            // Aligns right edges. Together with leftToLeft on the same anchor, this centres id
            // horizontally.
            ConstraintLayoutHelper.this.startSet.connect(id, 2, anchor, 2);
            AppMethodBeat.o(125376);
            return this;
        }

        public ConstraintBuilder bottomToTop(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16668, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125391);
            // Keeps id above anchor.
            ConstraintLayoutHelper.this.startSet.connect(id, 4, anchor, 3);
            AppMethodBeat.o(125391);
            return this;
        }

        public ConstraintBuilder bottomToBottom(@IdRes int id, @IdRes int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16667, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125385);
            // Aligns bottom edges. Together with topToTop on the same anchor, this centres id
            // vertically.
            ConstraintLayoutHelper.this.startSet.connect(id, 4, anchor, 4);
            AppMethodBeat.o(125385);
            return this;
        }

        public ConstraintBuilder clearAll(@IdRes int... ids) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 16654, new Class[]{int[].class}, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125312);
            // Drops the whole stored entry for each listed view from startSet. An empty argument
            // list changes nothing.
            for (int clear : ids) {
                ConstraintLayoutHelper.this.startSet.clear(clear);
            }
            AppMethodBeat.o(125312);
            return this;
        }

        public ConstraintBuilder clearAnchor(int id, int anchor) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(anchor)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16655, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125315);
            // Here anchor is a side constant (1 to 4, as above), not a view id. So clearAnchor(id,
            // 3) removes only id's top connection.
            ConstraintLayoutHelper.this.startSet.clear(id, anchor);
            AppMethodBeat.o(125315);
            return this;
        }

        public ConstraintBuilder setMargins(@IdRes int id, int left, int top, int right, int bottom) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 16656, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125321);
            // Sets the sides in left, top, right, bottom order. Each call makes its own PatchProxy
            // check, so a patch on one side's setter also changes this method's effect.
            setLeftMargin(id, left);
            setTopMargin(id, top);
            setRightMargin(id, right);
            setBottomMargin(id, bottom);
            AppMethodBeat.o(125321);
            return this;
        }

        public ConstraintBuilder setLeftMargin(@IdRes int id, int margin) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(margin)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16657, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125324);
            // ConstraintSet margins are in pixels, so dp values need converting first, for example
            // with DisplayUtils.dpToPx. Side 1 is LEFT.
            ConstraintLayoutHelper.this.startSet.setMargin(id, 1, margin);
            AppMethodBeat.o(125324);
            return this;
        }

        public ConstraintBuilder setRightMargin(@IdRes int id, int margin) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(margin)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16658, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125329);
            // Side 2 is RIGHT.
            ConstraintLayoutHelper.this.startSet.setMargin(id, 2, margin);
            AppMethodBeat.o(125329);
            return this;
        }

        public ConstraintBuilder setTopMargin(@IdRes int id, int margin) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(margin)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16659, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125335);
            // Side 3 is TOP.
            ConstraintLayoutHelper.this.startSet.setMargin(id, 3, margin);
            AppMethodBeat.o(125335);
            return this;
        }

        public ConstraintBuilder setBottomMargin(@IdRes int id, int margin) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(margin)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16660, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125341);
            // Side 4 is BOTTOM.
            ConstraintLayoutHelper.this.startSet.setMargin(id, 4, margin);
            AppMethodBeat.o(125341);
            return this;
        }

        public ConstraintBuilder setWidth(@IdRes int id, int width) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(width)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16669, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125397);
            // Takes pixels, or a ConstraintSet size constant such as MATCH_CONSTRAINT (0) to size
            // from the connections, or WRAP_CONTENT.
            ConstraintLayoutHelper.this.startSet.constrainWidth(id, width);
            AppMethodBeat.o(125397);
            return this;
        }

        public ConstraintBuilder setHeight(@IdRes int id, int height) {
            Object[] objArr = new Object[]{new Integer(id), new Integer(height)};
            ChangeQuickRedirect changeQuickRedirect = ConstraintBuilder.changeQuickRedirect;
            Class[] clsArr = new Class[2];
            Class cls = Integer.TYPE;
            clsArr[0] = cls;
            clsArr[1] = cls;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 16670, clsArr, ConstraintBuilder.class);
            if (proxy.isSupported) {
                return (ConstraintBuilder) proxy.result;
            }
            AppMethodBeat.i(125401);
            // Takes the same units and constants as setWidth.
            ConstraintLayoutHelper.this.startSet.constrainHeight(id, height);
            AppMethodBeat.o(125401);
            return this;
        }

        public void apply() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16671, new Class[0], Void.TYPE).isSupported) {
                AppMethodBeat.i(125408);
                // The only builder call with a visible effect. It animates only when a delayed
                // transition was begun first, as beginTransition does.
                ConstraintLayoutHelper.this.startSet.applyTo(ConstraintLayoutHelper.this.layout);
                AppMethodBeat.o(125408);
            }
        }
    }

    public ConstraintLayoutHelper(ConstraintLayout constraintLayout) {
        AppMethodBeat.i(128978);
        this.layout = constraintLayout;
        // ConstraintSet.clone needs every child of the layout to have an id and throws otherwise.
        // The snapshot taken here is the state that applyEndSet and transitionToEndSet bring back.
        this.endSet.clone(constraintLayout);
        AppMethodBeat.o(128978);
    }

    public ConstraintBuilder getBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16650, new Class[0], ConstraintBuilder.class);
        if (proxy.isSupported) {
            return (ConstraintBuilder) proxy.result;
        }
        AppMethodBeat.i(128993);
        // The lock is ConstraintBuilder.class, which every helper instance shares, so one helper
        // never creates two builders even when several threads call this at once.
        synchronized (ConstraintBuilder.class) {
            if (this.builder == null) {
                this.builder = new ConstraintBuilder();
            }
        }
        // Runs on every call, outside the lock, so the builder always starts from what the layout
        // currently shows.
        this.startSet.clone(this.layout);
        ConstraintBuilder constraintBuilder = this.builder;
        AppMethodBeat.o(128993);
        return constraintBuilder;
    }

    public ConstraintBuilder beginTransition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16651, new Class[0], ConstraintBuilder.class);
        if (proxy.isSupported) {
            return (ConstraintBuilder) proxy.result;
        }
        AppMethodBeat.i(129000);
        // Must run before the builder's apply(). The transition records the layout's current state
        // and animates to whatever apply() changes in the next layout pass.
        TransitionManager.beginDelayedTransition(this.layout);
        ConstraintBuilder builder = getBuilder();
        AppMethodBeat.o(129000);
        return builder;
    }

    public void applyEndSet() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16652, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(129003);
            // Restores the constructor snapshot at once with no animation. startSet is left
            // unchanged.
            this.endSet.applyTo(this.layout);
            AppMethodBeat.o(129003);
        }
    }

    public void transitionToEndSet() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16653, new Class[0], Void.TYPE).isSupported) {
            AppMethodBeat.i(129009);
            // Does the same restore as applyEndSet, but animated, because the transition starts
            // before applyTo.
            TransitionManager.beginDelayedTransition(this.layout);
            this.endSet.applyTo(this.layout);
            AppMethodBeat.o(129009);
        }
    }
}
