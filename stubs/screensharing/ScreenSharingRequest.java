// Stand-in for the Glia SDK: an operator's request to see the visitor's screen.
package screensharing;

public interface ScreenSharingRequest {
    void accept();
}
