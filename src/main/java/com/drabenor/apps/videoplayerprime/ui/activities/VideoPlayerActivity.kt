/*
 * Plays one video, either a stored item that carries a path or one shared from another app, in a
 * full-screen ExoPlayer view with touch control of brightness, volume, pinch scaling and a control
 * lock. onCreate reads two content objects from the intent and sets the title and the video path.
 * It then either starts the player at once or first loads an interstitial ad, whose callbacks
 * start the player afterwards; when downloadRequested is set, those same callbacks call
 * downloadContent instead. Touches reach onTouchEvent, which feeds a GestureDetectorCompat whose
 * callbacks are this activity's own OnGestureListener methods. saveProgress stops the player and
 * stores its position through the view model on pause, on saving state and on back, and onResume
 * prepares the player again.
 */
package com.drabenor.apps.videoplayerprime.ui.activities

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PixelFormat
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.util.Log
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.mediarouter.app.MediaRouteButton

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.drabenor.apps.videoplayerprime.R

import kotlinx.coroutines.launch

import base.BaseActivity
import brightness.BrightnessControl
import databinding.VideoPlayerBinding
import app.ui.screens.BottomSheetInfoFragment
import app.handlers.ClickHandler
import handlers.ContentObserver
import app.handlers.DownloadVideoAction
import app.handlers.PlayerControlsListener
import app.handlers.ScaleTouchListener
import media.MediaPaths
import media.MediaScanner
import media.Result
import media.hideSystemBars
import media.showErrorDialog
import app.model.Content
import app.model.ParamsForDialog
import app.model.SharedContent
import prefs.Prefs
import runnables.HideControlsRunnable
import app.tasks.TaskRunner
import unnamed.JsonExtras
import app.io.AppUtils as FileUtils
import app.videos.viewmodel.VideoPlayerActivityViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * The activity listens to the player it builds in initPlayerAndPlay, and it is the gesture
 * listener of mDetector, so both playback events and scroll and tap events come back into this
 * class.
 */
class VideoPlayerActivity : BaseActivity(), Player.Listener, GestureDetector.OnGestureListener {

