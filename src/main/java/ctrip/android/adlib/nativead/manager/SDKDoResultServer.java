/*
 * Turns the ad server's seats array into one flat ResponseAdDataModel and builds the ImageViews
 * that show its materials. Parsing walks every ad object of every seat and fills a
 * BannerAdDetailModel by reflection through fill and convert. Each ad is numbered by its place in
 * the flat list, and its material's scale is worked out against the root width. The view methods
 * size and place images with that scale and pass their urls to show, which prefers a local file
 * from the downloader over the network.
 */
package ctrip.android.adlib.nativead.manager;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import ctrip.android.adlib.filedownloader.AdFileDownloader;
import ctrip.android.adlib.imageloader.ADImageLoader;
import ctrip.android.adlib.nativead.model.AdapterViewModel;
import ctrip.android.adlib.nativead.model.BannerAdDetailModel;
import ctrip.android.adlib.nativead.model.BaseModel;
import ctrip.android.adlib.nativead.model.ImageMetaModel;
import ctrip.android.adlib.nativead.model.LabelModel;
import ctrip.android.adlib.nativead.model.MaterialMetaModel;
import ctrip.android.adlib.nativead.model.ResponseAdDataModel;
import ctrip.android.adlib.nativead.view.RootAdapterView;
import ctrip.android.adlib.util.AdDeviceInfoUtil;
import ctrip.android.adlib.util.AdStringUtil;

/**
 * Reads the ad server answer into models and builds the views of ad materials. The answer holds
 * "seats", each with an "ads" array; an ad object's keys are the public field names of
 * BannerAdDetailModel, and nested objects and arrays fill the nested models the same way.
 */
public class SDKDoResultServer {
    private final int adType;
    /**
     * Stays false until setSplashBgTrans is called, so views get a white background and parseColor
     * falls back to white by default.
     */
    private boolean splashBgTrans;

    public SDKDoResultServer(int adType) {
        this.adType = adType;
    }

    public void setSplashBgTrans(boolean splashBgTrans) {
        this.splashBgTrans = splashBgTrans;
    }

    public ResponseAdDataModel parseModel(JSONArray seats, String trackingId) {
        // The window size is used as the root size that scales are computed against.
        return parseModel(seats, AdDeviceInfoUtil.getWindowWidth(), AdDeviceInfoUtil.getWindowHeight(), trackingId);
    }

    public ResponseAdDataModel parseModel(JSONArray seats, int width, int height, String trackingId) {
        ResponseAdDataModel result = new ResponseAdDataModel();
        result.rootWidth = width;
        result.rootHeight = height;
        result.bannerAds = new ArrayList<>();
        // A null seats array still gives a model with the root size and an empty, non-null
        // bannerAds list.
        if (seats == null) {
            return result;
        }
        for (int i = 0; i < seats.length(); i++) {
            JSONObject seat = seats.optJSONObject(i);
            JSONArray ads = seat == null ? null : seat.optJSONArray("ads");
            // Seats that are not objects or have no ads array are skipped, as are entries in ads
            // that are not objects.
            if (ads == null) {
                continue;
            }
            for (int j = 0; j < ads.length(); j++) {
                JSONObject ad = ads.optJSONObject(j);
                if (ad == null) {
                    continue;
                }
                BannerAdDetailModel model = fill(new BannerAdDetailModel(), ad);
                // Indexes run across seats: two ads in the first seat and one in the second get 0,
                // 1 and 2.
                model.index = result.bannerAds.size();
                if (model.creativeMaterial != null) {
                    model.creativeMaterial.trackingId = trackingId;
                    // Without a positive material width, the scale keeps whatever value the parsed
                    // model had.
                    if (model.creativeMaterial.width > 0) {
                        model.creativeMaterial.scale = getScale(adType, model.creativeMaterial.width, model.creativeMaterial.height, result, width, height, model.creativeMaterial);
                    }
                }
                result.bannerAds.add(model);
            }
        }
        return result;
    }

    /** How much the material is scaled to fill the root width. */
    public static float getScale(int type, int width, int height, ResponseAdDataModel model, int rootWidth, int rootHeight, MaterialMetaModel material) {
        // Only the two widths matter. A root width of 1080 over a material width of 540 gives 2.0.
        // A non-positive width on either side gives 1 rather than a division by zero.
        if (width <= 0 || rootWidth <= 0) {
            return 1f;
        }
        return rootWidth / (float) width;
    }

    public int parseColor(String color) {
        try {
            // Color.parseColor throws on null or an unknown format, and the fallback then follows
            // the splash background setting.
            return Color.parseColor(color);
        } catch (Exception e) {
            return splashBgTrans ? Color.TRANSPARENT : Color.WHITE;
        }
    }

    public AdapterViewModel doBannerItem(Context context, BannerAdDetailModel model, LabelModel labelModel) {
        return doBannerItem(context, model.creativeMaterial, labelModel);
    }

