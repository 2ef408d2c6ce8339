/*
 * Gives each PhonePeEnvironment a case number for the switch in PhonePeSdk.initialize: UAT 1,
 * UAT_SIMULATOR 2, STAGE 3, STAGE_SIMULATOR 4. Any other constant keeps 0 and falls to that
 * switch's default.
 */
package app.kyc;

import com.phonepe.intent.sdk.api.models.PhonePeEnvironment;

public abstract class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$com$phonepe$intent$sdk$api$models$PhonePeEnvironment;

    static {
        // Sized from values() so every ordinal is a valid index.
        int[] map = new int[PhonePeEnvironment.values().length];
        map[PhonePeEnvironment.UAT.ordinal()] = 1;
        map[PhonePeEnvironment.UAT_SIMULATOR.ordinal()] = 2;
        map[PhonePeEnvironment.STAGE.ordinal()] = 3;
        map[PhonePeEnvironment.STAGE_SIMULATOR.ordinal()] = 4;
        $SwitchMap$com$phonepe$intent$sdk$api$models$PhonePeEnvironment = map;
    }
}
