// Stands in for the renamed navigation helper navigation.ActivityNavigation: opens an activity of this
// program by its class.
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityNavigation {

    public static void navigateTo(Context context, Class<?> activityClass) {
        if (context == null || activityClass == null) {
            return;
        }
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
