/*
 * Image load listener whose callbacks do nothing. The key passed in is not kept, and both success
 * and error are ignored.
 */
package app.banking;

import android.graphics.drawable.Drawable;

import imageloader.ImageLoadListener;

public final class DrawableLoadCallback implements ImageLoadListener<Drawable>
{
    public DrawableLoadCallback(String key)
    {
    }

    @Override
    public void onLoaded(Drawable resource)
    {
        // the loaded drawable is not used
    }

    @Override
    public void onError()
    {
    }
}
