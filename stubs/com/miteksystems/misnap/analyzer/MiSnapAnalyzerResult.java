// Stand-in for the Mitek MiSnap SDK: the result of analysing a camera frame, of which the app names
// only the frame-check type.
package com.miteksystems.misnap.analyzer;

/** The outcome of analysing one camera frame. */
public class MiSnapAnalyzerResult {
    /** The checks run on a frame. */
    public static class FrameChecks {
    }
}
