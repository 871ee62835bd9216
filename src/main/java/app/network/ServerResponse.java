/*
 * A plain mutable holder for one reply; body holds the raw bytes, left for the reader to decode.
 */
package app.network;

/**
 * One HTTP reply of the bank: status code, content type and raw body.
 */
public class ServerResponse {
    public int statusCode;
    public String contentType;
    public byte[] body;

    public ServerResponse(int statusCode, String contentType, byte[] body) {
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.body = body;
    }
}
