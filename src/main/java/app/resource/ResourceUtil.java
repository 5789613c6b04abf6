/*
 * Turns a server resource into its URL, or null when none is given.
 */
package app.resource;

import app.resource.model.ServerResource;
import app.resource.model.StaticResource;

public class ResourceUtil {
    public static String getFullPath(ServerResource remote) {
        if (remote == null) {
            return null;
        } else if (ResourceKind.isStaticResource(remote)) {
            return StaticResource.class.cast(remote).getStaticUrl();
        } else {
            return remote.buildResourceUrl();
        }
    }
}
