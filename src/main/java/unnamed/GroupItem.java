package unnamed;

/**
 * ItemGroup2 里的一项
 */
public class GroupItem {
}
