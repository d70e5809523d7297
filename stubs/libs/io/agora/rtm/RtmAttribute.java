/* Stand-in for Agora's user attribute (io.agora.rtm 1.x): a key and a value; see RtmClient. */
package io.agora.rtm;

public class RtmAttribute {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
