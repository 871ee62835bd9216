/*
 * Callback for an image load, giving the loaded resource or a bare error signal.
 */
package imageloader;

/**
 * Told when an image has loaded or failed to load.
 */
public interface ImageLoadListener<T> {
    void onLoaded(T resource);

    void onError();
}
