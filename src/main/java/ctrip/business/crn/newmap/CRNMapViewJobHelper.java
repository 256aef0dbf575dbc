/*
 * Applies a marker update sent from React Native to a marker already on a CRNMapView. Each
 * doUpdateAnnotationJob call reads the first array entry and converts its annotation map into an
 * Annotation. It then finds the existing marker by the annotation's identify string and, when a
 * coordinate is present, swaps in a newly built marker model and asks the view to redraw that
 * marker.
 */
package ctrip.business.crn.newmap;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.map.CMapMarker;
import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.business.crn.newmap.model.Annotation;
import ctrip.business.crn.newmap.util.ModelConvertUtil;
import ctrip.crn.utils.ReactNativeJson;

import java.util.Map;

public class CRNMapViewJobHelper {
    /**
     * Set once by the constructor and used for both the marker lookup and the redraw. It is never
     * checked for null.
     */
    private CRNMapView mCRNMapView;

    public CRNMapViewJobHelper(CRNMapView crnMapView) {
        mCRNMapView = crnMapView;
    }

    /**
     * @Description:	根据id直接替换marker
     */
    void doUpdateAnnotationJob(ReadableArray readableArray) {
        // Every early return below calls AppMethodBeat.o with the same id as this i call, so the
        // trace enter and exit stay paired.
        AppMethodBeat.i(98281);
        Map<String, CMapMarker> mapMarkers = mCRNMapView.getMapMarkers();
        if (readableArray == null || readableArray.size() == 0 || mapMarkers == null || mapMarkers.size() == 0) {
            AppMethodBeat.o(98281);
            return;
        }
        // Only the first array entry is read, and any further entries are ignored.
        ReadableMap map = readableArray.getMap(0);
        if (map == null) {
            AppMethodBeat.o(98281);
            return;
        }
        ReadableMap annotationMap = map.getMap("annotation");
        if (annotationMap == null) {
            AppMethodBeat.o(98281);
            return;
        }
        Annotation newAnnotation = ReactNativeJson.convertToPOJO(annotationMap, Annotation.class);
        if (newAnnotation == null) {
            AppMethodBeat.o(98281);
            return;
        }
        String identify = newAnnotation.getIdentify();
        if (TextUtils.isEmpty(identify)) {
            AppMethodBeat.o(98281);
            return;
        }
        // If no marker has this identify string, the method returns without changing anything.
        CMapMarker cMapMarker = mapMarkers.get(identify);

        if (cMapMarker != null) {
            CtripMapMarkerModel newAnnotationModel = ModelConvertUtil.getMarkerModelFromAnnotation(newAnnotation);
            if (newAnnotationModel != null) {
                // An annotation without a coordinate updates nothing, not even the other marker
                // fields, because the new model is applied only inside this branch.
                if (newAnnotation.getCoordinate() != null) {
                    CtripMapLatLng ctripMapLatLng = new CtripMapLatLng();
                    ctripMapLatLng.setLatLng(newAnnotation.getCoordinate().getLatitude(), newAnnotation.getCoordinate().getLongitude());
                    ctripMapLatLng.setCoordinateType(newAnnotation.getCoordinate().getGeoType());
                    newAnnotationModel.mCoordinate = ctripMapLatLng;
                    cMapMarker.setParamsModel(newAnnotationModel);
                    mCRNMapView.updateMarker(cMapMarker);
                }
            }
        }
        AppMethodBeat.o(98281);
    }

}
