/*
 * Declares lookups returning a section or an entry per category.
 */
package unnamed;

public interface ConfigRegistry {
    IntegralLauncher findSection(String category);

    ContentInfoResult findEntry(String category);
}
