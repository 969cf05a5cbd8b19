// Stand-in for the Fabric SDK (io.fabric.sdk.android), which no registry serves. with() keeps the
// kits it is given and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static final List<Kit> KITS = new ArrayList<>();

    public static synchronized void with(Context context, Kit... kits) {
        KITS.addAll(Arrays.asList(kits));
    }
}
