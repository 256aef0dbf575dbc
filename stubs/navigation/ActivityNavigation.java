// Stands in for the renamed navigation helper navigation.ActivityNavigation: opens an activity of this
// program by its class, as launcher.ActivityLauncher does.
package navigation;

import android.content.Context;
import launcher.ActivityLauncher;

public class ActivityNavigation {

    public static void navigateTo(Context context, Class<?> activityClass) {
        ActivityLauncher.startActivity(context, activityClass);
    }
}
