// Stand-in for MobSDK (the Mob service's SDK): reports the privacy-policy answer as accepted.
package com.mob;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean grant, OperationCallback<Void> callback) {
        callback.onComplete(null);
    }
}
