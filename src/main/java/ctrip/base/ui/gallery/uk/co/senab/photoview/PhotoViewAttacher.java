package ctrip.base.ui.gallery.uk.co.senab.photoview;

/**
 * Stands in for the gallery's copy of PhotoView's attacher: the listener types PhotoView reports to.
 */
public class PhotoViewAttacher {

    public interface OnViewTapListener {
        void onViewTap(android.view.View view, float x, float y);
    }
}
