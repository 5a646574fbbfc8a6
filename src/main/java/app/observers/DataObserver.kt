package app.observers

import androidx.lifecycle.Observer

/**
 * An observer of the videos tab's LiveData, each of which carries either a Result or a Boolean.
 */
interface DataObserver : Observer<Any>
