// Stand-in for React Native (CRN fork): uimanager BaseViewManager with the fork's test-id hook.
package com.facebook.react.uimanager;

import android.view.View;

import java.util.Map;

public abstract class BaseViewManager<T extends View, C extends LayoutShadowNode> extends ViewManager<T, C> {
    public static boolean ENABLE_TEST_ID_DESC = false;

    private static TestIDHooker testIDHooker;

    public static void setTestIDHooker(TestIDHooker hooker) {
        testIDHooker = hooker;
    }

    public static class TestData {
    }

    public interface TestIDHooker {
        void onSetTestId(View view, String testId, TestData data, Map<String, String> map);
    }
}
