/*
 * Deprecated final subclass of core.Core that adds no members.
 */
package legacy;

@Deprecated
public final class LegacyCoreAlias extends core.Core {
}
