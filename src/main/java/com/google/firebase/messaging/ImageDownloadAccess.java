/*
 * Sits in ImageDownload's package so outside code can run that class's blocking download and pass
 * its result into a Tasks TaskCompletionSource.
 */
package com.google.firebase.messaging;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Runs an ImageDownload's blocking download into a task; ImageDownload is visible only in this package.
 */
public final class ImageDownloadAccess {

    private ImageDownloadAccess() {
    }

    /** Sets the downloaded bitmap as the task's result, or the failure as its exception. */
    public static void c(Object download, TaskCompletionSource<Bitmap> task) {
        try {
            // The cast is inside the try, so an object that is not an ImageDownload also ends up
            // as the task's exception.
            task.setResult(((ImageDownload) download).blockingDownload());
        } catch (Exception e) {
            task.setException(e);
        }
    }
}
