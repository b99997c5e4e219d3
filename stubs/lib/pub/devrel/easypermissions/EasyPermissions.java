// Stand-in for easypermissions (support-library era; not served here): a small working replacement with the members this app calls.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests, and the dispatch of their results to
 * {@link PermissionCallbacks} and {@link AfterPermissionGranted} methods.
 */
public class EasyPermissions {

    /** Told which permissions of a request were granted and which were denied. */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user for the permissions; the context must be an Activity. Where the system
     * advises it, the rationale is shown first and the request follows its OK button.
     */
    public static void requestPermissions(Context context, String rationale, final int requestCode, final String... perms) {
        final Activity activity = (Activity) context;
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity instanceof PermissionCallbacks) {
                            List<String> denied = new ArrayList<>();
                            for (String perm : perms) {
                                denied.add(perm);
                            }
                            ((PermissionCallbacks) activity).onPermissionsDenied(requestCode, denied);
                        }
                    }
                })
                .show();
    }

    /**
     * Splits the result into granted and denied permissions, tells each receiver that is a
     * PermissionCallbacks, and when nothing was denied runs the receivers' methods annotated
     * with this request code.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
        if (denied.isEmpty()) {
            for (Object receiver : receivers) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * True when one of the denied permissions may not be asked again (the system no longer
     * advises a rationale for it).
     */
    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation == null || annotation.value() != requestCode) {
                    continue;
                }
                if (method.getParameterTypes().length > 0) {
                    throw new IllegalStateException(method.getName() + " is @AfterPermissionGranted but takes arguments");
                }
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
            }
        }
    }
}
