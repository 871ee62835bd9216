package dra;

/**
 * One device-risk assessment result of the Trusteer session.
 */
public class DraResult {
}
