package com.app.debug.chunk;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.app.debug.pretty.ui.ZTPrettyChunkActivity;
import com.app.debug.repo.DebugRepo;
import com.app.debug.repo.RepoRegistry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Desc: 一个chunk对应一个功能，对应一个存储数据的repo，即一个页面的数据
 */
public abstract class AbstractDebugChunk implements DebugChunk {
    public static final String TAG = "AbsChunk";

    public static final String CHUNK_ID_KEY = "DEBUG_CHUNK_ID";
    public static final String FRAGMENT_NAME_KEY = "FRAGMENT_NAME";

    private boolean checked = false;
    private boolean enable = true;
    private int order = 0;
    private String desc = "";
    private String name = "";
    private String icon = "https://images.example/assets/debug.png";

    @Override
    public abstract String getId();

    @Override
    public void attach(Context context) {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public boolean isEnabled() {
        return enable;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * A checked chunk is shown as a switch instead of an entry.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The switch's state for a checked chunk.
     */
    public boolean isCacheable() {
        return false;
    }

    /**
     * The page the chunk opens; null when it has none.
     */
    public Class<?> getFragmentClass() {
        return null;
    }

    /**
     * getFragmentClass when it is a fragment; null otherwise.
     */
    @SuppressWarnings("unchecked")
    public Class<? extends Fragment> getFragmentCls() {
        Class<?> cls = getFragmentClass();
        if (cls != null && Fragment.class.isAssignableFrom(cls)) {
            return (Class<? extends Fragment>) cls;
        }
        return null;
    }

    /**
     * The class name of the page, used when getFragmentCls gives none.
     */
    public String getFragmentName() {
        return null;
    }

    /**
     * Each call builds a new repo instance. It returns null when no repo class is registered for
     * id.
     */
    public DebugRepo getModel() {
        return loadModel(getId());
    }

    /**
     * By default this opens the chunk page and reports the click as handled. callBack is not
     * invoked here.
     */
    public boolean onClickWithReturn(Context context, Function1<Object, Unit> callBack) {
        ZTPrettyChunkActivity.launchByChunkId(context, getId(), null);
        return true;
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onReset() {
    }

    public void onPrepare(Context context) {
    }

    /**
     * A new instance of the repo registered for id; null when there is none.
     */
    public static DebugRepo find(String id) {
        return loadModel(id);
    }

    /**
     * Same as find.
     */
    public static DebugRepo get(String id) {
        return loadModel(id);
    }

    /**
     * Instantiation errors, such as a missing no-arg constructor, are printed and give null; an id
     * with no registered class yields null rather than an exception.
     */
    public static DebugRepo loadModel(String repoId) {
        Class<DebugRepo> repoClz = RepoRegistry.INSTANCE.findRepoClass(repoId);
        if (repoClz == null) {
            return null;
        }
        try {
            return repoClz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
