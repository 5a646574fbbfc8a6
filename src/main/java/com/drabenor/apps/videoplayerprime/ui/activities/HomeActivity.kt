/*
 * Hosts the home screen: onCreate builds the ActivityHomeBinding by hand from the inflated layout,
 * wires bottom navigation and LiveData observers, registers a download-complete receiver, then
 * stops early if storage access is missing. When the launch intent's SharedContent has isCast set,
 * it turns that content into a Cast MediaInfo kept in castMediaInfo. Cast state and session
 * listeners are added in onResume and removed in onPause, so they are registered only while the
 * activity is resumed. Picking a video through the FAB hands its URI to RetrieveActivity, and
 * MUTE_PERMISSION results either reselect the home tab or show PermissionFragment.
 */
package com.drabenor.apps.videoplayerprime.ui.activities

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.views.ViewLookup as ViewBindings
import app.app.BaseActivity
import app.handlers.AllFilesAccessAction
import app.handlers.CastSessionListener
import app.handlers.NavigationListener
import app.handlers.ResultCallback
import app.handlers.ViewModelObserver
import app.model.ContentCastCurrent
import app.model.ParamsForDialog
import app.model.SharedContent
import app.player.ActivityHomeBinding
import app.storage.JsonStore
import app.ui.screens.GenericInfoFragment
import app.ui.screens.PermissionFragment
import unnamed.JsonExtras
import app.videos.viewmodel.HomeActivityViewModel
import app.videos.viewmodel.SharedStateViewModel as SharedViewModel
import app.videos.viewmodel.ViewModelFactory as SharedViewModelFactory
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.images.WebImage
import java.util.ArrayList
import media.OneShotObserver
import media.hasStorageAccess
import media.requestStoragePermission
import media.showErrorDialog
import org.json.JSONObject

class HomeActivity : BaseActivity() {

    //Bindings
    lateinit var binding: ActivityHomeBinding

    @JvmField
    var videoData : ContentCastCurrent = ContentCastCurrent()
    /**
     * Stays null unless onCreate took the isCast branch, where the built MediaInfo is stored here.
     */
    var castMediaInfo: MediaInfo? = null


    //Cast
    private var castContext: CastContext?=null
    /**
     * Taken once in onCreate from the session manager; null when no session is current at that
     * moment, and not refreshed in this class afterwards.
     */
    var castSession: CastSession? = null
    /**
     * Created in onCreate only after the storage check passes, so it stays null when onCreate
     * returned early, and onResume and onPause then skip it.
     */
    private var sessionListener: SessionManagerListener<CastSession>? = null

