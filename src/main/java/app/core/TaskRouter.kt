/*
 * Implements many unrelated callback and factory interfaces in one class, where each override
 * casts the constructor's target to the type its work needs and, where one interface covers
 * several behaviours, picks among them by the kind number. The same two constructor values drive
 * several kinds of work: database maintenance on an event store, an HTTP upload of gzipped JSON
 * event batches, messaging registration and topic-subscription steps, content commits from a
 * keyboard, menu and activity-result handling for lesson screens, and tab setup. An instance is
 * meant to be used through the override that matches its target. An override whose cast does not
 * match the target throws ClassCastException when it runs.
 */
package app.core

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import android.app.usage.UsageStatsManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.lessons.ui.StyledDialogFragment
import app.lessons.ui2.loadPhrases
import callbacks.CursorHandler
import cct.HttpResponse
import cct.TransportBackend
import com.google.android.gms.internal.ads.Lb
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.encoders.EncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.widget.indicator.PagerIndicatorView
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi
import com.yandex.mobile.ads.common.InitializationListener
import components.InstanceFactory
import fragments.Operation
import framework.FrameworkOpenHelper
import functions.SelectorFunction
import input.CommitContentListener
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.G2
import io.appmetrica.analytics.impl.b6
import io.appmetrica.analytics.impl.i2_2
import io.appmetrica.analytics.location.impl.u_2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonEncoderConfig
import json.JsonEncoderContext
import kotlinx.coroutines.launch
import logging.Logging
import messaging.IntentCompleter
import messaging.PendingTask
import messaging.TopicOperation
import messaging.TopicStore
import messaging.TopicSubscriber
import metrics.ClientMetrics
import metrics.DropReason
import model.LogRequestBatch
import model.LogResponse
import net.HttpRequest
import persistence.EventStore
import runtime.EventContext
import scheduling.Uploader
import scheduling.WorkInitializer
import shared.Holder
import shared.Record
import sync.CriticalSection
import tj.yoqub.InfoActivity
import tj.yoqub.PhraseCatsFragment
import tj.yoqub.PhrasesActivity
import tj.yoqub.uzrulessons.HomeFragment
import tj.yoqub.uzrulessons.Lesson
import tj.yoqub.uzrulessons.R
import tj.yoqub.uzrulessons.SettingsActivity
import tj.yoqub.uzrulessons.TestsFragment
import transport.RequestSender
import ui.LessonData
import view.ContentInfoBuilder
import view.ContentInfoBuilderCompat
import view.ViewSupport

/**
 * kind is read only by overrides that have more than one branch; target is cast again on every
 * call, so a mismatched pair fails only when the matching override runs, not at construction.
 */
class TaskRouter(val kind: Int, val target: Any?) : CommitContentListener, Toolbar.OnMenuItemClickListener, ActivityResultCallback<ActivityResult>, SupportSQLiteOpenHelper.Factory, BaseDivTabbedCardUi.Input<Nothing>, InstanceFactory, CancellationSignal.OnCancelListener, FunctionWithThrowable<Any?, Any?>, ActivationBarrierCallback, DivPagerView.OnItemsUpdatedCallback, InitializationListener, RequestSender, CriticalSection, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>, TabLayoutMediator.TabConfigurationStrategy {
    override fun onCancel() {
        (target as Operation).cancel()
    }

    /**
     * Builds an open helper from the target context and the configuration's callback, passing both
     * flags as true. A null or empty name throws IllegalArgumentException, so no helper is ever
     * made without a name.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = configuration.callback
        val name: String? = configuration.name
        val hasName = name != null && name.isNotEmpty()
        if (hasName) {
            return FrameworkOpenHelper(context, name, callback, true, true)
        } else {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
    }

    /**
     * Ignores the record and returns the target, so every call yields the same instance.
     */
    override fun create(record: Record): Any? = target

    /**
     * Kind 14 passes the target and the input to the usage-stats call, and any other kind passes
     * them to the location call. The input must have the type that branch casts to.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            14 -> G2.b(target as i2_2, input as UsageStatsManager)
            else -> u_2.a(target as u_2, input as LocationManager)
        }
    }

    /**
     * Redraws the target indicator each time the pager reports changed items.
     */
    override fun onItemsUpdated() {
        PagerIndicatorView.redraw(target as PagerIndicatorView)
    }

