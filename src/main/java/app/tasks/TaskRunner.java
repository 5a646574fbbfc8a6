/*
 * Runs one deferred action chosen by a kind code, applying it to a single stored target. Each
 * constructor pairs one kind with one target type, and run casts the target according to that
 * code. The actions range from simple single calls (stopping playback, starting a codec, hiding a
 * view) to two longer flows. One flow reads or creates a stored installation id under a thread
 * lock and a process lock. The other decides, from the launching intent, whether to open the home
 * screen or the video player.
 */
package app.tasks;

import android.content.Intent;
import android.media.MediaCodec;
import android.widget.ImageButton;

import callbacks.FidCallback;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.drabenor.apps.videoplayerprime.ui.activities.HomeActivity;
import com.drabenor.apps.videoplayerprime.ui.activities.SplashScreenActivity;
import com.drabenor.apps.videoplayerprime.ui.activities.VideoPlayerActivity;

import databinding.VideoPlayerBinding;

import installations.FidRegistrar;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import listeners.ListenerCallback;

import locking.ProcessLock;

import media.KeyedTextHelper;

import app.model.Content;
import app.model.SharedContent;

import persistence.Installation;
import persistence.InstallationResult;
import persistence.InstallationStore;

import playback.PlaybackController;

import app.ui.screens.VideosFragment;

import kotlin.text.StringsKt;

import unnamed.JsonExtras;

import app.videos.viewmodel.SharedStateViewModel;

