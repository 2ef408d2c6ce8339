// Stand-in for the obfuscated coroutine exception-handler interface implemented only by the library copy app/crash/PreHandlerCrashHandler; not a served class.
package c7;

import services.ServiceProvider;

public interface u_2 extends ServiceProvider {
}
