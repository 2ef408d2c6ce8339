package device;

/**
 * The "deviceContext" object of the deposit payload, serialised with Gson.
 */
public final class DeviceContext {
    public String platform;
}
