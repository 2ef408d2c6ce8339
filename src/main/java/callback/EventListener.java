/*
 * Callback with one method that receives an EventResult.
 */
package callback;

public interface EventListener {
    void onResult(EventResult result);
}
