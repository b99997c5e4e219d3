// Stand-in for the device camera (a device is not rebuilt here): it hands the scan screen the picture a test or run has set.
package stub.camera;

import android.graphics.Bitmap;

public final class CameraStandIn {

    private static Bitmap picture;

    private CameraStandIn() {
    }

    /**
     * The picture the camera sees from now on; null means it sees nothing.
     */
    public static void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    /**
     * One frame of what the camera sees, or null.
     */
    public static Bitmap takePicture() {
        return picture;
    }
}