    /** A root view with the material's image filling it. */
    public AdapterViewModel doBannerItem(Context context, MaterialMetaModel material, LabelModel labelModel) {
        AdapterViewModel holder = new AdapterViewModel();
        holder.root = new RootAdapterView(context);
        // With a transparent splash background, no colour is set on the root.
        if (!splashBgTrans) {
            holder.root.setBackgroundColor(Color.WHITE);
        }
        holder.bg = new ImageView(context);
        holder.bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.root.addView(holder.bg, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (material != null) {
            // The first image's url is used; the material's own url is used only when imageFirst
            // is null.
            String url = material.imageFirst != null ? material.imageFirst.imageUrl : material.url;
            show(url, holder.bg);
        }
        return holder;
    }

    /** Places one image of the material in the layout, at its margins times the scale. */
    public void doImageModel(ImageMetaModel image, RelativeLayout layout, float scale, ImageView imageView, MaterialMetaModel material) {
        if (image == null || AdStringUtil.emptyOrNull(image.imageUrl)) {
            return;
        }
        // A given imageView is reused, so in doSrcInfo every image lands on that one view, and the
        // last image's bounds and url are the ones that stay.
        ImageView view = imageView != null ? imageView : new ImageView(layout.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Sizes are multiplied by the scale and truncated: a width of 100 at scale 2.5 gives 250
        // px. A size of 0 or less fills the parent.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                image.width > 0 ? (int) (image.width * scale) : RelativeLayout.LayoutParams.MATCH_PARENT,
                image.height > 0 ? (int) (image.height * scale) : RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = (int) (image.leftMargin * scale);
        params.topMargin = (int) (image.topMargin * scale);
        // A view that already has a parent only gets new layout params, because adding it a second
        // time would throw.
        if (view.getParent() == null) {
            layout.addView(view, params);
        } else {
            view.setLayoutParams(params);
        }
        show(image.imageUrl, view);
    }

    public void doSrcInfo(List<ImageMetaModel> images, RelativeLayout layout, float scale, ImageView imageView, MaterialMetaModel material) {
        if (images == null) {
            return;
        }
        for (ImageMetaModel image : images) {
            doImageModel(image, layout, scale, imageView, material);
        }
    }

    private static void show(String url, ImageView view) {
        if (AdStringUtil.emptyOrNull(url)) {
            return;
        }
        // When the downloader gives a non-null local path for the url, that path is shown instead,
        // so a downloaded file skips the network.
        String local = AdFileDownloader.getInstance().getImageLocalFilePath(url);
        ADImageLoader.getInstance().disPlayImage(local != null ? local : url, view, false);
    }

    /** Sets the model's public fields from the object's keys of the same name. */
    private static <T> T fill(T model, JSONObject json) {
        // getFields lists public fields, inherited ones included. Static and final fields, and
        // fields with no matching key, are skipped and keep their defaults.
        for (Field field : model.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()) || !json.has(field.getName())) {
                continue;
            }
            try {
                // For a generic field such as a List, the first type argument is passed as the
                // element type; for any other field none is passed.
                Object value = convert(field.getType(), field.getGenericType() instanceof ParameterizedType
                        ? ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] : null, json.opt(field.getName()));
                // A JSON null converts to null, so it also leaves the field's default in place.
                if (value != null) {
                    field.set(model, value);
                }
            } catch (Exception e) {
                // A value of another type than the field leaves the field as it was.
            }
        }
        return model;
    }

    private static Object convert(Class<?> type, java.lang.reflect.Type elementType, Object value) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return value.toString();
        } else if (type == int.class || type == Integer.class) {
            // Numbers are cast, not parsed: 3.7 into an int gives 3, and a string such as "3"
            // throws ClassCastException, which fill catches.
            return ((Number) value).intValue();
        } else if (type == long.class || type == Long.class) {
            return ((Number) value).longValue();
        } else if (type == double.class || type == Double.class) {
            return ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            return ((Number) value).floatValue();
        } else if (type == boolean.class || type == Boolean.class) {
            // Besides real booleans, the strings "1" and "true" in any case give true; every other
            // value gives false.
            return value instanceof Boolean ? value : "1".equals(value.toString()) || "true".equalsIgnoreCase(value.toString());
        } else if (BaseModel.class.isAssignableFrom(type) && value instanceof JSONObject) {
            // Nested models must extend BaseModel and have a no-argument constructor, and they are
            // filled by the same rules.
            return fill(type.getDeclaredConstructor().newInstance(), (JSONObject) value);
        } else if (List.class.isAssignableFrom(type) && value instanceof JSONArray && elementType instanceof Class) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object element = convert((Class<?>) elementType, null, array.opt(i));
                // Null elements, and elements that convert to null, are dropped, so the list can
                // be shorter than the array. One element of the wrong type throws and leaves the
                // whole field unchanged.
                if (element != null) {
                    list.add(element);
                }
            }
            return list;
        }
        // Any other field type, or a value with the wrong JSON shape for its field, yields null,
        // and the field is left as it was.
        return null;
    }
}