/**
 * Runs one of several deferred actions; {@code kind} selects which one is applied to {@code target}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch in run; it is fixed by the constructor and must match the runtime type of
     * target, or the cast in run throws ClassCastException.
     */
    public final int kind;
    /**
     * The object the action is applied to, typed as Object and cast in run according to kind.
     */
    public final Object target;

    @Override
    public final void run() {
        // Any kind without its own case, including 10 from the VideosFragment constructor, falls
        // through to the default branch.
        switch (kind) {
            // Sets the reconnect state's attempts counter to -1.
            case 0: ((Reconnection.ReconnectState) target).attempts = -1;
                return;
            case 1: {
                ListenerCallback callback = (ListenerCallback) target;
                // Hands the callback's two stored arguments to its own handler.
                callback.handler.handle(callback.arg1, callback.arg2);
                return;
            }
            case 2: {
                PlaybackController controller = (PlaybackController) target;
                controller.stop();
                return;
            }
            case 4: ((MediaCodec) target).start();
                return;
            case 6: {
                PlayerControlView view = (PlayerControlView) target;
                view.hide();
                return;
            }
            case 7: {
                FidRegistrar registrar = (FidRegistrar) target;
                Object lock = FidRegistrar.LOCK;
                // Throws NullPointerException before any lock is taken if the registrar is null.
                Objects.requireNonNull(registrar);
                InstallationResult result;
                // The class-wide lock serializes threads in this process, and the named file lock
                // taken inside it serializes separate processes. This way only one caller at a
                // time reads the store and possibly writes a new id.
                synchronized (FidRegistrar.LOCK) {
                    com.google.firebase.FirebaseApp firebaseApp = registrar.firebaseApp;
                    ProcessLock processLock =
                            ProcessLock.acquire(firebaseApp.getApplicationContext(), "generatefid.lock");
                    try {
                        result = registrar.store.read();
                        // Only a stored result with no fid yet gets a new fid, saved with
                        // status UNREGISTERED. Any other result is passed on exactly as read.
                        if (result.isNotGenerated()) {
                            String fid = registrar.generateFidFor(result);
                            InstallationStore store = registrar.store;
                            Installation.InstallationBuilder builder = (Installation.InstallationBuilder) result.toBuilder();
                            builder.fid = fid;
                            builder.setRegistrationStatus(InstallationStore.RegistrationStatus.UNREGISTERED);
                            result = builder.build();
                            store.save(result);
                        }
                    } finally {
                        // The process lock is released in finally, even if reading, generating or
                        // saving throws. The null check skips release when no lock was returned.
                        if (processLock != null) {
                            processLock.release();
                        }
                    }
                }
                // Listeners are notified, and the follow-up callback is queued, only after both
                // locks are released. The executor runs the callback later, not on this thread.
                registrar.notifyResult(result);
                registrar.executor.execute(new FidCallback(registrar, false));
                return;
            }
            case 8: {
                final SplashScreenActivity activity = (SplashScreenActivity) target;
                int splashRequestCode = SplashScreenActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both flags default to false when the extra is absent.
                boolean canDownload = activity.getIntent().getBooleanExtra("canDownloadVideo", false);
                boolean isCast = activity.getIntent().getBooleanExtra("isCast", false);
                String str;
                SharedContent parsed = null;
                Intent intent = activity.getIntent();
                String type;
                if (intent != null) {
                    if (canDownload || isCast) {
                        str = activity.getIntent().getStringExtra("data");
                        // A missing "data" extra becomes an empty string, which the length check
                        // below treats as no content.
                        if (str == null)
                            str = "";

                        if (str.length() > 0) {
                            // The payload is transformed by KeyedTextHelper with a fixed key
                            // before JSON parsing, so plain JSON in the extra is not read
                            // directly.
                            parsed = (SharedContent) JsonExtras.fromJson(KeyedTextHelper.apply("DECRYPTION_KEY_PLACEHOLDER", str), SharedContent.class);
                            if (parsed != null) {
                                Intrinsics.checkNotNull(parsed);
                                ((SharedContent) parsed).setCast(isCast);
                                ((SharedContent) parsed).setCanDownloadVideo(canDownload);

                                // A payload with an empty video URL but a non-empty thumbnail is
                                // treated as having its link in the thumbnail. For example,
                                // videoURL "" and thumbnail "a.mp4" become videoURL "a.mp4" and
                                // thumbnail "none".
                                if (((SharedContent) parsed).getVideoURL().length() == 0 && ((SharedContent) parsed).getThumbnail().length() > 0) {
                                    ((SharedContent) parsed).setVideoURL(((SharedContent) parsed).getThumbnail());
                                    ((SharedContent) parsed).setThumbnail("none");
                                }
                            }
                        } else {
                            parsed = null;
                        }
                    } else {
                        type = intent.getType();
                        // The MIME check is case-sensitive, so "Video/mp4" does not match. In this
                        // branch canDownload is already false, so only the type decides.
                        boolean isVideo = type != null && StringsKt.startsWith(type, "video/", false);
                        if (isVideo && !canDownload) {
                            // If the intent has no data, this yields the text "null". That text
                            // ends in none of the listed extensions, so parsed stays null.
                            String url = String.valueOf(intent.getData());
                            boolean downloadable;
                            // Any URL containing "http", which includes every "https" URL, is
                            // marked downloadable. Otherwise the flag keeps canDownload's value.
                            if (StringsKt.contains(url, "http", false) || StringsKt.contains(url, "https", false)) {
                                downloadable = true;
                            } else {
                                downloadable = canDownload;
                            }
                            if (StringsKt.endsWith(url, ".mp4", false) || StringsKt.endsWith(url, ".mkv", false) || StringsKt.endsWith(url, ".avi", false) || StringsKt.endsWith(url, ".ts", false)) {
                                // Takes the text after the last '/'. Because the URL ends with an
                                // extension such as ".ts", this segment is never empty, so
                                // substring(0, 1) below cannot fail.
                                str = url.substring(StringsKt.lastIndexOf(url, '/', StringsKt.getLastIndex(url), false) + 1);
                                Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.String).substring(startIndex)");
                                String upper = str.substring(0, 1);
                                Intrinsics.checkNotNullExpressionValue(upper, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                                Locale locale = Locale.getDefault();
                                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                                String upperFirst = upper.toUpperCase(locale);
                                Intrinsics.checkNotNullExpressionValue(upperFirst, "(this as java.lang.String).toUpperCase(locale)");
                                String rest = str.substring(1);
                                Intrinsics.checkNotNullExpressionValue(rest, "(this as java.lang.String).substring(startIndex)");
                                String label = Intrinsics.stringPlus(upperFirst, rest);
                                parsed = new SharedContent("", 0L, label, "", "", "", downloadable, false, 0, url, "");
                            }
                        }
                    }
                }
                // With no usable content, the home screen still opens, carrying an empty
                // SharedContent.
                if (parsed == null) {
                    SharedContent fallback = new SharedContent();
                    Intent homeIntent = new Intent(activity, HomeActivity.class);
                    JsonExtras.putIntoIntent(homeIntent, fallback);
                    activity.startActivity(homeIntent);
                } else {
                    // Cast content is routed to the home screen. Other content goes straight to
                    // the player with an empty Content alongside it.
                    if (parsed.isCast()) {
                        Intent homeIntent = new Intent(activity, HomeActivity.class);
                        JsonExtras.putIntoIntent(homeIntent, parsed);
                        activity.startActivity(homeIntent);
                    } else {
                        VideoPlayerActivity.VideoPlayerCompanion.start(activity, new Content(), parsed);
                    }
                }
                // The splash activity always finishes after starting the next screen, on every
                // path above.
                activity.finish();
                return;
            }
            case 9: {
                final VideoPlayerActivity activity = (VideoPlayerActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ImageButton imageButton;
                VideoPlayerBinding binding = activity.binding;
                if (binding != null) {
                    imageButton = (ImageButton) binding.closeButton;
                    // 8 is View.GONE, so the close button is removed from layout as well as
                    // hidden.
                    imageButton.setVisibility(8);
                } else {
                    // If binding was never set, this throws UninitializedPropertyAccessException
                    // naming "binding". The throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            default: {
                final VideosFragment fragment = ((VideosFragment) target);
                int initialIndex = VideosFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SharedStateViewModel viewModel;
                viewModel = fragment.sharedViewModel;
                if (viewModel != null) {
                    // Posts position 10 to the shared view model's position value. A null view
                    // model throws UninitializedPropertyAccessException instead.
                    viewModel.position.setValue(Integer.valueOf(10));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
                    throw null;
                }
                return;
            }
        }
    }

    /**
     * Each constructor below sets the kind that run expects for its target's type, so adding a
     * target type needs both a constructor and a matching case.
     */
    public TaskRunner(MediaCodec codec) {
        kind = 4;
        this.target = codec;
    }

    public TaskRunner(PlayerControlView controlView) {
        kind = 6;
        this.target = controlView;
    }

    public TaskRunner(SplashScreenActivity splashScreenActivity) {
        kind = 8;
        this.target = splashScreenActivity;
    }

    public TaskRunner(VideoPlayerActivity videoPlayerActivity) {
        kind = 9;
        this.target = videoPlayerActivity;
    }

    public TaskRunner(VideosFragment videosFragment) {
        // No case handles 10 itself, so this kind is served by the default branch.
        kind = 10;
        this.target = videosFragment;
    }

    public TaskRunner(FidRegistrar fidRegistrar) {
        kind = 7;
        this.target = fidRegistrar;
    }

    public TaskRunner(PlaybackController playbackController) {
        kind = 2;
        this.target = playbackController;
    }

    public TaskRunner(Reconnection.ReconnectState reconnectState) {
        kind = 0;
        this.target = reconnectState;
    }
}
