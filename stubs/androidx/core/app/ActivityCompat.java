// Stand-in for AndroidX core (not on Maven Central).
package androidx.core.app;

import android.content.Context;
import android.os.Process;

public class ActivityCompat {
	public static int checkSelfPermission(Context context, String permission) {
		// A null permission goes straight to checkPermission here, while AndroidX rejects it
		// first.
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
