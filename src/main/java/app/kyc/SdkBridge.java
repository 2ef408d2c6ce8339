/*
 * Contract for SDK components that are set up through init with an ObjectFactory and callback, and
 * that report whether caching is allowed.
 */
package app.kyc;

public interface SdkBridge {
    void init(ObjectFactory objectFactory, SdkCallback sdkcallback);

    boolean isCachingAllowed();
}
