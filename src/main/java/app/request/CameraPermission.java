/*
 * Shared constants pairing the Android camera permission string with a request code.
 */
package app.request;

public class CameraPermission {
    public static String cameraPermission = "android.permission.CAMERA";
    public static int cameraRequestCode = 145;
}
