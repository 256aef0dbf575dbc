package ctrip.business.crn.newmap.util;

import ctrip.android.map.CtripMapLatLng;
import ctrip.android.map.CtripMapMarkerModel;
import ctrip.business.crn.newmap.model.Annotation;

/** Turns what an RN page sends into the map's models. */
public class ModelConvertUtil {

    /** The marker model for an annotation, at its position when it has one; null for no annotation. */
    public static CtripMapMarkerModel getMarkerModelFromAnnotation(Annotation annotation) {
        if (annotation == null) {
            return null;
        }
        CtripMapMarkerModel model = new CtripMapMarkerModel();
        if ("card".equalsIgnoreCase(annotation.getType())) {
            model.mType = CtripMapMarkerModel.MarkerType.CARD;
        } else {
            model.mType = CtripMapMarkerModel.MarkerType.ICON;
            if (annotation.getIconName() != null) {
                model.mIconType = CtripMapMarkerModel.MarkerIconType.CUSTOM;
                model.mIconName = annotation.getIconName();
            }
        }
        model.mTitle = annotation.getTitle();
        if (annotation.getCoordinate() != null) {
            model.mCoordinate = new CtripMapLatLng(annotation.getCoordinate().getGeoType(), annotation.getCoordinate().getLatitude(),
                    annotation.getCoordinate().getLongitude());
        }
        return model;
    }
}
