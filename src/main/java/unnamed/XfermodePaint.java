/*
 * Paint subclass whose constructors can install a PorterDuffXfermode for a given blend mode. It
 * overrides setTextLocales to do nothing, so text locales never change through that call.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public class XfermodePaint extends Paint {

    public XfermodePaint(){
        super();
    }
    /**
     * The argument goes to Paint(int), which takes flags.
     */
    public XfermodePaint(int gravity){
        super(gravity);
    }

    public XfermodePaint(int flags, PorterDuff.Mode mode){
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
    /**
     * Uses the default Paint flags, then applies the mode.
     */
    public XfermodePaint(PorterDuff.Mode mode){
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(LocaleList localeList) {
        // do nothing;
    }
}
