/*
 * Single-method test that answers true or false for one int position.
 */
package app.callbacks;

public interface SelectionFilter {
    boolean accepts(int position);
}
