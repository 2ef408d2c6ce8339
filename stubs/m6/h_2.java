// Stand-in for the obfuscated coroutine context type used only by the library copy app/crash/PreHandlerCrashHandler; not a served class.
package m6;

public interface h_2 {
}