    // Launchers Activity Result
    val permissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            // The thank-you toast appears only on Android 11 (R) or later once all-files access is
            // granted; the result code is not checked and a denial shows nothing.
            Toast.makeText(
                applicationContext,
                "Gracias por permitir el acceso",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    ///// C a s t  L i s t e n e r
    private var castStateListener: CastStateListener = object : CastStateListener {
        // Only three states show a toast; any other state, such as CONNECTED, matches no branch
        // and does nothing.
        override fun onCastStateChanged(castState: Int) {
            when (castState) {
                CastState.NOT_CONNECTED -> MessageToast(
                    this@HomeActivity,
                    "Aun no se ha conectado al Smart TV"
                )
                CastState.NO_DEVICES_AVAILABLE -> MessageToast(
                    this@HomeActivity,
                    "No se encontraron Smart TV"
                )
                CastState.CONNECTING -> MessageToast(
                    this@HomeActivity,
                    "Estamos intentando conectar al Smart TV"
                )
            }
        }
    }

    ///// end

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With the -1 default, an intent lacking the extra matches only when the stored
            // downloadID is also -1.
            val goalID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val sharedContent = JsonStore.fromIntent(context, SharedContent::class.java)
            // Only the download recorded in the stored SharedContent triggers the toast;
            // completions of other DownloadManager downloads are ignored.
            if (sharedContent.downloadID == goalID) {
                // canDownloadVideo chooses between the two completion messages.
                val message =
                    if (sharedContent.canDownloadVideo) "Se descargo la pelicula exitosamente"
                    else "El video se descargo exitosamente"
                Toast.makeText(
                    this@HomeActivity,
                    message,
                    Toast.LENGTH_LONG
                ).show()

                // Once the matching download finishes, the stored content is replaced with a
                // default SharedContent.
                JsonStore.putIntoIntent(context, SharedContent())
            }
        }
    }

    private var pickVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {  // Verificar si la respuesta fue exitosa
            val data: Intent? = result.data  // Obtener el objeto Intent que contiene los datos

            data?.data?.let {  // Verificar si hay datos y obtener la URIh
                val launchIntent =
                    Intent(this@HomeActivity, RetrieveActivity::class.java)
                // This local ContentCastCurrent shadows the videoData field, which stays unchanged
                // by a pick.
                val videoData = ContentCastCurrent(
                    videoUri = it.toString()
                )
                // The picked URI reaches RetrieveActivity as extras written by JsonExtras.
                JsonExtras.putIntoIntent(launchIntent, videoData)
                startActivity(launchIntent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    /**
     * Get a view model to share data between components
     * this should be invoke from the current activity where you want to share data
     * */
    fun getSharedViewModel(): SharedViewModel {
        // Scoped to this activity's ViewModelStore, so every call while the activity lives returns
        // the same instance, letting fragments that call it share state.
        return ViewModelProvider(this, SharedViewModelFactory())
            .get(SharedViewModel::class.java)
    }

    fun getHomeViewModel(): HomeActivityViewModel {
        // Same activity scope as the shared model, so repeated calls return one
        // HomeActivityViewModel.
        return ViewModelProvider(this)
            .get(HomeActivityViewModel::class.java)
    }

    fun hideFab() {
        // The isShown check skips hide when the FAB is already hidden.
        if (binding.fab.isShown) binding.fab.hide()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Volume keys go to the cast context first; when it is null or returns false, the event
        // falls back to normal dispatch.
        return castContext?.onDispatchVolumeKeyEventBeforeJellyBean(event) == true || super.dispatchKeyEvent(event)
    }

    fun setTitleText(text: String?) {
        binding.tvTitle.text = text
    }

    fun onCastPlay(view: View) {
    }

    fun onShowControlCast(view: View) {
    }

    /**
     * Wraps an ACTION_PICK over external video media in a chooser; the chosen item comes back
     * through pickVideoLauncher.
     */
    fun onClickFab(view: View) {
        val selectVideoIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        selectVideoIntent.setType("video/*")
        pickVideoLauncher.launch(
            Intent.createChooser(
                selectVideoIntent,
                getString(com.drabenor.apps.videoplayerprime.R.string.seleccionar_video)
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent so the same root can be bound and then passed to
        // setContentView.
        val view = layoutInflater.inflate(com.drabenor.apps.videoplayerprime.R.layout.activity_home, /* root = */ null, /* attachToRoot = */ false)

        // Finds a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Every listed view is required: a missing ID throws from requireView before
        // setContentView runs.
        binding = ActivityHomeBinding(
            rootView = view as RelativeLayout,
            btnCast = requireView(com.drabenor.apps.videoplayerprime.R.id.btnCast),
            btnPlayCast = requireView(com.drabenor.apps.videoplayerprime.R.id.btnPlay),
            btnPlayTV = requireView(com.drabenor.apps.videoplayerprime.R.id.btnTV),
            frCastControl = requireView(com.drabenor.apps.videoplayerprime.R.id.containerDetailCast),
            frGeneral = requireView(com.drabenor.apps.videoplayerprime.R.id.containerFragment),
            progressLoading = requireView(com.drabenor.apps.videoplayerprime.R.id.contentLoadingProgressBar),
            fab = requireView(com.drabenor.apps.videoplayerprime.R.id.fab),
            navView = requireView(com.drabenor.apps.videoplayerprime.R.id.navView),
            tvCastTitle = requireView(com.drabenor.apps.videoplayerprime.R.id.tvCastTitle),
            tvTitle = requireView(com.drabenor.apps.videoplayerprime.R.id.tvTitle)
        )

        setContentView(view)
        afterContentViewSet()

        //Putting the Navigation Bottom
        binding.navView.setOnNavigationItemSelectedListener(NavigationListener(this))


        //Subscribing to the the repository data
        val sharedStateViewModel = getSharedViewModel()
        // Lifecycle-bound observers receive updates only while this activity is at least started.
        sharedStateViewModel.position.observe(this, ViewModelObserver(this))

        val homeActivityViewModel = getHomeViewModel()

        homeActivityViewModel.count.observe(this, ResultCallback(this))

        // Registered before the storage check, so even an early return leaves a registration for
        // onDestroy to remove.
        registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )

        val source = homeActivityViewModel.repository.source
        source.observe(
            this,
            OneShotObserver(
                ViewModelObserver(
                    homeActivityViewModel
                ), source
            )
        )

        // Without storage access onCreate ends here: the home tab is not selected and no cast
        // setup runs, so castContext and sessionListener stay null.
        if (!hasStorageAccess(this)) {
            requestStoragePermission(this)
            return
        }
        // Setting selectedItemId goes through the NavigationListener attached above.
        binding.navView.selectedItemId = com.drabenor.apps.videoplayerprime.R.id.navigation_home


        val launchIntent = JsonExtras.fromActivityIntent(this, SharedContent::class.java)
        // Only a launch intent marked isCast builds a cast MediaInfo; its duration is fixed at 0.
        if (launchIntent.isCast) {
            videoData = ContentCastCurrent(
                id = launchIntent.id,
                videoUri = launchIntent.videoURL,
                title = launchIntent.title,
                thumbnail = launchIntent.thumbnail,
                duration = 0L
            )
            val title = videoData.title
            val subTitle = launchIntent.subTitle
            val description = launchIntent.subTitle
            val urlTCast = videoData.videoUri
            val type: String = if (videoData.videoUri.contains(".m3u8")) {
                "application/x-mpegURL"
            } else {
                "video/mp4"
            }
            val thumb = videoData.thumbnail
            // Evaluates to 0L, so the stream duration set below is zero.
            val timeInMilles = (0 * 1000).toLong()
            val bigThumb = videoData.thumbnail
            val tracks: MutableList<MediaTrack> = ArrayList()
            val buildMediaInfo = MediaMetadata(1)
            buildMediaInfo.putString(MediaMetadata.KEY_SUBTITLE, subTitle)
            buildMediaInfo.putString(MediaMetadata.KEY_TITLE, title)
            buildMediaInfo.addImage(WebImage(Uri.parse(thumb)))
            buildMediaInfo.addImage(WebImage(Uri.parse(bigThumb)))
            // The description travels as the MediaInfo's custom data JSON under the "description"
            // key.
            val textTrackStyle = JSONObject()
            textTrackStyle.put("description", description) // custom key
            // Buffered stream with an empty track list; this is the only place castMediaInfo gets
            // a value.
            val mediaInfo = MediaInfo.Builder(urlTCast)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType(type)
                .setMetadata(buildMediaInfo)
                .setMediaTracks(tracks)
                .setStreamDuration(timeInMilles)
                .setCustomData(textTrackStyle)
                .build()
            castMediaInfo = mediaInfo
        }

        sessionListener = CastSessionListener(this)

        //Cast part
        castContext = CastContext.getSharedInstance(this)

        //Cast
        val castSessionTmp = castContext!!.sessionManager
        // Whatever session is current right now, or null.
        castSession = castSessionTmp.currentCastSession

        // Attaches the media route button to btnCast so a receiver device can be chosen.
        CastButtonFactory.setUpMediaRouteButton(this, binding.btnCast)

        // On Android 11 or later without legacy storage, each onCreate that gets this far shows
        // the all-files dialog, with AllFilesAccessAction as its dismiss action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageLegacy()) {
            ParamsForDialog(
                description = "Permite el acceso a tus archivos para que Video Player Prime te ayude a encontrar facilmente tus videos favoritos y mucho m\u00e1s",
                btnTitleId = com.drabenor.apps.videoplayerprime.R.string.permitir,
                animationId = com.drabenor.apps.videoplayerprime.R.raw.file_folderbox,
            )
                .also {
                    val dialog = GenericInfoFragment()
                    JsonExtras.putIntoArguments(dialog, it)
                    dialog.dismissAction = AllFilesAccessAction(this)
                    // showNow commits synchronously, so the dialog fragment is attached before
                    // onCreate returns.
                    dialog.showNow(supportFragmentManager, "ShowGenericInfoFragment")
                }
        }
    }


    //cast
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume; both checks skip removal when onCreate returned before cast setup.
        if (castContext != null) {
            castContext!!.removeCastStateListener(castStateListener)
        }
        if (sessionListener != null && castContext != null) castContext!!.sessionManager?.removeSessionManagerListener(
            sessionListener!!, CastSession::class.java
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only MUTE_PERMISSION is handled; other request codes reach only super.
        when (requestCode) {
            MUTE_PERMISSION -> {
                // An empty result array, as on a cancelled request, is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                        applicationContext,
                        "Permiso concedido",
                        Toast.LENGTH_LONG
                    ).show()

                    // Selecting home after the grant runs the navigation that onCreate skipped
                    // when access was missing.
                    binding.navView.selectedItemId = com.drabenor.apps.videoplayerprime.R.id.navigation_home

                } else {
                    Toast.makeText(
                        applicationContext,
                        "Permiso denegado",
                        Toast.LENGTH_LONG
                    ).show()

                    showErrorDialog(this, PermissionFragment())
                }
            }
        }
    }

    /**
     * Listeners added here are removed in onPause, so cast callbacks arrive only between resume
     * and pause.
     */
    override fun onResume() {
        if (castContext != null) {
            castContext!!.addCastStateListener(castStateListener)
        }
        if (sessionListener != null && castContext != null) castContext!!.sessionManager?.addSessionManagerListener(
            sessionListener!!, CastSession::class.java
        )
        super.onResume()
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        const val MUTE_PERMISSION = 10127
    }
}
