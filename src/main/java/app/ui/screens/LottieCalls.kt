package app.ui.screens

import com.airbnb.lottie.LottieAnimationView

// Lottie's animation calls under the names the screens use.

/** isAnimating */
internal fun LottieAnimationView.f(): Boolean = isAnimating

/** cancelAnimation */
internal fun LottieAnimationView.c() = cancelAnimation()

/** pauseAnimation */
internal fun LottieAnimationView.g() = pauseAnimation()

/** playAnimation */
internal fun LottieAnimationView.h() = playAnimation()

/** resumeAnimation */
internal fun LottieAnimationView.i() = resumeAnimation()
