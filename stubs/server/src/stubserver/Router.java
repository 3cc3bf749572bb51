// A stand-in for the app's backend, for runs and tests: picks the handler for a path and an action.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Routes on the "action" name and the .ashx file it was posted to. Where two app calls share an
 * action name, a route also carries a test on the fields. A route declared for one file still
 * answers the same action posted to another file, as long as no route of that file claims it.
 */
final class Router {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String action;
        final Set<String> files;
        final Predicate<Req> when;
        final Handler handler;

        Route(String action, Set<String> files, Predicate<Req> when, Handler handler) {
            this.action = action;
            this.files = files;
            this.when = when;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** files: comma-separated .ashx names in lower case, e.g. "services.ashx,service_wyf.ashx". */
    void on(String action, String files, Handler h) {
        on(action, files, null, h);
    }

    void on(String action, String files, Predicate<Req> when, Handler h) {
        Set<String> set = new HashSet<>();
        if (files != null) set.addAll(Arrays.asList(files.toLowerCase(Locale.ROOT).split(",")));
        routes.add(new Route(action, set, when, h));
    }

    /** The handler for this action and request, or null when none fits. */
    Handler find(String action, Req r) {
        List<Route> fit = new ArrayList<>();
        for (Route rt : routes) {
            if (rt.action.equals(action) && (rt.when == null || rt.when.test(r))) fit.add(rt);
        }
        if (fit.isEmpty()) {
            for (Route rt : routes) {
                if (rt.action.equalsIgnoreCase(action) && (rt.when == null || rt.when.test(r))) fit.add(rt);
            }
        }
        if (fit.isEmpty()) return null;
        String file = r.file();
        for (Route rt : fit) {
            if (rt.files.contains(file)) return rt.handler;
        }
        return fit.get(0).handler;
    }
}
