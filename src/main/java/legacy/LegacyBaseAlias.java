/*
 * Deprecated final subclass of base.Base that adds no members.
 */
package legacy;

@Deprecated
public final class LegacyBaseAlias extends base.Base {
}
