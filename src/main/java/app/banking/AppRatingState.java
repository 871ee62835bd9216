/*
 * A single static flag, shared by the whole process, with no logic of its own.
 */
package app.banking;

/**
 * Whether the app may ask the user for a rating this run.
 */
public final class AppRatingState {
    public static boolean ratingsAllowed;
}