    /**
     * Runs one storage job chosen by kind: 19 reads dropped-event counts into metrics, 20 purges
     * expired events, 21 clears dropped counts after a metrics upload, and any other kind
     * reschedules pending work. Each database job runs in a transaction that is committed only if
     * its block finishes without throwing.
     */
    override fun execute(): Any? {
        return when (kind) {
            19 -> {
                val store = target as EventStore
                // Starts an empty metrics record with a null window, no metrics and an empty
                // namespace, which is handed to the cursor handler together with a fresh map.
                val builder = Record()
                builder.window = null
                builder.metricsList = ArrayList<Any?>()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val query = "SELECT log_source, reason, events_dropped_count FROM log_event_dropped"
                val database = store.getDb()
                // endTransaction in the finally block commits only when setTransactionSuccessful
                // has run; an exception before that rolls every change back.
                database.beginTransaction()
                try {
                    // Every row of log_event_dropped (source, reason, count) goes to the handler.
                    // If its result is not a ClientMetrics, the cast throws before the commit and
                    // the transaction rolls back.
                    val eventCounts =
                        EventStore.tryWithCursor(
                            database.rawQuery(
                                query,
                                arrayOf()
                            ), CursorHandler(store, HashMap<Any?, Any?>(), builder, 4))
                    val result = eventCounts as ClientMetrics
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
            }
            20 -> {
                val repository = target as EventStore
                // Events stamped before now minus the clean-up age are expired. For example, a
                // clock of 1,000,000 ms and an age of 600,000 ms give a cutoff of 400,000 ms.
                val timestamp = repository.clock.getTime() - repository.config.eventCleanUpAge
                val database = repository.getDb()
                database.beginTransaction()
                try {
                    val selectionArgs = arrayOf(timestamp.toString())
                    // Expired events are counted per transport before the delete, because the
                    // delete removes the rows. Each count is then recorded as dropped with
                    // MESSAGE_TOO_OLD for its transport.
                    val cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        selectionArgs
                    )
                    try {
                        while (cursor.moveToNext()) {
                            repository.recordLogEventDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1))
                        }
                    } finally {
                        // The cursor is closed even if recording a drop throws.
                        cursor.close()
                    }
                    // The delete uses the same cutoff argument inside the same transaction, so it
                    // removes the rows just counted. The number of deleted rows is this branch's
                    // result.
                    val deleted = database.delete(
                        "events",
                        "timestamp_ms < ?",
                        selectionArgs
                    )
                    database.setTransactionSuccessful()
                    deleted
                } finally {
                    database.endTransaction()
                }
            }
            21 -> {
                // The uploader's metrics store must be an EventStore. Clearing the dropped counts
                // and stamping the upload time share one transaction, so neither change is kept
                // without the other.
                val store = (target as Uploader).metricsStore as EventStore
                val database = store.getDb()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock time is written as a number straight into the statement
                    // text.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                // Any other kind reads event contexts in a transaction through selector 25. The
                // result must be an Iterable of EventContext, and each context is handed to the
                // initializer's scheduler with the arguments 1 and false.
                val initializer = target as WorkInitializer
                ((initializer.store as EventStore).inTransaction(SelectorFunction(25)) as Iterable<EventContext>).forEach {
                    initializer.scheduler.schedule(it, 1, false)
                }
                null
            }
        }
    }
    /**
     * Invokes the target as a no-argument function once initialization completes.
     */
    override fun onInitializationCompleted() = (target as () -> Unit)()

    /**
     * Passes the value straight to the target function.
     */
    override fun handle(lb: Lb) = (target as ((Lb) -> Unit))(lb)
    /**
     * Kind 3 reloads the phrase list of the target activity. Any other kind records a test score
     * for the target tests fragment. In both cases a result code other than RESULT_OK is ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (kind == 3) {
            if (result.resultCode == Activity.RESULT_OK) {
                val intent: Intent? = result.data
                intent?.getIntArrayExtra("fav_ids")
                val instance = target as PhrasesActivity
                val viewModel = instance.viewModel
                val categoryId = instance.catId
                val isFav = instance.isFav
                // Loading runs in the view model's scope with the activity's current category and
                // favourite flag, so it is cancelled when the view model is cleared and does not
                // block this callback.
                viewModel.viewModelScope.launch {
                    loadPhrases(instance, isFav, categoryId, viewModel)
                }
            }
        } else {
            result.run {
                if (resultCode == Activity.RESULT_OK) {
                    val intent: Intent? = data
                    // A missing intent or extra reads as 0 for each value.
                    val count = intent?.getIntExtra("count", /* defaultValue = */ 0) ?: 0
                    val correctAnswer = intent?.getIntExtra("correct_answer", /* defaultValue = */ 0) ?: 0
                    val incorrectAnswers = intent?.getIntExtra("incorrect_answers", /* defaultValue = */ 0) ?: 0
                    val position = intent?.getIntExtra("position", 0) ?: 0

                    // Integer division truncates the score: 7 correct of 9 gives 700 / 9 = 77.
                    // count is the divisor, so it must be nonzero.
                    val percent = correctAnswer * 100 / count

                    val lessons = LessonData.lessons
                    // position indexes the shared lesson list and must be within its bounds; the
                    // entry changed here is the one saved and shown below.
                    lessons[position].percent = percent.toFloat()

                    // Kotlin reflection support is added last, so the built-in adapters are tried
                    // first; the adapter handles the whole list as a JSON array of Lesson.
                    val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
                    val listJsonAdapter =
                        moshi.adapter<Any>(Types.newParameterizedType(MutableList::class.java, Lesson::class.java))
                    val fragment = target as TestsFragment

                    val prefs = fragment.requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
                    val json = listJsonAdapter.toJson(lessons)
                    // The full list replaces the lessons key in the private prefs file, so the new
                    // percent is saved along with every other lesson.
                    prefs.edit { putString("lessons", json) }

                    // The fragment's adapter must already exist when the result arrives, or the !!
                    // throws. The whole list is then rebound and redrawn.
                    val adapter = fragment.lessonAdapter!!
                    adapter.lessons = lessons
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Kind 10 builds tabs from an ArrayList target, and any other kind builds them from a List
     * target. The result is cast unchecked to List<Nothing> to fit the interface.
     */
    override fun getTabs(): List<Nothing> {
        val tabs = when (kind) {
            10 -> DivTabsBinder.a(target as ArrayList<*>)
            else -> DivTabsBinder.b(target as List<*>)
        }
        return tabs as List<Nothing>
    }

    /**
     * Forwards content committed by an input method to the target edit text as a receive-content
     * payload, and returns false when a permission request fails.
     */
    override fun commit(inputContentInfo: Holder, flags: Int, opts: Bundle?): Boolean {
        var extras = opts

        // Flag bit 1 asks for read permission on the content. On API 25 and above the permission
        // is requested first, and the unwrapped content info is then added to the extras. A failed
        // request logs a warning and returns false, so nothing is inserted.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (inputContentInfo.second as InputContentInfoCompat).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val unwrapped = (inputContentInfo.second as InputContentInfoCompat).unwrap() as Parcelable
            // The caller's bundle is copied rather than changed; when there is none, a new one is
            // made.
            if (!(extras == null)) {
                val copiedExtras = Bundle(extras)
                extras = copiedExtras
            }
            else {
                val newExtras = Bundle()
                extras = newExtras
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrapped)
        }
        // Both builder paths wrap the content URI and description in a clip and copy the link URI
        // and extras onto the payload.
        val contentInfo = inputContentInfo.second as InputContentInfoCompat
        val clip = ClipData(contentInfo.getDescription(), ClipData.Item(contentInfo.getContentUri()))
        val builder: ContentInfoBuilder

        // On API 31 and above the payload is built through the holder; below that it goes through
        // the compat builder. Both paths use source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            val platformBuilder = Holder(clip, /* source = */ 2)
            builder = platformBuilder
        }
        else {
            val compatBuilder = ContentInfoBuilderCompat()
            builder = compatBuilder
            clip?.let {
                compatBuilder.clip = clip
            }
            compatBuilder.source = 2
        }
        builder.setLinkUri(contentInfo.getLinkUri())
        builder.setExtras(extras)
        val payload = builder.build()
        val view = target as AppCompatEditText
        val remaining = ViewSupport.performReceiveContent(view, payload)
        // The content counts as committed only when nothing of it is left over
        return remaining == null
    }
    /**
     * Turns the registration reply bundle into a token. A failed task rethrows its IOException,
     * and a null bundle becomes SERVICE_NOT_AVAILABLE. registration_id is used first, then
     * unregistered.
     */
    override fun then(task: Task<Any?>): Any? {
        val response = (task.getResult(IOException::class.java)) as Bundle? ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var registrationId = response.getString("registration_id")
        if (registrationId == null) {
            registrationId = response.getString("unregistered")
            if (registrationId == null) {
                val error = response.getString("error")
                // When neither key is present, RST becomes INSTANCE_ID_RESET and any other error
                // text is thrown unchanged. A reply without any of the three keys is logged with a
                // stack trace and reported as SERVICE_NOT_AVAILABLE.
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                Log.w("FirebaseMessaging", "Unexpected response: $response", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return registrationId
    }
    /**
     * Subscribes to the target topic. The serialized operation is queued in the store, a
     * completion source is registered for it, and a sync is started if needed. The returned task
     * finishes only when that source is completed.
     */
    override fun then(result: Any?): Task<Any?> {
        val topic = target as String
        val subscriber = result as TopicSubscriber
        val operation = TopicOperation("S", topic)
        val topicStore: TopicStore = subscriber.store
        // Appends to the queue happen under the store's lock, so concurrent subscriptions do not
        // interleave their changes.
        synchronized(topicStore) {
            topicStore.queue.add(operation.serialized)
        }
        val source = TaskCompletionSource<Any?>()
        subscriber.enqueue(operation, source)
        val task = source.task

        subscriber.syncIfNeeded()

        return task
    }
    override fun onWaitFinished() = b6.a(target as b6)

    /**
     * Titles the tab from the target string array at the same index, so position must be within
     * the array.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as Array<String>)[position]
    }

    /**
     * Kind 25 completes the target intent. Kind 26 sets a null result on the pending task's
     * source, where trySetResult leaves an already finished source as it was. Any other kind
     * cancels the target future without interrupting a running task.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            25 -> {
                IntentCompleter.complete(target as Intent)
            }
            26 -> {
                 (target as PendingTask).taskSource.trySetResult(null)
            }
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
    /**
     * Posts one event batch as gzipped JSON to the request URL. The outcome is returned as a
     * status code, an optional next URL and the wait in milliseconds before the next request.
     */
    override fun uploadEvents(request: HttpRequest): HttpResponse {
        val backend = target as TransportBackend
        val requestTag = Logging.getTag("CctTransportBackend")
        val loggable = Log.isLoggable(requestTag, Log.INFO)
        val url = request.url as URL
        if (loggable) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Redirects are not followed automatically, so that 301, 302 and 307 reach the code below
        // with their Location header; the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        // Failures while sending the body are turned into 500 (no connection) or 400 (bad request) responses
        try {
            // The writer is flushed inside the gzip block so buffered JSON reaches the gzip stream
            // before it closes. Closing the gzip stream writes its trailer before the connection's
            // stream closes.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipOS ->
                    val body = request.body as LogRequestBatch
                    val encoderConfig = backend.dataEncoder.second as JsonEncoderConfig
                    val writer = BufferedWriter(OutputStreamWriter(gzipOS))
                    val encoderContext = JsonEncoderContext(writer, encoderConfig.objectEncoders, encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNullValues)
                    encoderContext.add(body)
                    encoderContext.close()
                    encoderContext.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }

        // Reading the status code waits for the server's reply to the body already sent.
        val responseCode = connection.responseCode
        val statusTag = Logging.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

        // A redirect returns its Location as the next URL with no wait, and any other code except
        // 200 returns only the code.
        val isRedirectRequest = responseCode == 302 || responseCode == 301 || responseCode == 307

        if (isRedirectRequest) {
            val locationField = connection.getHeaderField("Location")
            return HttpResponse(responseCode, URL(locationField), 0L)
        }
        if (responseCode != 200) {
            return HttpResponse(responseCode, /* nextRequestUrl = */ null, /* nextRequestWaitMillis = */ 0L)
        }
        // On 200 the body is unzipped only when the server labels it gzip. The parsed reply gives
        // the wait before the next request, and both streams are closed by use.
        val nextRequestWaitMillis = connection.inputStream.use { inputStream ->
            val responseStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            responseStream.use {
                LogResponse.fromJson(
                    BufferedReader(
                        InputStreamReader(
                            it
                        )
                    )
                ).nextRequestWaitMillis
            }
        }
        return HttpResponse(responseCode, /* nextRequestUrl = */ null, nextRequestWaitMillis)
    }
    /**
     * Kind 2 handles the phrase-categories toolbar and always reports the click as handled. Any
     * other kind handles the home toolbar and returns false even after acting on the item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            2 -> {
                val fragment = target as PhraseCatsFragment
                when (item.itemId) {
                    R.id.rvf_fav -> {
                        // The favourites item opens the phrases screen with is_fav set to true.
                        val favIntent = Intent(fragment.requireContext(), PhrasesActivity::class.java)
                        fragment.startActivity(favIntent.putExtra("is_fav", true))
                    }

                    R.id.rvf_info -> {
                        val sheet = StyledDialogFragment()
                        sheet.show(fragment.parentFragmentManager, "PhrasesInfoBottomSheet")
                    }
                }
                return true
            }
            else -> {
                val fragment = target as HomeFragment
                when (item.itemId) {
                    R.id.list_to_study -> {
                        fragment.startActivity(Intent(fragment.requireContext(), InfoActivity::class.java))
                    }

                    R.id.to_settings -> {
                        fragment.startActivity(Intent(fragment.requireContext(), SettingsActivity::class.java))
                    }

                    R.id.to_market -> {
                        // The market link is tried first; if no activity can open it, the same
                        // package id is opened as a web page.
                        try {
                            fragment.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + fragment.requireContext().packageName)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            fragment.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=" + fragment.requireContext()
                                            .packageName
                                    )
                                )
                            )
                        }
                    }

                    R.id.share_app -> {
                        // Shares a plain-text store link built from the package name, with the
                        // subject taken from resources, through a chooser.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.setType("text/plain")
                        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.resources.getString(R.string.share_app))
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + fragment.requireContext().packageName)
                        fragment.startActivity(Intent.createChooser(intent, "Поделиться"))
                    }
                }
                return false
            }
        }
    }
}
