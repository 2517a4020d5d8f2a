package com.google.firebase.components;

import app.dialog.CommonUtils;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class a_2 implements Runnable {

    public final int a_3;
    public final Object c;
    public final Object b;

    /**
     * The runtime types of first and second must match what kind expects, or run() throws
     * ClassCastException.
     */
    public a_2(Object first, Object second, int kind) {
        this.a_3 = kind;
        this.c = first;
        this.b = second;
    }

    @Override
    public final void run() {

        Object object1 = c;
        Object object2 = b;

        // Kinds 0 and 1 pick a ComponentRuntime call; any other value treats the first object as a
        // map entry.
        switch (a_3) {
            case 0:
                ComponentRuntime.c((OptionalProvider) object1, (Provider) object2);
                break;
            case 1:
                ComponentRuntime.b((LazySet) object1, (Provider) object2);
                break;
            default:
                Map.Entry entry = (Map.Entry) object1;

                CommonUtils.checkNullObject(object2);

                EventBus.a(entry);
        }
    }
}
