package activityresult

import androidx.activity.result.ActivityResultCallback

/** An activity-result callback for results of type O that hands each result on to onPermissionResult. */
interface ResultCallback<O> : ActivityResultCallback<O> {
    fun onPermissionResult(result: Any?)

    override fun onActivityResult(result: O) = onPermissionResult(result)
}
