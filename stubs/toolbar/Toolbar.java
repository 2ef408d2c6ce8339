// Stand-in for the appcompat Toolbar with its package-private menu view field (l) used only by the library copy in app/core/RunnableDispatcher; not a served class.
package toolbar;

public class Toolbar {
    public ActionMenuView l;
}
