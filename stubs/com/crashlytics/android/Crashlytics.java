// Stand-in for Crashlytics (com.crashlytics.sdk.android), which no registry serves: the crash
// reporting kit handed to Fabric.with. It reports nothing anywhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
