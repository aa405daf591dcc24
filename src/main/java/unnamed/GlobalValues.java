/*
 * One process-wide mutable map, returned directly so all callers share it.
 */
package unnamed;

import java.util.HashMap;

public class GlobalValues {
    private static HashMap<String,Object> values=new HashMap<>();

    public  static  HashMap<String,Object> getValues(){
        return values;
    }
}
