// Stand-in for the Flutter router's route options (an unserved library): the page name and its arguments.
package ext.router.core;

import java.util.Map;

public class RouteOptions {
    private final String pageName;
    private final Map<String, Object> arguments;

    public RouteOptions(String pageName, Map<String, Object> arguments) {
        this.pageName = pageName;
        this.arguments = arguments;
    }

    public String pageName() {
        return pageName;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }
}
