/*
 * parseError walks the body with a pull parser. It remembers the name of the innermost open
 * element and copies that element's trimmed text into the matching ErrorDataContainer setter.
 * Elements with any other name are skipped wherever they sit.
 */
package app.parser;

import android.util.Xml;

import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;

import app.network.ServerResponse;

/**
 * Turns a reply of the bank into a data container. The base reads XML error bodies
 * (statusMessage, errorType, errorCode, errorMessage elements) and has no data of its own.
 */
public class BaseResponseParser {
    /**
     * This always returns null here, and only subclasses that carry data return more, so callers
     * holding a plain BaseResponseParser must expect null.
     */
    public BaseDataContainer parseResponse(ServerResponse response) throws Exception {
        return null;
    }

    public ErrorDataContainer parseError(ServerResponse response) throws Exception {
        ErrorDataContainer error = new ErrorDataContainer();
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the pull parser detect the encoding from the XML declaration or the
        // bytes themselves.
        parser.setInput(new ByteArrayInputStream(response.body), null);
        String tag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                tag = parser.getName();
            } else if (event == XmlPullParser.END_TAG) {
                // The name is cleared at every end tag, so whitespace between sibling elements is
                // never taken as the value of the element that just closed.
                tag = null;
            } else if (event == XmlPullParser.TEXT && tag != null) {
                // Values are trimmed, and a repeated element overwrites the earlier value. An
                // empty element produces no TEXT event, so its setter is never called. For
                // <errorCode> 42 </errorCode>, the error code becomes "42".
                String text = parser.getText().trim();
                if (tag.equals("statusMessage")) {
                    error.setStatusMessage(text);
                } else if (tag.equals("errorType")) {
                    error.setErrorType(text);
                } else if (tag.equals("errorCode")) {
                    error.setErrorCode(text);
                } else if (tag.equals("errorMessage")) {
                    error.setErrorMessage(text);
                }
            }
        }
        return error;
    }
}
