// Stand-in for the AMap location SDK's diagnosis screen (com.amap.loc.diagnose.problem): an empty
// screen; there is no location engine here to diagnose.
package com.amap.loc.diagnose.problem;

import android.app.Activity;

public class DiagnoseActivity extends Activity {
}
