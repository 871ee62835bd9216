/*
 * Checks that ErrorResponseParser turns JSON and XML error bodies of a 403 ServerResponse into
 * ErrorDataContainers. It takes the type and code from the first errorInfo entry, and leaves the
 * code null when that list is empty or missing.
 */
package app.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.network.ServerResponse;

@RunWith(RobolectricTestRunner.class)
public class ErrorResponseParserTest {
    @Test
    public void jsonAndXmlErrorBodiesBecomeErrorContainers() throws Exception {
        // Only the first errorInfo entry is read; the second entry's code OTHER is ignored.
        ErrorDataContainer json = parse("application/json", "{'statusMessage': 'Forbidden', 'errorInfo': ["
                + "{'errorType': 'USER_ERROR', 'errorCode': 'AUTH_10003'}, {'errorCode': 'OTHER'}]}");
        assertEquals("USER_ERROR", json.getErrorType());
        assertEquals("AUTH_10003", json.getErrorCode());
        // The mixed-case content type shows the XML branch is chosen without regard to case.
        ErrorDataContainer xml = parse("Application/XML", "<error><statusMessage>Not Found</statusMessage><errorInfo>"
                + "<errorType>USER_ERROR</errorType><errorCode>UNKNOWN_FI</errorCode></errorInfo></error>");
        assertEquals("USER_ERROR", xml.getErrorType());
        assertEquals("UNKNOWN_FI", xml.getErrorCode());
        // An empty errorInfo array and a missing one both give a null code, not an exception.
        assertNull(parse("application/json", "{'statusMessage': 'Bad Request', 'errorInfo': []}").getErrorCode());
        assertNull(parse("application/json", "{'statusMessage': 'Bad Request'}").getErrorCode());
    }

    private static ErrorDataContainer parse(String contentType, String body) throws Exception {
        // The bodies are written with single quotes to stay readable, and here they become the
        // double quotes JSON needs.
        return new ErrorResponseParser().parseError(new ServerResponse(403, contentType, body.replace('\'', '"').getBytes()));
    }
}
