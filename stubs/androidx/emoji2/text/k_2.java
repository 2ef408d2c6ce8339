// Stand-in for the obfuscated emoji2 InitCallback used only by the library copy in androidx/activity/LibraryRunnable; not a served class.
package androidx.emoji2.text;

public interface k_2 {
    void a();
}
