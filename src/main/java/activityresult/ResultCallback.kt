package activityresult

import androidx.activity.result.ActivityResultCallback

/** An activity-result callback that hands each result on to onPermissionResult. */
interface ResultCallback : ActivityResultCallback<Any?> {
    fun onPermissionResult(result: Any?)

    override fun onActivityResult(result: Any?) = onPermissionResult(result)
}
