// Stand-in for easypermissions (support-library era; not served here): a small working replacement with the members this app calls.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method that EasyPermissions.onRequestPermissionsResult runs on its receivers
 * once every permission of the request with this code has been granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
