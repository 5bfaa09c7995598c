// Stands in for android.os.CancellationSignal.OnCancelListener (the platform interface itself)
package os

typealias CancelListener = android.os.CancellationSignal.OnCancelListener
