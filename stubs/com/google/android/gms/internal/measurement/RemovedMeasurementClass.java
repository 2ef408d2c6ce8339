// Stand-in for a removed measurement class named in a checkcast stub used only by the library copy in androidx/activity/LibraryHelpers; not a served class.
package com.google.android.gms.internal.measurement;

public class RemovedMeasurementClass {
}
