/*
 * Turns a server error response into an ErrorDataContainer. Bodies with an XML content type go to
 * the base parser. Any other body is decoded with Gson as JSONError, and only its first errorInfo
 * entry is copied.
 */
package app.response;

import app.network.ServerResponse;
import app.parser.BaseResponseParser;

import com.banking.bankinglibrary.model.JSON.JSONError;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.google.gson.GsonBuilder;

public class ErrorResponseParser extends BaseResponseParser{
    @Override
    public ErrorDataContainer parseError(ServerResponse erroResponse) throws Exception{
        // Exact match ignoring case, so a type with parameters such as a charset suffix takes the
        // JSON path.
        if(erroResponse.contentType.equalsIgnoreCase("application/xml"))
            return super.parseError(erroResponse);

        // The body bytes are decoded with the platform default charset.
        JSONError jsonError = (JSONError)new GsonBuilder().create().fromJson(new String(erroResponse.body), JSONError.class);
        ErrorDataContainer errorDataContainer = new ErrorDataContainer();
        // A missing, empty or null first entry yields an empty container rather than an exception.
        if(jsonError == null || jsonError.getErrorInfo() == null || jsonError.getErrorInfo().isEmpty() || jsonError.getErrorInfo().get(0) == null)
            return errorDataContainer;
        errorDataContainer.setStatusMessage(jsonError.getStatusMessage());
        errorDataContainer.setErrorType(jsonError.getErrorInfo().get(0).getErrorType());
        errorDataContainer.setErrorCode(jsonError.getErrorInfo().get(0).getErrorCode());
        errorDataContainer.setErrorMessage(jsonError.getErrorInfo().get(0).getErrorMessage());
        return errorDataContainer;
    }
}
