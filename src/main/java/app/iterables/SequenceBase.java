/*
 * Empty abstract base with no members, extended by CollectionUtils.
 */
package app.iterables;

public abstract class SequenceBase {
}
