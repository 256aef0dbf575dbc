/*
 * Holds one image-inspection record: the image's URL, page id, image and view sizes, a ratio and
 * an optional chain of view nodes. The full constructor rounds the ratio to one decimal place, and
 * only inspectWhere can change after construction. formatMap turns the record into a string-keyed
 * map, and toString gives a readable dump. ViewNode links each node to its parent, so the view
 * tree is a chain that ends where the parent is null.
 */
package ctrip.business.imageloader.imageinspect;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 图片数据结构定义
 */
public class ImageInspectBean {

    /**
     * 发现问题的url
     */
    private String url;

    /**
     * 放大倍数
     */
    private float ratio;

    /**
     * pageid
     */
    private String pageid;

    /**
     * 图片宽度
     */
    private int imageWidth;

    /**
     * 图片高度
     */
    private int imageHeight;

    /**
     * 展示宽度
     */
    private int viewWidth;

    /**
     * 展示高度
     */
    private int viewHeight;

    /**
     * Android
     */
    private String from = "Android";

    /**
     * 图片检测的View树
     */
    private ViewNode viewTree;

    /**
     * The only field with a setter; it stays 0 until setInspectWhere is called, and toString
     * leaves it out.
     */
    private int inspectWhere;

    /**
     * Shorter form that leaves the view tree null.
     */
    public ImageInspectBean(String url, float ratio, String pageid, int imageWidth, int imageHeight, int viewWidth, int viewHeight) {
        this(url, ratio, pageid, imageWidth, imageHeight, viewWidth, viewHeight, null);
    }

    public Map<String, Object> formatMap() {
        AppMethodBeat.i(140991);
        // The double-brace initializer builds an anonymous HashMap subclass that holds a reference
        // to this instance and copies the field values as they are when formatMap runs.
        Map<String, Object> objectMap = new HashMap<String, Object>() {{
            AppMethodBeat.i(140893);
            put("url", url);
            put("ratio", ratio);
            put("pageid", pageid);
            put("imageWidth", imageWidth);
            put("imageHeight", imageHeight);
            put("viewWidth", viewWidth);
            put("viewHeight", viewHeight);
            // Writes the literal rather than the from field; the two agree because from has no
            // setter.
            put("from", "Android");
            // The ViewNode object itself goes into the map, not its string form.
            put("viewTree", viewTree);
            put("inspectWhere", inspectWhere);
            AppMethodBeat.o(140893);
        }};
        AppMethodBeat.o(140991);
        return objectMap;
    }

    public String getFrom() {
        return from;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getInspectWhere() {
        return inspectWhere;
    }

    public String getPageid() {
        return pageid;
    }

    public float getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public ViewNode getViewNode() {
        return viewTree;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setInspectWhere(int inspectWhere) {
        this.inspectWhere = inspectWhere;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(140993);
        String string = "ImageInspectBean{" +
                "url='" + url + '\'' +
                ", ratio=" + ratio +
                ", pageid='" + pageid + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                ", viewWidth=" + viewWidth +
                ", viewHeight=" + viewHeight +
                ", from='" + from + '\'' +
                ", viewTree=" + viewTree +
                '}';
        AppMethodBeat.o(140993);
        return string;
    }

    public ImageInspectBean(String url, float ratio, String pageid, int imageWidth, int imageHeight, int viewWidth, int viewHeight, ViewNode viewNode) {
        AppMethodBeat.i(140939);
        this.url = url;
        this.ratio = ratio;
        // Rounds half up to one decimal through a BigDecimal built from the float's exact binary
        // value: 2.25f is exact and becomes 2.3, while 2.35f is stored as about 2.3499999 and also
        // becomes 2.3.
        this.ratio = new BigDecimal(ratio)
                .setScale(1, RoundingMode.HALF_UP)
                .floatValue();
        this.pageid = pageid;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.viewTree = viewNode;
        AppMethodBeat.o(140939);
    }

    /**
     * 组节点
     */
    public static class ViewNode {
        /**
         * viewName
         */
        private String viewType;

        /**
         * viewId
         */
        private String viewId;

        /**
         * 父节点
         */
        private ViewNode parent;

        public ViewNode getParent() {
            return parent;
        }

        public String getViewId() {
            return viewId;
        }

        public String getViewType() {
            return viewType;
        }

        public void setParent(ViewNode parent) {
            this.parent = parent;
        }

        public void setViewId(String viewId) {
            this.viewId = viewId;
        }

        public void setViewType(String viewType) {
            this.viewType = viewType;
        }

        /**
         * Prints the parent through its own toString, so each node's text nests its whole ancestor
         * chain up to the node with a null parent.
         */
        @Override
        public String toString() {
            AppMethodBeat.i(140926);
            String string = "ViewNode{" +
                    "viewType='" + viewType + '\'' +
                    ", viewId='" + viewId + '\'' +
                    ", parent=" + parent +
                    '}';
            AppMethodBeat.o(140926);
            return string;
        }
    }

}
