/*
 * An IndexedValue that declares three mode constants and passes a mode, optionally with data, to
 * its base.
 */
package unnamed;

public class RenderModeBase extends IndexedValue {

	public static final int MODE_THREE = 3;
	public static final int MODE_TWO = 2;
	public static final int MODE_ONE = 1;

	public RenderModeBase() {
	}

	public RenderModeBase(int mode) {
		super(mode);
	}

	public RenderModeBase(int mode, Object data) {
		super(mode, data);
	}
}
