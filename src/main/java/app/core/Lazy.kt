/*
 * Declares one read-only value; covariant out T lets Lazy<Sub> stand in for Lazy<Super>.
 */
package app.core

interface Lazy<out T> {
    val value: T
}