    companion object VideoPlayerCompanion {
        /**
         * Both objects travel as JSON extras and are read back lazily by the content and
         * sharedContent properties. The defaults are empty objects, so a caller that passes
         * nothing still gets an intent that both properties can parse.
         */
        fun start(context: Context, content: Content = Content(), sharedContent: SharedContent = SharedContent()) {
            val starter = Intent(context, VideoPlayerActivity::class.java)
            JsonExtras.putIntoIntent(starter, content)//PASS CONTENT CLASS
            JsonExtras.putIntoIntent(starter, sharedContent)//PASS SHARED CONTENT CLASS
            context.startActivity(starter)
        }

        /**
         * Called from the ad callbacks once an ad has closed, failed to show or failed to load
         * while a download was requested. It always hides the loading view, shows the toast and
         * clears downloadRequested, but it enqueues a download only for shared content, where
         * isOnline is false.
         */
        fun downloadContent(activity: VideoPlayerActivity) {
            activity.hideLoading()
            Toast.makeText(
                activity,
                "Descargando ${activity.sharedContent.title}...",
                Toast.LENGTH_LONG
            ).show()
            activity.downloadRequested = false
            if (!activity.isOnline) {
                val downloadManager =
                    activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val downloadUri = Uri.parse(activity.sharedContent.videoURL)
                val request = DownloadManager.Request(downloadUri)
                request.setTitle(activity.sharedContent.title)
                request.setDescription("Descargando video...")
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                // The file name is guessed from the URL alone, with no content disposition or MIME
                // type, and the file goes to the public Downloads folder.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(activity.sharedContent.videoURL, null, null)
                )
                // setRequiresCharging exists only from API 24, so older devices skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) request.setRequiresCharging(
                    false
                )
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                request.setAllowedOverMetered(true)
                request.setAllowedOverRoaming(true)
                // The id returned by enqueue is kept on sharedContent and persisted through
                // Prefs.saveContent, so the download can be looked up after this activity is gone.
                activity.sharedContent.downloadID = downloadManager.enqueue(request)
                Prefs.saveContent(activity, activity.sharedContent)
            }
        }
    }

    /**
     * Read on first access from the intent extras written by start. The same instance is then used
     * for progress, favorites, sharing and saving.
     */
    private val content: Content by lazy {
        JsonExtras.fromActivityIntent(this, Content::class.java)
    }
    private val sharedContent: SharedContent by lazy {
        JsonExtras.fromActivityIntent(this, SharedContent::class.java)
    }
    /**
     * Each access goes back to ViewModelProvider, which returns the one instance scoped to this
     * activity, so repeated reads share the same state and the same viewModelScope.
     */
    private val viewModel: VideoPlayerActivityViewModel
        get() = ViewModelProvider(
            this
        ).get(VideoPlayerActivityViewModel::class.java)

    lateinit var binding: VideoPlayerBinding

    /**
     * Playback starts only from here: it is called directly from onCreate when no ad is due, or
     * from an ad callback after the ad.
     */
    private fun initPlayerAndPlay() {
        player = SimpleExoPlayer.Builder(this).build()
        binding.exoplayerView.player = player
        binding.exoplayerView.controllerHideOnTouch = true
        binding.exoplayerView.controllerAutoShow = true
        val scaleGestureDetector = ScaleGestureDetector(this, scaleListener)
        binding.exoplayerView.setOnTouchListener(ScaleTouchListener(this, scaleGestureDetector))
        player?.setHandleAudioBecomingNoisy(true)
        // A resume position is used only for stored content, where isOnline is true; shared
        // content always starts at 0.
        player?.let { exoPlayer ->
            playbackPosition = if (isOnline) content.timeDisplayed else 0L
            showLoading()
            val userAgent = Util.getUserAgent(this, applicationInfo.loadLabel(packageManager).toString())
            val mediaSource = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(this, userAgent))
                .createMediaSource(MediaItem.fromUri(Uri.parse(videoPath)))
            exoPlayer.setMediaSource(mediaSource, playbackPosition)
            exoPlayer.prepare()
            exoPlayer.addListener(this)
            // When the video can be downloaded, the player is prepared but left paused so the
            // download sheet below can be answered first.
            exoPlayer.playWhenReady = !sharedContent.canDownloadVideo
        }
        if (sharedContent.canDownloadVideo) {
            val message =
                "Deseas descargar \ud83c\udf7f${sharedContent.title}, recuerda que debes tener buen internet para una descargar rapida"
            val params = ParamsForDialog(
                title = message,
                btnTitleId = R.string.descargar_ahora,
                animationId = R.raw.download_button
            )
            val dialog = BottomSheetInfoFragment()
            JsonExtras.putIntoArguments(dialog, params)
            // The sheet itself does not start the download; DownloadVideoAction runs when the
            // sheet is dismissed.
            dialog.dismissAction = DownloadVideoAction(this)
            dialog.show(supportFragmentManager, "ShowGenericInfoNewStyleFragment")
        }
    }

    /**
     * Holds a loaded interstitial only until it is dismissed; the dismiss callback sets it back to
     * null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Count of player launches since the last ad loaded, persisted under "counterMDShowAd".
     * onCreate adds 1 and compares it with appPreferences.AdFrequency, and onAdLoaded resets it to
     * 0.
     */
    private var adCounter = 0
    private var player: SimpleExoPlayer? = null
    /**
     * Set when an error dialog is shown, so that the next state change only hides the loading view
     * and then clears the flag.
     */
    var playbackErrorShown = false

    private var playbackPosition: Long = 0

    private var audioManager: AudioManager? = null

    /**
     * Set on ACTION_DOWN while controls are enabled; onTouchEvent forwards events to the gesture
     * detector only while it is true.
     */
    private var touchDown = false
    private var scrollDistanceX = 0f
    private var scrollDistanceY = 0f
    /**
     * Gesture mode for the current touch: onDown resets it to 0, and onScroll sets it to 2 once a
     * vertical drag passes scrollSlop.
     */
    private var scrollMode = 0

    private var btnSaveVideo: ImageButton? = null
    private var btnFavorite: ImageButton? = null
    private var btnDownloadVideo: ImageButton? = null
    private var btnShare: ImageButton? = null

    private lateinit var mBrightnessControl: BrightnessControl
    private lateinit var mDetector: GestureDetectorCompat

    private var singleTapDisabled = false
    private var controlsEnabled = true
    private var videoPath = ""
    /**
     * Set by the download button and read by all four ad callbacks to choose between downloading
     * and starting playback.
     */
    var downloadRequested = false

    /**
     * Both outcomes lead on: the download when one was requested, otherwise the first start of
     * playback, which until then is held back by the ad.
     */
    private val interstitialCallback: FullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                if (downloadRequested) {
                    downloadRequested = false;
                    downloadContent(this@VideoPlayerActivity)
                } else
                    initPlayerAndPlay()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                if (downloadRequested) {
                    downloadRequested = false;
                    downloadContent(this@VideoPlayerActivity)
                } else
                    initPlayerAndPlay()
            }
        }

    /**
     * A failed load is handled like a closed ad, so playback or the download still goes ahead
     * without an ad.
     */
    private val adLoadCallback: InterstitialAdLoadCallback =
        object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                if (downloadRequested) {
                    downloadRequested = false;
                    downloadContent(this@VideoPlayerActivity)
                } else
                    initPlayerAndPlay()
            }

            override fun onAdLoaded(loadedAd: InterstitialAd) {
                // Resetting to 0 here means the count starts again only after an ad has actually
                // loaded. For example, with AdFrequency 3 and a stored count of 2, onCreate
                // computes 3, loads an ad and stores 3. If the load fails, 3 stays stored and the
                // next launch computes 4 and tries again; if it loads, 0 is stored.
                adCounter = 0
                Prefs.putInt(
                    this@VideoPlayerActivity,
                    "counterMDShowAd",
                    adCounter
                )
                interstitialAd = loadedAd
                interstitialAd!!.fullScreenContentCallback = interstitialCallback
                interstitialAd!!.show(this@VideoPlayerActivity)
                Prefs.putInt(
                    this@VideoPlayerActivity,
                    "counterMDShowAd",
                    adCounter
                )
            }
        }

    private val scaleListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The float factor is cut to an Int. A pinch outward such as 1.08 becomes 1 and asks
            // for zoom-to-fill, while a pinch inward such as 0.93 becomes 0 and asks for fit.
            val scaleFactor = detector.scaleFactor.toInt()
            Log.d("isPinchGesture", "ScaleFactor: $scaleFactor")
            Log.d("isPinchGesture", "isPinchOutside: ${scaleFactor == 1}")
            // Scaling is ignored in portrait, and onConfigurationChanged puts portrait back to
            // fit.
            if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                setVideoScaling(scaleFactor == 1)
            }
            return true
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The first state change after onPlayerError is used only to hide the loading view, so the
        // error dialog is not covered by a buffering indicator.
        if (playbackErrorShown) {
            playbackErrorShown = false
            hideLoading()
            return
        }
        when (playbackState) {
            Player.STATE_BUFFERING -> showLoading()
            Player.STATE_READY -> {
                // Rotation is freed to SENSOR only once playback is ready and the controls are not
                // locked; until then the portrait lock from onCreate holds.
                if (controlsEnabled) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                hideLoading()
            }
            Player.STATE_ENDED -> {
                hideLoading()
                // A stored video that played to the end has its saved time and date cleared, so
                // the next launch starts from 0.
                if (isOnline) {
                    content.timeDisplayed = 0L
                    content.dateDisplayed = 0L
                    viewModel.updateContent(content)
                }
            }
            else -> hideLoading()
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        playbackErrorShown = true
        error.cause?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        // Downloadable shared content gets the message that includes the video URL; all other
        // content gets the second, shorter warning.
        val message = if (sharedContent.canDownloadVideo) getString(
            R.string.message_warning_1,
            "https://t.me/example_channel", sharedContent.videoURL
        )
        else
            getString(R.string.message_warning_2)
        showErrorDialog(message, R.raw.error_404)
    }

    fun onShare(@Suppress("UNUSED_PARAMETER") view: View) {
        // Shares the stored file at content.path, so it only applies when the share button was
        // made visible in onCreate, which happens for stored content.
        val file = File(content.path)
        val shareUri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    this,
                    "com.drabenor.apps.videoplayerprime.fileprovider",
                    file
                )
            } else {
                Uri.fromFile(file)
            }

        ShareCompat.IntentBuilder(this)
            .setStream(shareUri)
            .setType("video/mp4")
            .setChooserTitle(getString(R.string.compartir_video))
            .startChooser()
    }

    /**
     * Starts the download path: downloadRequested makes the ad callbacks call downloadContent
     * instead of starting playback. An ad is requested every time, whatever the ad counter says.
     */
    fun onDownloadVideo(@Suppress("UNUSED_PARAMETER") view: View) {
        downloadRequested = true
        Toast.makeText(this, "Verificando conexión a internet...", Toast.LENGTH_LONG).show()
        showLoading()
        val appId = getString(R.string.ad_unit_id_intersticial_activity_videoplayer)
        val adRequest =
            AdRequest.Builder()
                .build()
        InterstitialAd.load(this, appId, adRequest, adLoadCallback)
    }

    fun onSaveVideo(view: View) {
        // Only stored content, where isOnline is true, can be saved; shared content returns here
        // without any message.
        if (!isOnline) return
        val savedContent = content
        val appFolder = File(MediaPaths.appFolderPath)
        if (!appFolder.exists()) {
            // A failed mkdirs shows the error snackbar, but the method still goes on to the copy
            // below.
            if (!appFolder.mkdirs()) {
                Snackbar.make(view, "Algo salió mal :(", Snackbar.LENGTH_SHORT).show()
            }
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // Names look like VID_ or IMG_ followed by the local time in yyyyMMdd_HHmmss, so two saves
        // within the same second get the same name.
        val fileName = (if (savedContent.isVideo) "VID_${timeStamp}.mp4" else "IMG_${timeStamp}.jpg")
        val toFile = File("$appFolder${File.separator}$fileName")
        try {
            FileUtils.copyFile(File(savedContent.path), toFile)
            // The modified time is set to now so the copy carries the save time rather than the
            // original file's time.
            toFile.setLastModified(System.currentTimeMillis())
            MediaScanner(this, appFolder)
            Snackbar.make(
                view,
                "Guardado en ${MediaPaths.appFolderPath}",
                Snackbar.LENGTH_LONG
            ).show()
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Snackbar.make(view, "Algo salió mal :(", Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun changeVolume(isUp: Boolean) {
        // Moves the music stream by one device step up or down. FLAG_REMOVE_SOUND_AND_VIBRATE
        // keeps the change from sounding a beep or vibrating.
        audioManager?.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            (if (isUp) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER),
            AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
        )
        binding.tvMessageIndicators.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_volume_up_24dp,
            0,
            0
        )
        // Shows the stream's new volume index, not a percentage, under the volume icon set just
        // above.
        showMessage(audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC).toString())
    }

    fun onChangeVideoQuality(@Suppress("UNUSED_PARAMETER") view: View) {

    }

    fun onCast(@Suppress("UNUSED_PARAMETER") view: View) {

    }

    /**
     * Only stored content can be a favorite. Setting Loading first lets the ContentObserver
     * registered in onCreate react before addFavorite finishes.
     */
    fun onFavorite(@Suppress("UNUSED_PARAMETER") view: View) {
        if (isOnline) {
            val favoritesViewModel = viewModel
            val favoriteContent = content
            favoritesViewModel.content.value = Result.Loading
            favoritesViewModel.viewModelScope.launch {
                favoritesViewModel.addFavorite(favoriteContent)
            }
        }
    }

    fun onBack(@Suppress("UNUSED_PARAMETER") view: View) {
        // Progress is saved before leaving, because onBackPressed may finish the activity.
        saveProgress()
        onBackPressed()
    }

    /**
     * Toggles the lock. Locked: rotation is pinned, the controller no longer shows or hides on
     * touch, and onTouchEvent, onScroll and onSingleTapUp do nothing. The overlay view made
     * visible then takes taps through ClickHandler.
     */
    fun onLockScreen(@Suppress("UNUSED_PARAMETER") view: View) {
        if (controlsEnabled) {
            // keep the current orientation while locked
            requestedOrientation =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            binding.exoplayerView.controllerHideOnTouch = false
            binding.exoplayerView.controllerAutoShow = false
            controlsEnabled = false
            binding.btnLockScreen.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_baseline_lock_open_24
                )
            )
            binding.viewContainerOnclick.visibility = View.VISIBLE
        } else {
            // Unlocking returns rotation to the sensor and restores the controller's touch
            // behaviour that initPlayerAndPlay set up.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            binding.exoplayerView.controllerHideOnTouch = true
            binding.exoplayerView.controllerAutoShow = true
            controlsEnabled = true
            binding.btnLockScreen.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_baseline_lock_24
                )
            )
            binding.viewContainerOnclick.visibility = View.GONE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Going to portrait with controls unlocked drops any zoom-to-fill back to fit, since pinch
        // scaling only works outside portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && controlsEnabled) {
            setVideoScaling(false)
        }
    }

    /**
     * Key under which onSaveInstanceState stores the playback position.
     */
    private val playTimeKey = "play_time"
    /**
     * Remembers the mode this method last chose, so repeated calls with the same request change
     * nothing and show no message.
     */
    private var isStretchedToFit: Boolean = false

    private fun setVideoScaling(scaleToFit: Boolean) {
        val playerView = binding.exoplayerView
        // On API 24 and above, any scale left on the surface view is reset to 1 before the resize
        // mode is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val videoSurfaceView = playerView.videoSurfaceView
            if (videoSurfaceView != null) {
                videoSurfaceView.scaleX = 1f
                videoSurfaceView.scaleY = 1f
            }
        }
        // The indicator's icon is cleared, so the scaling message shows as text only.
        binding.tvMessageIndicators.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        if (!isStretchedToFit && scaleToFit) {
            isStretchedToFit = true
            // The message is shown only when the resize mode actually changes.
            if (binding.exoplayerView.resizeMode != AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                binding.exoplayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                showMessage("Se ajustó video a la pantalla")
            }
        } else if (isStretchedToFit && !scaleToFit) {
            isStretchedToFit = false
            if (binding.exoplayerView.resizeMode != AspectRatioFrameLayout.RESIZE_MODE_FIT) {
                binding.exoplayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                showMessage("Original")
            }
        }
    }

    /**
     * An empty message hides the indicator instead of showing an empty box.
     */
    private fun showMessage(message: CharSequence) {
        binding.tvMessageIndicators.text = message
        binding.tvMessageIndicators.visibility =
            if (message.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Starts locked to portrait; STATE_READY frees rotation once the video can play.
        this.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        )

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setFormat(PixelFormat.TRANSLUCENT)
        binding =
            VideoPlayerBinding.inflate(this.layoutInflater)

        setContentView(binding.root)

        hideSystemBars()
        initLoading()
        // These buttons are looked up inside the player view's controller layout, not in the
        // activity binding, so they stay null if that layout does not have them.
        btnFavorite = binding.exoplayerView.findViewById(R.id.btnFavorite)
        btnShare = binding.exoplayerView.findViewById(R.id.btnShare)
        val btnCast = binding.exoplayerView.findViewById<MediaRouteButton>(R.id.btnCast)
        btnSaveVideo = binding.exoplayerView.findViewById(R.id.btnSaveVideo)
        btnDownloadVideo = binding.exoplayerView.findViewById(R.id.btnDownloadVideo)
        mDetector = GestureDetectorCompat(this, this)

        binding.viewContainerOnclick.setOnClickListener(ClickHandler(this))
        binding.exoplayerView.setControllerVisibilityListener(
            PlayerControlsListener(this)
        )
        mBrightnessControl = BrightnessControl(this)
        // -1 means no level has been saved yet. The saved level, 0 to 30, is mapped as
        // (level·0.0312 + 0.064)²: level 0 gives about 0.0041, level 20 gives 0.688² ≈ 0.473 and
        // level 30 gives exactly 1.0, so low levels change in finer steps.
        val currentBrightness = Prefs.getInt(this, "brightness", -1)
        if (currentBrightness >= 0) {
            val cb = (currentBrightness * 0.031200000000000002 + 0.064)
            mBrightnessControl.brightnessLevel = currentBrightness
            mBrightnessControl.setScreenBrightness((cb * cb).toFloat())
        }
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // A non-empty path marks stored content. Otherwise the intent came with sharedContent and
        // the video is played from its URL.
        if (content.path.isNotEmpty()) {
            // local content
            videoTitle = content.title
            videoPath = content.path
            val playerViewModel = viewModel
            val contentId = if (isOnline) content.id else contentTemp.id
            // The initialized flag lives on the view model, which survives rotation, so the
            // favorite check runs only once for each view model and not on every recreation.
            if (playerViewModel.initialized) {
                playerViewModel.initialized = false
                playerViewModel.viewModelScope.launch {
                    playerViewModel.validateFavorite(contentId)
                }
            }
            btnShare?.visibility = View.VISIBLE
            if (content.folderName.contains("WhatsApp Status")) btnSaveVideo?.visibility =
                View.VISIBLE
            // From here on isOnline tells stored content (true) from shared content (false) for
            // saving progress, favorites, saving and downloads.
            isOnline = true
        } else {
            // content shared from another app
            videoTitle = sharedContent.title
            videoPath = sharedContent.videoURL
            isOnline = false
            // Downloadable shared content only shows the download button. Other shared videos are
            // copied into contentTemp so that saveProgress has an item whose position it can
            // store.
            if (sharedContent.canDownloadVideo) {
                btnDownloadVideo?.visibility = View.VISIBLE
            } else {
                val videoFile = File(sharedContent.videoURL)
                contentTemp.fileSize = videoFile.length()
                // The folder shown is the parent directory's name. The formatted file size, for
                // example "1.2 MB", is used only when there is no parent.
                contentTemp.folderName =
                    if (videoFile.parentFile?.name != null)
                        videoFile.parentFile?.name.toString()
                    else
                        Formatter.formatShortFileSize(this, contentTemp.fileSize)
                contentTemp.title = sharedContent.title
                contentTemp.description = contentTemp.folderName
                contentTemp.path = sharedContent.videoURL
                // Only a path ending in ".mp4" counts as a video.
                contentTemp.isVideo = videoPath.endsWith(".mp4")
            }
        }

        binding.exoplayerView.findViewById<TextView>(R.id.tv_title).text = videoTitle

        // The incremented count is stored below whatever the branch does; onAdLoaded overwrites it
        // with 0 later, when an ad arrives.
        adCounter = Prefs.getInt(this, "counterMDShowAd", 0) + 1
        if (adCounter >= appPreferences.AdFrequency) {
            // Playback is not started in this branch; one of the ad callbacks starts it after the
            // ad.
            showLoading()
            val appId = this.getString(R.string.ad_unit_id_intersticial_activity_videoplayer)
            val adRequest =
                AdRequest.Builder()
                    .build()
            InterstitialAd.load(
                this,
                appId,
                adRequest,
                adLoadCallback
            )
        } else {
            initPlayerAndPlay()
        }
        viewModel.content.observe(this, ContentObserver(this))

        Prefs.putInt(this, "counterMDShowAd", adCounter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release can happen twice, in onStop and here; setting player to null after each makes
        // the second call do nothing.
        player?.release()
        player = null
    }

    private fun saveProgress() {
        // Called from onPause, onSaveInstanceState and onBack. It leaves the player stopped, which
        // is why onResume calls prepare.
        if (player == null) return
        player?.playWhenReady = false
        // A video played to the end is saved from its start, as STATE_ENDED left it.
        if (player?.playbackState == Player.STATE_ENDED) player?.seekTo(0)
        player?.stop()
        playbackPosition = player!!.currentPosition
        // Stored content writes into content, and non-downloadable shared content writes into
        // contentTemp as filled in onCreate. Downloadable shared content keeps no progress.
        if (isOnline) {
            content.timeDisplayed = playbackPosition
            content.dateDisplayed = Date().time
            viewModel.updateContent(content)
        } else if (!sharedContent.canDownloadVideo) {
            contentTemp.timeDisplayed = playbackPosition
            contentTemp.dateDisplayed = Date().time
            contentTemp.duration = if (player == null) 0 else player!!.duration
            viewModel.updateContent(contentTemp)
        }
    }

    override fun onStop() {
        super.onStop()
        // Above API 23 the player is kept through onPause and released here only when the activity
        // is finishing, together with saving the brightness level that onCreate restores.
        if (Util.SDK_INT > Build.VERSION_CODES.M && isFinishing) {
            val cBrightness = mBrightnessControl.brightnessLevel
            Prefs.putInt(this, "brightness", cBrightness)
            if (player != null) {
                player?.release()
                player = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        saveProgress()
        // On API 23 and below, pausing also clears playWhenReady; saveProgress has already done
        // this just above.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) player?.playWhenReady = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        saveProgress()
        outState.putLong(playTimeKey, playbackPosition)
    }

    override fun onResume() {
        super.onResume()
        // onPause stopped the player; preparing again lets playback go on from where it was.
        player?.prepare()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // From API 30 the window is told to fit the system bars; older versions hide them
            // again each time focus comes back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(true)
            } else {
                hideSystemBars()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // A pending controls-hide is cancelled while a volume key is down, and each key-down
            // event, including repeats while the key is held, moves the volume by one step.
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                binding.exoplayerView.removeCallbacks(hideControlsRunnable)
                changeVolume(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                // swallow event
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // On release the controls are hidden after 800 ms; returning true keeps the system
                // volume panel from acting too.
                binding.exoplayerView.postDelayed(hideControlsRunnable, controlsHideDelayMs)
                // swallow event
                true
            }
            else -> {
                super.onKeyUp(keyCode, event)
            }
        }
    }

    override fun onDown(e: MotionEvent?): Boolean {
        // Each new touch clears the accumulated scroll and the mode, and onScroll's first call
        // then primes both values.
        scrollDistanceY = 0f
        scrollDistanceX = scrollDistanceY
        scrollMode = 0
        return false
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        // With controls unlocked a tap always shows the controller; the hide branch runs only when
        // taps are disabled or the controls are locked.
        if (!singleTapDisabled && controlsEnabled) {
            binding.exoplayerView.showController()
            return true
        }

        if (binding.exoplayerView.controllerHideOnTouch) {
            binding.exoplayerView.hideController()
            return true
        }
        return false
    }

    override fun onScroll(
        motionEvent: MotionEvent,
        motionEvent1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Locked controls or a set scrollDisabled make the scroll do nothing while still reporting
        // it as handled.
        if (!controlsEnabled || scrollDisabled) return true

        // Drags that start within edgeSlop of any edge, 36 px at density 2.0, are left alone so
        // system edge gestures are not taken for brightness or volume.
        if (motionEvent.y < edgeSlop || motionEvent.x < edgeSlop) {
            return false
        }
        if (motionEvent.y > binding.exoplayerView.height - edgeSlop || motionEvent.x >
            binding.exoplayerView.width - edgeSlop
        ) {
            return false
        }
        // Right after onDown both totals are 0, so the first scroll event only sets them to a tiny
        // nonzero value and is not acted on.
        @Suppress("SENSELESS_COMPARISON") if (scrollDistanceX == 0f || scrollDistanceY == 0f) {
            scrollDistanceX = 0.0001f
            scrollDistanceY = 0.0001f
            return false
        }

        val mode = scrollMode
        // Any mode other than 0 or 2 ends the gesture here.
        if (mode != 2 && mode != 0) return true
        // distanceY is the previous position minus the current one, so an upward drag makes the
        // total positive and raises brightness or volume.
        scrollDistanceY += distanceY

        // One step is taken only after the total passes scrollSlop, 16 dp, which is 32 px at
        // density 2.0. The total is then reset near 0, so a long drag makes one step per 16 dp.
        if (abs(scrollDistanceY) <= scrollSlop) return true;
        scrollMode = 2
        // The left half of the view controls brightness and the right half controls volume.
        if (motionEvent.x < binding.exoplayerView.width.toFloat() / 2) {
            // Brightness
            if (mBrightnessControl.brightnessLevel < 0) mBrightnessControl.brightnessLevel = 20
            val brightness = if (scrollDistanceY > 0) mBrightnessControl.brightnessLevel + 1
            else mBrightnessControl.brightnessLevel - 1
            // Steps outside 0..30 are dropped: at level 30 an upward drag computes 31, the level
            // stays 30, and "30" is still shown.
            if (brightness in 0..30) {
                mBrightnessControl.brightnessLevel = brightness
                val level = brightness * 0.031200000000000002 + 0.064
                mBrightnessControl.setScreenBrightness((level * level).toFloat())
            }
            binding.tvMessageIndicators.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.ic_brightness_medium_24,
                0,
                0
            )
            showMessage(mBrightnessControl.brightnessLevel.toString())
        } else {
            // Volume
            changeVolume(scrollDistanceY > 0)
        }
        scrollDistanceY = 0.0001f
        return true
    }

    override fun onLongPress(e: MotionEvent?) {

    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The activity receives touches that the views did not consume. Down cancels a pending
        // hide, and up schedules the hide after 400 ms and sets the controller timeout to 3.5 s.
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (controlsEnabled) {
                binding.exoplayerView.removeCallbacks(hideControlsRunnable)
                touchDown = true
            }
            MotionEvent.ACTION_UP -> {
                if (touchDown && controlsEnabled) {
                    // Postpone hiding controls
                    binding.exoplayerView.postDelayed(
                        hideControlsRunnable,
                        touchHideDelayMs
                    )
                    binding.exoplayerView.controllerShowTimeoutMs =
                        controlsTimeoutMs
                }
            }
        }
        // Events reach the gesture detector, and so onDown and onScroll, only after a down was
        // seen with controls enabled.
        if (touchDown && controlsEnabled) mDetector.onTouchEvent(ev)
        return true
    }

    private val touchHideDelayMs = 400L
    private val controlsHideDelayMs = 800.toLong()
    private val controlsTimeoutMs = 3500 // 3.5 s
    /**
     * 16 dp turned into pixels with the system display density, so the threshold is the same
     * physical size on all screens.
     */
    private val scrollSlop = 16 * Resources.getSystem().displayMetrics.density//dp
    private val edgeSlop = 18 * Resources.getSystem().displayMetrics.density//dp
    /**
     * Exposed as a field so other classes can post or cancel this same runnable on the player
     * view; removeCallbacks only cancels this instance.
     */
    @JvmField val hideControlsRunnable = HideControlsRunnable(this)
    private val taskRunner = TaskRunner(this)

    private var isOnline = true
    private var scrollDisabled = false
    /**
     * Holds metadata for a shared, non-downloadable file, filled in onCreate and saved by
     * saveProgress.
     */
    private val contentTemp = Content()
    private var videoTitle: String = ""

    /** Set by PlayerControlsListener when the controller shows or hides. */
    @JvmField var controlsVisible = false
    /** Read by PlayerControlsListener: the fullscreen button shows with the controls when on. */
    @JvmField var fullscreenEnabled = false
    /** Set by ScaleTouchListener while more than one finger is down. */
    @JvmField var multiTouch = false
}
