// Stand-in for the GDT ads SDK (com.qq.e): an app's own confirmation before an ad downloads an
// app. The stand-in downloads nothing, so it never asks.
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
