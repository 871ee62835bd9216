/*
 * Unchecked exception carrying the name of the failed call and its return code, so callers need
 * not declare it.
 */
package com.banking.bankinglibrary.ibm.trusteer;

/**
 * A failed device-risk (DRA) call of the Trusteer session: the method that failed and its return
 * code.
 */
public class TasDraException extends RuntimeException {
    private final String methodName;
    private final int returnCode;

    public TasDraException(String methodName, int returnCode) {
        // The message joins the two values; for example, method "m" with code 5 gives "m returned
        // 5".
        super(methodName + " returned " + returnCode);
        this.methodName = methodName;
        this.returnCode = returnCode;
    }

    public String getMethodName() {
        return methodName;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
