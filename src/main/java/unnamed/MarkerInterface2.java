/*
 * Empty package-private interface; implementing it adds only the type.
 */
package unnamed;

interface MarkerInterface2 {
}
