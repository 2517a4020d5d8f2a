/*
 * Bundles two arguments with an integer tag so that one Runnable type can later make one of three
 * static calls, chosen by kind when run executes.
 */
package com.google.firebase.components;

import app.dialog.CommonUtils;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class ComponentRuntimeRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    public ComponentRuntimeRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {

        Object object1 = first;
        Object object2 = second;

        switch (kind) {
            case 0:
                ComponentRuntime.c((OptionalProvider) object1, (Provider) object2);
                break;
            case 1:
                ComponentRuntime.b((LazySet) object1, (Provider) object2);
                break;
            // Any kind other than 0 or 1 lands here: first must be a Map.Entry, and second goes
            // through checkNullObject before the entry is passed to EventBus.a.
            default:
                Map.Entry entry = (Map.Entry) object1;

                CommonUtils.checkNullObject(object2);

                EventBus.a(entry);
        }
    }
}
