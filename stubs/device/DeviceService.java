// Stand-in for the payment SDK's device service type used only by the library copy app/runtime/RuntimeUtils.kt; not a served class.
package device;

public interface DeviceService {
}
