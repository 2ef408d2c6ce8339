// Stand-in for the unit value used only by the library copies in app/channel; not a served class.
package app.lang;

public class UnitType {
    public static final UnitType INSTANCE = new UnitType();
}
