/*
 * Error details of a failed bank reply: NetworkService.deliver gets one from the parser for any
 * status of 400 or more except 503, sets its HTTP status, and stores it under the request type.
 */
package com.banking.bankinglibrary.model.datacontainer;

/**
 * An error reply of the bank: HTTP status, status message and the first error entry.
 */
public class ErrorDataContainer extends BaseDataContainer {
    /**
     * Set by NetworkService.deliver after the error parser has run, e.g. 404 for a not-found
     * reply.
     */
    private int httpStatusCode;
    private String statusMessage;
    private String errorType;
    private String errorCode;
    private String errorMessage;

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
