/*
 * Holds demo answers in a shared singleton map from request-type text to body text; parse replaces
 * the map wholesale and getResponse reads it.
 */
package com.di.httpsim;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the canned server answers of demo mode, read from a JSON object that maps each request
 * type (as text, e.g. "1025") to the answer body.
 */
public final class Parser {
    private static final Parser instance = new Parser();
    private final Map<String, String> responses = new HashMap<>();

    public static Parser getInstance() {
        return instance;
    }

    /**
     * Replaces the held answers; false when the text is not such an object or holds none.
     */
    public boolean parse(String json) {
        // Cleared first, so malformed input leaves no answers rather than the old ones.
        responses.clear();
        try {
            JSONObject root = new JSONObject(json);
            for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // toString turns a nested object into compact JSON text and a number into its
                // digits.
                responses.put(key, root.get(key).toString());
            }
        } catch (Exception e) {
            return false;
        }
        return !responses.isEmpty();
    }

    /**
     * The answer for a request type, or null.
     */
    public String getResponse(int requestType) {
        // Request type 1025 is looked up under the key "1025".
        return responses.get(String.valueOf(requestType));
    }
}
