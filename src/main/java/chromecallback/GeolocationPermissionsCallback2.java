package chromecallback;

/**
 * The geolocation answer an AgentChromeClient gives for an origin; the chrome client delegates
 * pass it on to the web view's own callback.
 */
public interface GeolocationPermissionsCallback2 {
    void invoke(String origin, boolean allow, boolean retain);
}
