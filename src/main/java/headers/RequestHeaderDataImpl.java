package headers;

import com.banking.api.headers.RequestHeaderData;

/**
 * The app's request headers.
 */
public final class RequestHeaderDataImpl implements RequestHeaderData {
}
