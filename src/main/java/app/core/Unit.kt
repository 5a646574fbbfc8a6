package app.core

/**
 * AppUtils imports this singleton in place of the standard Unit.
 */
object Unit {
    /** Returns "kotlin.Unit" */
    override fun toString() = "kotlin.Unit"
}
