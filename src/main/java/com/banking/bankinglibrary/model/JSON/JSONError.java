/*
 * Plain holder filled from the bank's JSON error body. Its fields keep the JSON key names and have
 * getters only; errorInfo is null when the body has none.
 */
package com.banking.bankinglibrary.model.JSON;

import java.util.List;

/**
 * A JSON error body of the bank: {"statusMessage": ..., "errorInfo": [{"errorType", "errorCode",
 * "errorMessage"}]}.
 */
public class JSONError {
    private String statusMessage;
    private List<ErrorInfo> errorInfo;

    public String getStatusMessage() {
        return statusMessage;
    }

    public List<ErrorInfo> getErrorInfo() {
        return errorInfo;
    }

    /**
     * One entry of errorInfo. Keys absent from the JSON leave its fields null.
     */
    public static class ErrorInfo {
        private String errorType;
        private String errorCode;
        private String errorMessage;

        public String getErrorType() {
            return errorType;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
