// Stand-in for MobSDK (the Mob service's SDK): only the members this app calls.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable t);
}
