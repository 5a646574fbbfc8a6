/*
 * Holds the shared setup step that makes the tests' media queries resolve to the test provider
 * under the MediaStore authority.
 */
package com.drabenor.apps.videoplayerprime

import android.provider.MediaStore
import media.stub.MediaStoreProvider
import org.robolectric.Robolectric

/** Registers the MediaStore stand-in for the media authority, as the device's provider would be. */
fun registerMediaStore() {
    Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
}
