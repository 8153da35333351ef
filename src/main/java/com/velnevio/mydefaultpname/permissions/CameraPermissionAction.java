package com.velnevio.mydefaultpname.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.velnevio.alaac2016.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.CameraSupport;
import com.velnevio.mydefaultpname.utils.CaptureState;
import com.velnevio.mydefaultpname.utils.ImageStorage;

/**
 * Performs the action of launching the camera.
 */
final class CameraPermissionAction implements PermissionCallback {

    /** The Activity displaying where this action was received. */
    final BaseActivity activity;

    /**
     * Constructor requiring the Activity requesting this action.
     *
     * @param activity
     *       The Activity requesting this action.
     */
    CameraPermissionAction(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getRequestCode() {
        return 1;
    }

    /**
     * Opens the camera and saves an image to the storage card.
     */
    @Override
    public final void onPermissionGranted() {
        // Without a camera, only a toast is shown and no intent is started.
        if (!CameraSupport.hasCamera()) {
            Toast.makeText(activity, "No camera detected.", Toast.LENGTH_LONG).show();
        } else {
            final Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final Uri imageUri = ImageStorage.createImageUri();
            // A null URI means no image location could be created. The capture is then skipped
            // with a storage message.
            if (imageUri == null) {
                Toast.makeText(activity, "There was an issue accessing your image directory.  Please make sure your SD Card is not mounted to your computer or try again later.", Toast.LENGTH_LONG).show();
            } else {
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Stored before launching, because with EXTRA_OUTPUT the camera writes the image
                // to this URI. The result handler then has to locate it from CaptureState.
                CaptureState.imageUri = imageUri;
                // Request code 2 identifies this capture when the result comes back.
                activity.startActivityForResult(imageCaptureIntent, 2);
            }
        }
    }

    @Override
    public final void onPermissionDenied() {
        activity.showMessage(activity.getString(R.string.camera_permission_required));
    }
}
