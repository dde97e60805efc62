package net.packet;

/**
 * One request to the backend: the subclass writes the JSON body and reads the answer.
 * PacketClientUtil.sendPacket sends it to the url set here.
 */
public abstract class BodyPacket {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The JSON request body.
     */
    public abstract String sendPacket();

    /**
     * The raw response body, or null when the request failed.
     */
    public abstract void resultPacket(byte[] bytes);
}
